package app.ads;

/**
 * Receives ad outcomes from the manager.
 */
public interface AdsListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(b.f.b.a.a.a0.b_2 ad);
}
