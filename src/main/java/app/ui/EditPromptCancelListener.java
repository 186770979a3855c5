/*
 * Click listener for a prompt's cancel action: it dismisses the given alert dialog and nothing
 * more.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final public class EditPromptCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public EditPromptCancelListener(AlertDialog dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
