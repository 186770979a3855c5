// Plain stand-in for the Google Mobile Ads SDK class FullScreenContentCallback. No ad loads, so neither method is
// called.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
