/*
 * Ends the main activity's action mode when the dialog button is pressed and shows the support
 * action bar again, without changing the adapter's files.
 */
package app.ui;

import android.content.DialogInterface;

import com.image.jpgtopdfconverter.MainActivity;

import java.util.Objects;

public final class ActionModeDismissListener implements DialogInterface.OnClickListener {
    public final MainActivity.ActionModeCallback callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        callback.mainActivity.actionMode.finish();
        androidx.appcompat.app.ActionBar actionBar = callback.mainActivity.getSupportActionBar();
        // Throws NullPointerException if the activity has no support action bar, instead of
        // calling show on null.
        Objects.requireNonNull(actionBar);
        actionBar.show();
    }

    public ActionModeDismissListener(MainActivity.ActionModeCallback callback) {
        this.callback = callback;
    }
}
