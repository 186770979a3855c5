package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.model.PasswordChecker;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

/**
 * Checks the entered password against the selected file and shares it only on a match.
 */
public final class PasswordConfirmListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final TextInputLayout passwordLayout;
    public final f.b.b.i_2 dialog;

    public PasswordConfirmListener(FileActionsFragment fileActionsFragment, TextInputLayout textInputLayout, f.b.b.i_2 alertDialog) {
        this.fragment = fileActionsFragment;
        this.passwordLayout = textInputLayout;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.passwordLayout.getEditText();
        if (editText != null) {
            h.g.b.c.b(editText, "etPassword.editText!!");
            Editable text = editText.getText();
            h.g.b.c.b(text, "etPassword.editText!!.text");
            // The checked password is the trimmed text.
            String obj = h.j.i_2.g(text).toString();
            EditText editText2 = this.passwordLayout.getEditText();
            if (editText2 != null) {
                h.g.b.c.b(editText2, "etPassword.editText!!");
                CharSequence text2 = editText2.getText();
                h.g.b.c.b(text2, "etPassword.editText!!.text");
                // Emptiness is tested on the untrimmed text, so a whitespace-only entry passes
                // this check but is compared as empty.
                if (text2.length() == 0) {
                    this.passwordLayout.setError("!");
                    return;
                }
                if (PasswordChecker.isPasswordCorrect(this.fragment.finalFile, obj)) {
                    this.fragment.shareFile(new File(this.fragment.finalFile.path));
                } else {
                    Toast.makeText(this.fragment.n0(), "Password incorrect!", 0).show();
                }
                // The dialog closes on both match and mismatch; only empty input keeps it open
                // with an error.
                this.dialog.dismiss();
            } else {
                h.g.b.c.d();
                throw null;
            }
        } else {
            h.g.b.c.d();
            throw null;
        }
    }
}
