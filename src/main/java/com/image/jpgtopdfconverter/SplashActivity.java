/*
 * Shows the app icon with a pulsing animation for four seconds, then either shows a loaded
 * interstitial ad or finishes and opens MainActivity. The ad request starts right after the timer,
 * only when the billing helper reports ads as not removed, and its result goes to
 * SplashLoadCallback, which is given this activity. The timer is this class's only path onward
 * from the splash screen, and onDestroy cancels it.
 */
package com.image.jpgtopdfconverter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BillingManager;
import app.ui.SplashLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Locale;

public final class SplashActivity extends AppCompatActivity {
    public HashMap viewCache;
    public BillingManager subscription;
    /**
     * Never assigned in this class; it is non-null when the timer ends only if code outside this
     * class has set it by then.
     */
    public InterstitialAd interstitialAd;
    public CountDownTimer timer;

    @Override
    public void attachBaseContext(Context context) {
        String language = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE).getString("local", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        subscription = new BillingManager(this);
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(R.id.ivAppIcon);
        if (view == null) {
            view = findViewById(R.id.ivAppIcon);
            viewCache.put(R.id.ivAppIcon, view);
        }
        ((ImageView) view).startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
        // 4000 ms total with a 1000 ms interval; the ticks are ignored, so only onFinish matters.
        timer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // An ad that has not loaded within the four seconds is skipped and MainActivity
                // opens instead; when an ad is shown, this branch neither finishes the splash nor
                // opens MainActivity.
                if (interstitialAd != null) {
                    interstitialAd.show(SplashActivity.this);
                } else {
                    finish();
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
            }
        }.start();
        // With ads removed no load is requested, so this class leaves interstitialAd null and the
        // timer leads to MainActivity.
        if (!subscription.isAdsRemoved()) {
            String adUnitId = getString(R.string.interstitial_ad_splash);
            InterstitialAd.load(this, adUnitId, new AdRequest(new AdRequest.Builder()), new SplashLoadCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before the 4 s are up opens nothing afterwards.
        timer.cancel();
    }
}
