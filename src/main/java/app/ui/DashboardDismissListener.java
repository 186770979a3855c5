package app.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler that only closes the dialog it was built with.
 */
public final class DashboardDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DashboardDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
    }
}
