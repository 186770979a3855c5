/*
 * Click handler that ends both an AppCompat dialog and a FileActionsFragment from one tap; the
 * clicked view is ignored.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the dialog and then dismisses the fragment, in that order.
 */
public final class DetailsCloseListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final AlertDialog dialog;

    public DetailsCloseListener(FileActionsFragment fileActionsFragment, AlertDialog dialog) {
        this.fragment = fileActionsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // If dialog.dismiss() throws, for example because dialog is null, the fragment is not
        // dismissed.
        fragment.dismiss();
    }
}
