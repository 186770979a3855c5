/*
 * Closes the given alert dialog when the view it is set on is tapped, and does nothing else.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final public class DialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCancelListener(AlertDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
