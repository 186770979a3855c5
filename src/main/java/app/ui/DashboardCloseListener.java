/*
 * Uses the framework android.app AlertDialog, not the AppCompat one, and ignores which view was
 * clicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog it holds.
 */
public final class DashboardCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DashboardCloseListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
    }
}
