package app.ui;

import android.view.View;

/**
 * Closes the given dialog; used for the cancel button of the password prompt.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final f.b.b.i_2 dialog;

    public DialogDismissListener(f.b.b.i_2 alertDialog) {
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
