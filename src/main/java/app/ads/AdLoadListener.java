package app.ads;

/**
 * Holds the manager for ad load callbacks; it keeps no state of its own.
 */
public final class AdLoadListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final AdsManager adsManager;

    public AdLoadListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }
}
