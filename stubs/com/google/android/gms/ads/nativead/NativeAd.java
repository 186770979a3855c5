// Plain stand-in for the Google Mobile Ads SDK class NativeAd with its loaded-listener interface
// OnNativeAdLoadedListener. No ad loads.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract Double getStarRating();

    /**
     * Empty here; the SDK's listener declares onNativeAdLoaded(NativeAd).
     */
    public interface OnNativeAdLoadedListener {
    }
}
