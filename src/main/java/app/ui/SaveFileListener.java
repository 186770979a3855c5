/*
 * Handles the save button of the convert options dialog. A blank name shows an error. When
 * pdfOptions points at a file that already exists, a second dialog offers a new name or a
 * replacement. Otherwise the dialog closes and conversion starts through the listener, with the
 * name, the password and the chosen quality.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.R;

import java.io.File;
import java.util.Objects;

public final class SaveFileListener implements View.OnClickListener {

    public final ConvertOptionsDialog optionsDialog;
    public final EditText nameField;
    public final TextInputLayout layout;

    public SaveFileListener(ConvertOptionsDialog optionsDialog, EditText editText, TextInputLayout textInputLayout) {
        this.optionsDialog = optionsDialog;
        this.nameField = editText;
        this.layout = textInputLayout;
    }

    public final void onClick(View view) {
        ConvertOptionsDialog optionsDialog = this.optionsDialog;
        EditText editText = this.nameField;
        TextInputLayout textInputLayout = this.layout;
        Objects.requireNonNull(optionsDialog);

        // Trimming first means a name of only spaces counts as empty and gets the error.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("Empty name!");
        } else {
            // The existence check uses pdfOptions.path, not the typed name, and is skipped when
            // pdfOptions is null.
            if (optionsDialog.pdfOptions != null && new File(optionsDialog.pdfOptions.path).exists()) {
                View existsView = View.inflate(optionsDialog.requireContext(), R.layout.file_exist_daialog, null);
                AlertDialog existsDialog = new AlertDialog.Builder(optionsDialog.requireContext()).setView(existsView).show();
                existsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The new-file and replace buttons each get their own handler, and both handlers
                // receive the options dialog, this exists-dialog and the password layout.
                existsView.findViewById(R.id.btnNewFile).setOnClickListener(new DefaultNameConfirmListener(optionsDialog, existsDialog, textInputLayout));
                existsView.findViewById(R.id.btnReplaceFile).setOnClickListener(new FileNameConfirmListener(optionsDialog, existsDialog, textInputLayout));
            } else if (optionsDialog.listener != null) {
                optionsDialog.dismiss();
                // The name is taken as typed, without the trim used by the empty check.
                String fileName = editText.getText().toString();
                // The extension test is case-sensitive: "scan" and "scan.PDF" both get ".pdf"
                // appended, while "scan.pdf" is kept.
                if (!fileName.endsWith(".pdf")) {
                    fileName = fileName + ".pdf";
                }
                // The password field's text is passed as it is and may be empty.
                EditText passwordField = textInputLayout.getEditText();
                Objects.requireNonNull(passwordField);
                ((ConvertRequestHandler) optionsDialog.listener).startConversion(fileName, passwordField.getText().toString(), optionsDialog.quality, false);
            }
        }
    }
}
