/*
 * Drawer item handler that closes MainActivity's drawer and shows a new PremiumDialog through the
 * activity's support fragment manager, with an empty tag.
 */
package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

public final class ShowDialogListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShowDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        mainActivity.closeDrawer();
        new PremiumDialog().show(mainActivity.getSupportFragmentManager(), "");
    }
}
