/*
 * Drawer item handler that closes MainActivity's drawer first and then opens SettingsActivity with
 * an explicit intent built from the activity's own context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        mainActivity.closeDrawer();
        mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
    }
}
