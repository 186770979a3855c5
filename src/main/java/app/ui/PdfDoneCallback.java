/*
 * Handles the lifecycle of the full-screen ad on the dashboard. As soon as the ad appears, the
 * activity's stored ad reference is cleared. When the ad is closed, the dashboard finishes and the
 * result screen opens with the final file and a thumbnail of the first image.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.PdfDoneActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad callback: onAdDismissedFullScreenContent() moves on to the result screen, and onAdShowedFullScreenContent()
 * drops the interstitial reference.
 */
public class PdfDoneCallback extends FullScreenContentCallback {

    public final DashboardActivity activity;

    public PdfDoneCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(activity, PdfDoneActivity.class);
        // activity.images must not be empty, because get(0) below throws otherwise.
        intent.putExtra("final_file", activity.finalFile);
        intent.putExtra("thumbnail", Uri.fromFile(activity.images.get(0).file));
        activity.finish();
        activity.startActivity(intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }
}
