/*
 * Closes both the alert dialog and its owning FileActionsFragment when the attached view is
 * clicked.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final AlertDialog dialog;

    public DismissClickListener(FileActionsFragment fileActionsFragment, AlertDialog alertDialog) {
        this.fragment = fileActionsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the fragment that owns it.
        this.dialog.dismiss();
        this.fragment.dismiss();
    }
}
