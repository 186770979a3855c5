package app.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.image.jpgtopdfconverter.SplashActivity;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * On load, stores the ad on the splash activity and attaches SplashAdCallback, so its dismissal and showing are
 * handled there.
 */
public final class SplashLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    @Override
    public void onAdLoaded(Object value) {
        // The cast throws if the loaded value is not an InterstitialAd.
        InterstitialAd ad = (InterstitialAd) value;
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new SplashAdCallback(activity));
    }

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
