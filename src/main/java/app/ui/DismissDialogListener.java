/*
 * Click handler that closes two layers at once: the given AlertDialog is dismissed first, then the
 * FileActionsFragment that showed it, so neither stays on screen.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final FileActionsFragment fragment;
    public final AlertDialog dialog;

    public DismissDialogListener(FileActionsFragment fileActionsFragment, AlertDialog alertDialog) {
        fragment = fileActionsFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.dismiss();
    }
}
