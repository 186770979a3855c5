/*
 * Handles the OK button of the rename dialog on DashboardActivity. It reads the name field and
 * writes the result back into the activity.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.image.jpgtopdfconverter.DashboardActivity;

import java.util.Objects;

/**
 * Confirms a rename: a blank name only shows an error, otherwise the trimmed name becomes both
 * pdfName and the title.
 */
public final class PdfNameConfirmListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public final EditText nameField;

    public final AlertDialog dialog;

    public PdfNameConfirmListener(DashboardActivity dashboardActivity, EditText editText, AlertDialog alertDialog) {
        this.activity = dashboardActivity;
        this.nameField = editText;
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        EditText editText = this.nameField;
        AlertDialog alertDialog = this.dialog;
        Objects.requireNonNull(dashboardActivity);
        // Trimming before the check means a name of only spaces counts as empty; "   " shows the
        // error and keeps the dialog open.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("File name empty.");
        } else {
            // The assignment's value is passed straight to setTitle, so pdfName and the title get
            // the same trimmed string; " scan " becomes "scan".
            dashboardActivity.setTitle(dashboardActivity.pdfName = editText.getText().toString().trim());
            // The dialog closes only after a valid name.
            alertDialog.dismiss();
        }
    }
}
