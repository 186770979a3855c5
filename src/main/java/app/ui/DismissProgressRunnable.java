/*
 * Runnable that closes the dashboard's progress dialog when it exists and is showing, so it can be
 * posted to run later.
 */
package app.ui;

import android.app.ProgressDialog;

import com.image.jpgtopdfconverter.DashboardActivity;

public final class DismissProgressRunnable implements Runnable {
    public final DashboardActivity activity;

    public DismissProgressRunnable(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void run() {
        DashboardActivity dashboardActivity = this.activity;
        ProgressDialog progressDialog = dashboardActivity.progressDialog;
        // The null and isShowing guards make running it twice, or before any dialog exists, do
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            dashboardActivity.progressDialog.dismiss();
        }
    }
}
