/*
 * Closes the prompt on confirm and, when the options dialog has a convert listener, also closes
 * that dialog and starts a conversion under a generated name. The name is "Pdf_" plus the current
 * time in epoch milliseconds plus ".pdf", so a clock reading of 123 gives Pdf_123.pdf. The typed
 * text is passed as the password, together with the dialog's chosen quality.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class DefaultNameConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TextInputLayout inputLayout;
    public final ConvertOptionsDialog owner;

    @Override
    public final void onClick(View view) {
        ConvertOptionsDialog convertOptionsDialog = this.owner;
        AlertDialog alertDialog = this.dialog;
        TextInputLayout textInputLayout = this.inputLayout;
        alertDialog.dismiss();
        // With no listener, only the prompt closes and nothing is converted.
        if (convertOptionsDialog.listener != null) {
            convertOptionsDialog.dismiss();
            ConvertOptionsDialog.ConvertListener listener = convertOptionsDialog.listener;
            String fileName = new StringBuilder("Pdf_").append(System.currentTimeMillis()).append(".pdf").toString();
            EditText editText = textInputLayout.getEditText();
            Objects.requireNonNull(editText);
            // The password is taken exactly as typed and may be empty; the call below passes
            // false, where FileNameConfirmListener passes true with the dialog's own path.
            String password = editText.getText().toString();
            ((ConvertRequestHandler) listener).startConversion(fileName, password, convertOptionsDialog.quality, false);
        }
    }

    public DefaultNameConfirmListener(ConvertOptionsDialog convertOptionsDialog, AlertDialog alertDialog, TextInputLayout textInputLayout) {
        this.owner = convertOptionsDialog;
        this.dialog = alertDialog;
        this.inputLayout = textInputLayout;
    }
}
