package app.ui;

import android.content.Intent;

import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.SplashActivity;

/**
 * Ad callback. a() finishes the splash screen and starts MainActivity. b() clears the stored ad
 * reference.
 */
public final class SplashAdCallback extends b.f.b.a.a.k {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a() {
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }

    @Override
    public void b() {
        this.activity.interstitialAd = null;
    }
}
