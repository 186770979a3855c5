/*
 * Closes the AlertDialog and then its owning FileActionsFragment in that order; the clicked view
 * is ignored and nothing is reported back to the fragment.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissFragmentListener implements View.OnClickListener {

    public final FileActionsFragment fragment;
    public final AlertDialog dialog;

    public DismissFragmentListener(FileActionsFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.dismiss();
    }
}
