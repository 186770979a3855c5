/*
 * Uses the androidx.appcompat AlertDialog type, unlike DashboardCloseListener, and ignores the
 * clicked view.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the given dialog.
 */
public final class MainDialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
