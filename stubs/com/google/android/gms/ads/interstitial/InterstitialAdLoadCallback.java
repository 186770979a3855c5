// Plain stand-in for the Google Mobile Ads SDK class InterstitialAdLoadCallback; onAdLoaded takes the ad as Object,
// the erased type of the SDK's AdLoadCallback<InterstitialAd>. No ad loads, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
