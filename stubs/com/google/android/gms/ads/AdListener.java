// Plain stand-in for the Google Mobile Ads SDK class AdListener; onAdFailedToLoad(error) is the load failure. No ad
// loads.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
