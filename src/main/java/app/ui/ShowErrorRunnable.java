/*
 * Carries an exception inside a Runnable so that its message can be shown as a short toast over
 * the DashboardActivity, for example when posted with runOnUiThread.
 */
package app.ui;

import android.widget.Toast;

import com.image.jpgtopdfconverter.DashboardActivity;

public final class ShowErrorRunnable implements Runnable {

    public final DashboardActivity activity;
    public final Exception error;

    public ShowErrorRunnable(DashboardActivity dashboardActivity, Exception exception) {
        activity = dashboardActivity;
        error = exception;
    }

    @Override
    public void run() {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
