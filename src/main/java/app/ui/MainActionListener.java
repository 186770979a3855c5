package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

/**
 * Closes the drawer and then shows the rate-us dialog.
 */
public final class MainActionListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        mainActivity.closeDrawer();
        mainActivity.showRateUsDialog();
    }
}
