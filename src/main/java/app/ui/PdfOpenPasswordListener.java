package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.model.PasswordChecker;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.PdfDoneActivity;

import java.io.File;

/**
 * Checks the entered password, then hands the file at the final file's path to the activity.
 */
final public class PdfOpenPasswordListener implements View.OnClickListener {
    public final PdfDoneActivity activity;
    public final TextInputLayout passwordLayout;
    public final f.b.b.i_2 dialog;

    public PdfOpenPasswordListener(PdfDoneActivity activity, TextInputLayout etPassword, f.b.b.i_2 dialog) {
        this.activity = activity;
        this.passwordLayout = etPassword;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PdfDoneActivity activity = this.activity;
        TextInputLayout etPassword = this.passwordLayout;
        f.b.b.i_2 pwdDialog = this.dialog;
        EditText editText = etPassword.getEditText();
        if (editText == null) {
            h.g.b.c.d();
            throw null;
        }
        h.g.b.c.b(editText, "etPassword.editText!!");
        Editable text = editText.getText();
        h.g.b.c.b(text, "etPassword.editText!!.text");
        // The password is trimmed before checking, but the emptiness test below reads the
        // untrimmed text.
        String password = h.j.i_2.g(text).toString();
        editText = etPassword.getEditText();
        if (editText == null) {
            h.g.b.c.d();
            throw null;
        }
        h.g.b.c.b(editText, "etPassword.editText!!");
        CharSequence text2 = editText.getText();
        h.g.b.c.b(text2, "etPassword.editText!!.text");
        // Empty input shows an error and keeps the dialog open; every other outcome dismisses it.
        if (text2.length() == 0) {
            etPassword.setError("");
            return;
        }
        if (PasswordChecker.checkPassword(PdfDoneActivity.getFinalFile(activity), password)) {
            activity.processVerifiedFile(new File(PdfDoneActivity.getFinalFile(activity).path));
        } else {
            Toast.makeText(activity, "Password incorrect!", 0).show();
        }
        pwdDialog.dismiss();
    }
}
