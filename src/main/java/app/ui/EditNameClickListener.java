/*
 * Handles the sheet's rename row. When the sheet has a host, it dismisses the sheet and takes the
 * dashboard activity from the DashboardHolder host. It then opens a rename dialog filled in with
 * the dashboard's current pdfName, with Cancel wired to DashboardCloseListener and OK to
 * PdfNameConfirmListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

public final class EditNameClickListener implements View.OnClickListener {
    public final MoreOptionsSheet sheet;

    @Override
    public final void onClick(View view) {
        // With no host set, the click does nothing and the sheet stays open.
        if (this.sheet.host != null) {
            this.sheet.dismiss();
            // Casts the host to DashboardHolder, so a host of any other MenuListener type throws
            // ClassCastException.
            DashboardActivity dashboard = ((DashboardHolder) this.sheet.host).activity;
            // The dashboard's stored moreOptionsSheet is dismissed as well as this sheet.
            dashboard.moreOptionsSheet.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
            View dialogView = dashboard.getLayoutInflater().inflate(R.layout.edit_name_dialog, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            // getWindow is available once create() has run, and the transparent background lets
            // the inflated layout's own shape show through.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancelButton = (Button)dialogView.findViewById(R.id.btnCancelEditName);
            Button okButton = (Button)dialogView.findViewById(R.id.btnOKEditName);
            EditText editText = (EditText)dialogView.findViewById(R.id.etName);
            editText.setText(dashboard.pdfName);
            cancelButton.setOnClickListener(new DashboardCloseListener(alertDialog));
            okButton.setOnClickListener(new PdfNameConfirmListener(dashboard, editText, alertDialog));
            alertDialog.show();
        }
    }

    public EditNameClickListener(MoreOptionsSheet moreOptionsSheet) {
        this.sheet = moreOptionsSheet;
    }
}
