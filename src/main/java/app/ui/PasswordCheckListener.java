/*
 * Checks a typed password against the fragment's file. The trimmed text goes to
 * PasswordChecker.checkPassword with fragment.finalFile. A match opens the dashboard, a mismatch
 * shows a "Password incorrect!" toast, and both outcomes then dismiss the dialog. Empty raw input
 * only sets an error on the layout and leaves the dialog open. A layout without an EditText ends
 * in a NullPointerException.
 */
package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import app.model.PasswordChecker;
import androidx.appcompat.app.AlertDialog;

public final class PasswordCheckListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final TextInputLayout layout;
    public final AlertDialog dialog;

    public PasswordCheckListener(FileActionsFragment fileActionsFragment, TextInputLayout textInputLayout, AlertDialog dialog) {
        this.fragment = fileActionsFragment;
        this.layout = textInputLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.layout.getEditText();
        if (editText != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "etPassword.editText!!");
            Editable text = editText.getText();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text, "etPassword.editText!!.text");
            // The password is trimmed once here; the second fetch below is used only for the
            // emptiness test.
            String password = kotlin.text.StringsKt.trim(text).toString();
            EditText editText2 = this.layout.getEditText();
            if (editText2 != null) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText2, "etPassword.editText!!");
                Editable text2 = editText2.getText();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(text2, "etPassword.editText!!.text");
                // Emptiness is tested on the raw text, so whitespace-only input passes to the
                // password check as the result of trim().
                boolean isEmpty = text2.length() == 0;
                if (isEmpty) {
                    // Returns before dismiss, so the dialog stays open for another attempt.
                    this.layout.setError("");
                    return;
                } else if (PasswordChecker.checkPassword(this.fragment.finalFile, password)) {
                    // The dashboard is opened before the dialog is dismissed at the end of the
                    // method.
                    this.fragment.openDashboard();
                } else {
                    Toast.makeText(this.fragment.requireContext(), "Password incorrect!", Toast.LENGTH_SHORT).show();
                }
                // Reached after both a match and a mismatch, so a wrong password also closes the
                // dialog after the toast.
                this.dialog.dismiss();
                return;
            }
            // Reached when the second getEditText() call returns null.
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Reached when the first getEditText() call returns null.
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
}
