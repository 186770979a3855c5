/*
 * Checks the password typed in the dialog against the fragment's final file. A correct password
 * shares that file, a wrong one shows a toast, and the dialog closes in both cases. An empty field
 * only flags an error and leaves the dialog open.
 */
package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.PasswordChecker;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public final class PasswordConfirmListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final TextInputLayout passwordLayout;
    public final AlertDialog dialog;

    public PasswordConfirmListener(FileActionsFragment fileActionsFragment, TextInputLayout textInputLayout, AlertDialog alertDialog) {
        this.fragment = fileActionsFragment;
        this.passwordLayout = textInputLayout;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // A TextInputLayout with no EditText ends in a NullPointerException from throwNpe.
        EditText editText = this.passwordLayout.getEditText();
        if (editText != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "etPassword.editText!!");
            Editable text = editText.getText();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text, "etPassword.editText!!.text");
            // Surrounding whitespace is trimmed before the comparison.
            String password = kotlin.text.StringsKt.trim(text).toString();
            EditText editText2 = this.passwordLayout.getEditText();
            if (editText2 != null) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText2, "etPassword.editText!!");
                CharSequence text2 = editText2.getText();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text2, "etPassword.editText!!.text");
                // Emptiness is tested on the untrimmed text. For example, "   " passes this check
                // and is then compared as "".
                if (text2.length() == 0) {
                    // The error marker is set and the method returns before the dialog is
                    // dismissed, so the user can retype.
                    this.passwordLayout.setError("!");
                    return;
                }
                if (PasswordChecker.isPasswordCorrect(this.fragment.finalFile, password)) {
                    // Sharing uses a new File built from finalFile.path.
                    this.fragment.shareFile(new File(this.fragment.finalFile.path));
                } else {
                    Toast.makeText(this.fragment.requireContext(), "Password incorrect!", Toast.LENGTH_SHORT).show();
                }
                // This runs after both the success and the failure branch.
                this.dialog.dismiss();
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
