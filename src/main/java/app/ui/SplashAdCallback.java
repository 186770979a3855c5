/*
 * Full-screen ad callback tied to a SplashActivity. Dismissing the ad moves the app on to
 * MainActivity, and the ad reference is dropped as soon as the ad appears.
 */
package app.ui;

import android.content.Intent;

import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.SplashActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad callback. onAdDismissedFullScreenContent() finishes the splash screen and starts MainActivity.
 * onAdShowedFullScreenContent() clears the stored ad reference.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // finish() only marks the activity to close, so the startActivity call that follows still
        // runs from it.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // After this, code that checks interstitialAd sees no ad once one has been shown.
        this.activity.interstitialAd = null;
    }
}
