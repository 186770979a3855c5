/*
 * Drawer item handler that closes MainActivity's drawer and then shows the rate-us dialog, the
 * same dialog the exit sheet's rate-us button opens.
 */
package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

public final class RateUsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateUsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        mainActivity.closeDrawer();
        mainActivity.showRateUsDialog();
    }
}
