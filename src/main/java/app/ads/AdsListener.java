package app.ads;

/**
 * Receives ad outcomes from the manager.
 */
public interface AdsListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad);
}
