package app.ui;

import b.f.b.a.a.y.a;

import com.image.jpgtopdfconverter.SplashActivity;

/**
 * On load, stores the ad on the splash activity and attaches SplashAdCallback, so a() and b() are
 * handled there.
 */
public final class SplashLoadCallback extends b.f.b.a.a.y.b_2 {
    public final SplashActivity activity;

    @Override
    public void b(Object value) {
        // The cast throws if the loaded value is not of type a.
        a ad = (a) value;
        SplashActivity splash = activity;
        splash.interstitialAd = ad;
        ad.b(new SplashAdCallback(splash));
    }

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
