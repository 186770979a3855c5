package app.ui;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.R;

import java.io.File;
import java.util.Objects;

/**
 * Save button of the convert dialog: checks the name, asks about an existing file, or starts the
 * conversion.
 */
public final class SaveFileListener implements View.OnClickListener {

    public final ConvertOptionsDialog picker;
    public final EditText nameField;
    public final TextInputLayout layout;

    public SaveFileListener(ConvertOptionsDialog pdfOptionsPicker, EditText editText, TextInputLayout textInputLayout) {
        this.picker = pdfOptionsPicker;
        this.nameField = editText;
        this.layout = textInputLayout;
    }

    public final void onClick(View view) {
        ConvertOptionsDialog pdfOptionsPicker = this.picker;
        EditText editText = this.nameField;
        TextInputLayout textInputLayout = this.layout;
        Objects.requireNonNull(pdfOptionsPicker);

        // A name of only spaces is rejected; the name is not trimmed when used later.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("Empty name!");
        } else {
            // If the target path already exists the user chooses between a new name and replacing;
            // conversion starts from those buttons.
            if (pdfOptionsPicker.pdfOptions != null && new File(pdfOptionsPicker.pdfOptions.path).exists()) {
                View inflate = View.inflate(pdfOptionsPicker.requireContext(), R.layout.file_exist_daialog, null);
                AlertDialog show = new AlertDialog.Builder(pdfOptionsPicker.requireContext()).setView(inflate).show();
                show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                inflate.findViewById(R.id.btnNewFile).setOnClickListener(new DefaultNameConfirmListener(pdfOptionsPicker, show, textInputLayout));
                inflate.findViewById(R.id.btnReplaceFile).setOnClickListener(new FileNameConfirmListener(pdfOptionsPicker, show, textInputLayout));
            } else if (pdfOptionsPicker.listener != null) {
                pdfOptionsPicker.dismiss();
                String obj = editText.getText().toString();
                // ".pdf" is added only when missing, so "scan" becomes "scan.pdf" and "scan.pdf"
                // stays as it is.
                if (!obj.endsWith(".pdf")) {
                    obj = obj + ".pdf";
                }
                EditText passwordField = textInputLayout.getEditText();
                // The password field must exist; an empty password string is passed as typed.
                Objects.requireNonNull(passwordField);
                ((ConvertRequestHandler) pdfOptionsPicker.listener).startConversion(obj, passwordField.getText().toString(), pdfOptionsPicker.quality, false);
            }
        }
    }
}
