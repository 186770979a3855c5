/*
 * Click handler tied to a FileActionsFragment and an AppCompat dialog; a single tap closes both
 * and ignores the clicked view.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog, then dismisses the fragment.
 */
public final class EditPasswordCancelListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final AlertDialog dialog;

    public EditPasswordCancelListener(FileActionsFragment fileActionsFragment, AlertDialog dialog) {
        this.fragment = fileActionsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The fragment is dismissed only if dialog.dismiss() returns without throwing.
        fragment.dismiss();
    }
}
