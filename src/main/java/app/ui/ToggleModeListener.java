package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

/**
 * Despite the name, it closes the drawer and opens the feedback dialog.
 */
public final class ToggleModeListener implements View.OnClickListener {

    public final MainActivity activity;

    public ToggleModeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onClick(View view) {
        activity.closeDrawer();
        activity.showFeedbackDialog(true);
    }
}
