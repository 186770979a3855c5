/*
 * Holds the AdsManager it was built with, as the object handed in for native-ad loaded callbacks.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsManager adsManager;

    public AdLoadListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }
}
