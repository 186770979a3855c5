package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.PdfDoneActivity;

/**
 * Ad callback: a() moves on to the result screen, and b() drops the interstitial reference.
 */
public class PdfDoneCallback extends b.f.b.a.a.k {

    public final DashboardActivity activity;

    public PdfDoneCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Intent intent = new Intent(activity, PdfDoneActivity.class);
        intent.putExtra("final_file", activity.finalFile);
        // Assumes at least one image is selected, since the first image is used as the thumbnail.
        intent.putExtra("thumbnail", Uri.fromFile(activity.images.get(0).file));
        // The dashboard is finished before the result screen starts, so back navigation does not
        // return to it.
        activity.finish();
        activity.startActivity(intent);
    }

    @Override
    public void b() {
        activity.interstitialAd = null;
    }
}
