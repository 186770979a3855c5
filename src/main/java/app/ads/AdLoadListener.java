package app.ads;

/**
 * Holds the manager for ad load callbacks; it keeps no state of its own.
 */
public final class AdLoadListener implements b.f.b.a.a.a0.b_2.c {
    public final AdsManager adsManager;

    public AdLoadListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }
}
