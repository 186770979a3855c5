/*
 * Ad-load failure callback that logs the failure and forwards the error code to the AdsManager's
 * listener when one is set.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

public class FailedAdListener extends AdListener {
    public final AdsManager adsManager;

    public FailedAdListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("AdsManager","onAdFailedToLoad: unifiedNativeAd is not loaded");

        // With no listener set, the failure is only logged.
        if (adsManager.listener != null) {
            adsManager.listener.onAdFailed(error.code);
        }
    }
}
