/*
 * Closes the given alert dialog when its view is clicked; OpenFileListener uses it as the cancel
 * handler of the password dialog.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
