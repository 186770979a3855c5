/*
 * Opens the set-password dialog from the more-options sheet. It acts only when the sheet has a
 * saveCallback, which it casts to DashboardRef to reach the DashboardActivity. It closes both the
 * clicked sheet and the activity's own moreOptionsSheet. It then builds a dialog from
 * set_password_dialog, with DashboardCloseListener on cancel and DashboardPasswordListener on OK.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

public final class ProtectFileListener implements View.OnClickListener {

    public final MoreOptionsSheet presenter;

    public ProtectFileListener(MoreOptionsSheet moreOptionsPresenter) {
        this.presenter = moreOptionsPresenter;
    }

    public final void onClick(View view) {
        MoreOptionsSheet moreOptionsPresenter = this.presenter;

        // With no callback the tap does nothing, and the sheet stays open.
        if (moreOptionsPresenter.saveCallback != null) {
            moreOptionsPresenter.dismiss();
            final DashboardActivity dashboardActivity = ((DashboardRef) moreOptionsPresenter.saveCallback).activity;
            dashboardActivity.moreOptionsSheet.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
            View dialogView = dashboardActivity.getLayoutInflater().inflate(R.layout.set_password_dialog, null);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            final TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.etPassword);
            dialogView.findViewById(R.id.btnPasswordCancel).setOnClickListener(new DashboardCloseListener(dialog));
            dialogView.findViewById(R.id.btnPasswordOK).setOnClickListener(new DashboardPasswordListener(dashboardActivity, textInputLayout, dialog));
            // getWindow() is called after create(), when the dialog's window exists. The
            // transparent background lets the layout's own shape show instead of the default
            // frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }
}
