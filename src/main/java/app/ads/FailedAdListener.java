package app.ads;

import android.util.Log;

import b.f.b.a.a.l;

/**
 * Reports load failures to the manager's listener when one is set.
 */
public class FailedAdListener extends b.f.b.a.a.c {
    public final AdsManager adsManager;

    public FailedAdListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }


    @Override
    public void c(l error) {
        Log.d("AdsManager","onAdFailedToLoad: unifiedNativeAd is not loaded");

        // The listener is optional, so a failure without one is only logged.
        if (adsManager.listener != null) {
            adsManager.listener.onAdFailed(error.a);
        }
    }
}
