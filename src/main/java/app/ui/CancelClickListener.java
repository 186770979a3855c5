package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.DashboardActivity;

/**
 * Forwards the click to the dashboard's convert dialog.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public CancelClickListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showConvertDialog();
    }
}
