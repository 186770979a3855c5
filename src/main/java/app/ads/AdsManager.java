/*
 * Builds an anchored adaptive banner sized to the current screen and loads it into a given
 * container, while an AdsManager instance only carries a context and an optional AdsListener that
 * FailedAdListener reports failures to. loadBanner is static and needs no instance. It measures
 * the display width in dp and derives a screen height in dp from the application resources. It
 * then picks a banner height from width bands, clamped by that screen height. Finally it replaces
 * the container's children with a new AdView and requests an ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import b.f.b.a.e.a.bf0;

public class AdsManager {
    /**
     * Target for failure codes from FailedAdListener; it may stay null, which that listener checks
     * before calling.
     */
    public AdsListener listener;
    public final Context context;

    public AdsManager(Context context) {
        this.context = context;
    }

    /**
     * viewGroup loses all its current children, and adUnitId is passed unchanged to the new
     * AdView.
     */
    public static void loadBanner(Activity activity, ViewGroup viewGroup, String adUnitId) {
        int screenHeightDp;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Width in dp is truncated: for example 1080 px at density 2.75 gives 392.7, so 392.
        int widthDp = (int) (((float) widthPixels) / density);
        AdSize unusedSize = AdSize.BANNER;
        Handler handler = bf0.b_4;
        Context applicationContext = activity.getApplicationContext();
        // Falls back to the activity itself when it has no application context.
        if (applicationContext == null) {
            applicationContext = activity;
        }
        Resources resources = applicationContext.getResources();
        // A missing Resources, DisplayMetrics or Configuration sets -1, which later selects
        // AdSize.INVALID instead of a computed size.
        if (resources == null) {
            screenHeightDp = -1;
        } else {
            DisplayMetrics resourceMetrics = resources.getDisplayMetrics();
            if (resourceMetrics == null) {
                screenHeightDp = -1;
            } else {
                Configuration configuration = resources.getConfiguration();
                if (configuration == null) {
                    screenHeightDp = -1;
                } else {
                    int orientation = configuration.orientation;
                    screenHeightDp = Math.round((orientation == orientation ? resourceMetrics.heightPixels : resourceMetrics.widthPixels) / resourceMetrics.density);
                }
            }
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Banner height follows the width, capped at 15% of the screen height and 90dp, at least 50dp
            int maxHeight = Math.min(90, Math.round(((float) screenHeightDp) * 0.15f));
            int height;
            // Example: widthDp 392 and screenHeightDp 800 take the last band,
            // round(392/320*50)=61, and maxHeight is min(90, 120)=90, so the banner is 392x61.
            if (widthDp > 655) {
                height = Math.round((widthDp / 728.0f) * 90.0f);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round((widthDp / 468.0f) * 60.0f);
            } else if (widthDp > 432) {
                height = 68;
            } else {
                height = Math.round((widthDp / 320.0f) * 50.0f);
            }
            adSize = new AdSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
        }
        // The anchored-adaptive flag is set on whichever size was chosen, AdSize.INVALID included.
        adSize.isAnchoredAdaptive = true;
        BaseAdView adView = new AdView(viewGroup.getContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        // Clearing first leaves only the new AdView in the container, so repeated calls do not
        // stack banners.
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        // An empty builder gives a request with no extra targeting options.
        adView.loadAd(new AdRequest(builder));
    }
}
