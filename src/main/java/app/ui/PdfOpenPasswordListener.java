/*
 * Handles the confirm button of the password prompt used before sharing. The typed text is trimmed
 * and checked against the final file; on a match, the file at the stored path is shared, and
 * otherwise a toast reports the error. Emptiness is judged on the untrimmed text, so input made
 * only of spaces is checked as an empty password.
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

import java.io.File;

final public class PdfOpenPasswordListener implements View.OnClickListener {
    public final PdfDoneActivity activity;
    public final TextInputLayout passwordLayout;
    public final AlertDialog dialog;

    public PdfOpenPasswordListener(PdfDoneActivity activity, TextInputLayout etPassword, AlertDialog dialog) {
        this.activity = activity;
        this.passwordLayout = etPassword;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        TextInputLayout etPassword = this.passwordLayout;
        AlertDialog pwdDialog = this.dialog;
        EditText editText = etPassword.getEditText();
        // The layout must wrap an EditText; otherwise this throws NullPointerException.
        if (editText == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "etPassword.editText!!");
        Editable text = editText.getText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text, "etPassword.editText!!.text");
        String password = kotlin.text.StringsKt.trim(text).toString();
        editText = etPassword.getEditText();
        if (editText == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "etPassword.editText!!");
        CharSequence text2 = editText.getText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text2, "etPassword.editText!!.text");
        // Empty input marks the field and returns early, leaving the dialog open and nothing
        // shared.
        if (text2.length() == 0) {
            etPassword.setError("");
            return;
        }
        if (PasswordChecker.checkPassword(PdfDoneActivity.getFinalFile(activity), password)) {
            // The file to share is built from the final file's stored path, read again through
            // getFinalFile.
            activity.shareFile(new File(PdfDoneActivity.getFinalFile(activity).path));
        } else {
            Toast.makeText(activity, "Password incorrect!", Toast.LENGTH_SHORT).show();
        }
        // Reached after both a match and a mismatch, so the prompt closes either way.
        pwdDialog.dismiss();
    }
}
