package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.image.jpgtopdfconverter.DashboardActivity;

/**
 * Click handler that only closes the dialog it was built with; the read of REQUEST_CODE has no
 * effect on the outcome.
 */
public final class DashboardDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DashboardDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        int i = DashboardActivity.REQUEST_CODE;
        alertDialog.dismiss();
    }
}
