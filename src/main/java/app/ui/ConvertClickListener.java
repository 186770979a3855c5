/*
 * Click handler holding one DashboardActivity; the clicked view is ignored, so the same instance
 * works for any view that should start conversion.
 */
package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.DashboardActivity;

/**
 * Forwards the click to the dashboard's convert dialog.
 */
public final class ConvertClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public ConvertClickListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showConvertDialog();
    }
}
