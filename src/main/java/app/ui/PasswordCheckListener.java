package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import app.model.PasswordChecker;
import f.b.b.i_2;

/**
 * Checks the entered password. An empty field sets an error and keeps the dialog open. Any other
 * input closes the dialog, after either confirming or showing a toast.
 */
public final class PasswordCheckListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final TextInputLayout layout;
    public final i_2 dialog;

    public PasswordCheckListener(FileActionsFragment fileActionsFragment, TextInputLayout textInputLayout, i_2 dialog) {
        this.fragment = fileActionsFragment;
        this.layout = textInputLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.layout.getEditText();
        if (editText != null) {
            // The EditText is fetched again below, and a null at either point ends in throw null.
            h.g.b.c.b(editText, "etPassword.editText!!");
            Editable text = editText.getText();
            h.g.b.c.b(text, "etPassword.editText!!.text");
            String password = h.j.i_2.g(text).toString();
            EditText editText2 = this.layout.getEditText();
            if (editText2 != null) {
                h.g.b.c.b(editText2, "etPassword.editText!!");
                Editable text2 = editText2.getText();
                h.g.b.c.b(text2, "etPassword.editText!!.text");
                // Emptiness is tested on the raw text, so whitespace-only input passes to the
                // password check as the result of g().
                boolean isEmpty = text2.length() == 0;
                if (isEmpty) {
                    this.layout.setError("");
                    return;
                } else if (PasswordChecker.checkPassword(this.fragment.finalFile, password)) {
                    this.fragment.onPasswordConfirmed();
                } else {
                    Toast.makeText(this.fragment.n0(), "Password incorrect!", 0).show();
                }
                this.dialog.dismiss();
                return;
            }
            h.g.b.c.d();
            throw null;
        }
        h.g.b.c.d();
        throw null;
    }
}
