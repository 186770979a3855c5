package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.image.jpgtopdfconverter.DashboardActivity;

/**
 * Closes the dialog it holds; the local copy of REQUEST_CODE is never used.
 */
public final class DashboardCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DashboardCloseListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        int i = DashboardActivity.REQUEST_CODE;
        alertDialog.dismiss();
    }
}
