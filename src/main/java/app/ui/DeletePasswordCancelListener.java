package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog first, then dismisses the fragment, so the dialog is gone before that
 * call runs.
 */
public final class DeletePasswordCancelListener implements View.OnClickListener {
    /**
     * Both are fixed at construction, so every click closes the same dialog and fragment.
     */
    public final FileActionsFragment fragment;
    public final AlertDialog dialog;

    public DeletePasswordCancelListener(FileActionsFragment fileActionsFragment, AlertDialog dialog) {
        this.fragment = fileActionsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.dismiss();
    }
}
