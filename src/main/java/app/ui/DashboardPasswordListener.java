/*
 * Click handler for a password dialog on the dashboard. It links the activity, the input layout
 * and the dialog given at construction, and reads the text only at click time.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.DashboardActivity;

import java.util.Objects;

/**
 * Saves the edited text into the dashboard's password and closes the dialog. The text is stored as
 * typed, even if empty.
 */
public final class DashboardPasswordListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final TextInputLayout layout;
    public final AlertDialog dialog;

    public DashboardPasswordListener(DashboardActivity dashboardActivity, TextInputLayout textInputLayout, AlertDialog alertDialog) {
        this.activity = dashboardActivity;
        this.layout = textInputLayout;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        TextInputLayout textInputLayout = this.layout;
        AlertDialog alertDialog = this.dialog;
        // Fails fast with NullPointerException if no activity was supplied, before any text is
        // read.
        Objects.requireNonNull(dashboardActivity);
        // getEditText() is not checked, so a layout without an EditText throws here.
        dashboardActivity.password = textInputLayout.getEditText().getText().toString();
        // Dismissal follows the assignment, so if reading the text throws, the dialog stays open
        // and the password is unchanged.
        alertDialog.dismiss();
    }
}
