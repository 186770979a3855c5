/*
 * Drawer menu click handler bound to one MainActivity: the drawer is closed before the dialog
 * opens, and showFeedbackDialog always receives true from this path.
 */
package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

/**
 * Closes the drawer and opens the feedback dialog.
 */
public final class FeedbackClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FeedbackClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onClick(View view) {
        activity.closeDrawer();
        activity.showFeedbackDialog(true);
    }
}
