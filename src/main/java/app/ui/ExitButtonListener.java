/*
 * Handles the two buttons of the exit bottom sheet and picks the action by kind. Both paths read
 * the fragment's listener, cast it to MainActivity.ExitCallback and act on its activity only when
 * a listener is set, then dismiss the sheet. Kind 0 forwards a back press to the activity, and
 * kind 1 opens the rate-us dialog.
 */
package app.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.image.jpgtopdfconverter.MainActivity;

public final class ExitButtonListener implements View.OnClickListener {
    // 0: exit button, 1: rate-us button
    public final int kind;

    /**
     * The ExitDialogFragment whose buttons this serves; it is cast to that type on each click.
     */
    public final Object owner;

    public ExitButtonListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onClick(View view) {
        if (kind != 0) {
            if (kind == 1) {
                ExitDialogFragment.ExitListener exitListener = ((ExitDialogFragment) this.owner).listener;
                if (exitListener != null) {
                    ((MainActivity.ExitCallback) exitListener).activity.showRateUsDialog();
                }
                ((ExitDialogFragment) this.owner).dismiss();
                return;
            }
            throw null;
        }
        ExitDialogFragment.ExitListener exitListener = ((ExitDialogFragment) this.owner).listener;
        if (exitListener != null) {
            ComponentActivity activity = ((MainActivity.ExitCallback) exitListener).activity;
            // The back press goes through the activity's dispatcher, so any registered back
            // callbacks run before the default handling.
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
        ((ExitDialogFragment) this.owner).dismiss();
    }
}
