/*
 * Handles the confirm button of the password prompt on the result screen. It reads the typed text
 * and trims it before checking it against the final file. Emptiness is judged on the untrimmed
 * text, so input made only of spaces passes that check and is then checked as an empty password.
 */
package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.PasswordChecker;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.PdfDoneActivity;

/**
 * Checks the entered password against the final file; on a match the activity's
 * openDashboard() runs.
 */
final public class PdfDonePasswordListener implements View.OnClickListener {
    public final PdfDoneActivity activity;
    public final TextInputLayout passwordLayout;
    public final AlertDialog dialog;

    public PdfDonePasswordListener(PdfDoneActivity activity, TextInputLayout etPassword, AlertDialog dialog) {
        this.activity = activity;
        this.passwordLayout = etPassword;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        TextInputLayout etPassword = this.passwordLayout;
        AlertDialog pwdDialog = this.dialog;
        EditText editText = etPassword.getEditText();
        // A missing EditText ends in a NullPointerException, so the layout must wrap an EditText.
        if (editText == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "etPassword.editText!!");
        Editable text = editText.getText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text, "etPassword.editText!!.text");
        // The trimmed copy is the one compared with the file's password.
        String password = kotlin.text.StringsKt.trim(text).toString();
        editText = etPassword.getEditText();
        if (editText == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "etPassword.editText!!");
        CharSequence text2 = editText.getText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text2, "etPassword.editText!!.text");
        // Empty input only marks the field and returns early, so the dialog stays open.
        if (text2.length() == 0) {
            etPassword.setError("");
            return;
        }
        if (PasswordChecker.checkPassword(PdfDoneActivity.getFinalFile(activity), password)) {
            activity.openDashboard();
        } else {
            Toast.makeText(activity, "Password incorrect!", Toast.LENGTH_SHORT).show();
        }
        // The dialog closes after both a match and a mismatch, so a wrong password needs the
        // prompt opened again.
        pwdDialog.dismiss();
    }
}
