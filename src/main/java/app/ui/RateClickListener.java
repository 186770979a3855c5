/*
 * Handles the submit button of the rate dialog on MainActivity. The dialog is closed first. A
 * rating above 3 opens the app's store listing, and a rating of 3 or below opens the feedback
 * dialog instead.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.image.jpgtopdfconverter.MainActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class RateClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public final RatingBar ratingBar;

    public RateClickListener(MainActivity mainActivity, AlertDialog alertDialog, RatingBar ratingBar) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
        this.ratingBar = ratingBar;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        RatingBar ratingBar = this.ratingBar;
        Objects.requireNonNull(mainActivity);
        dialog.dismiss();
        // The test is strict, so 3.0 stars goes to feedback while 3.5 opens the store.
        if (ratingBar.getRating() > 3.0f) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName()));
            // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT together
            // with MULTIPLE_TASK opens it in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                mainActivity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // When no activity handles the market scheme, the same listing is opened through
                // its web address, without the extra flags.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
            }
        } else {
            mainActivity.showFeedbackDialog(false);
        }
    }
}
