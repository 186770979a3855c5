package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.model.PasswordChecker;
import androidx.appcompat.app.AlertDialog;

/**
 * Confirms deletion by password. Empty or wrong input sets an error and leaves the dialog open.
 * Only a matching password dismisses the dialog, deletes the file and dismisses the fragment.
 */
public final class PasswordInputListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final TextInputLayout layout;
    public final AlertDialog dialog;

    public PasswordInputListener(FileActionsFragment fileActionsFragment, TextInputLayout textInputLayout, AlertDialog dialog) {
        this.fragment = fileActionsFragment;
        this.layout = textInputLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CharSequence charSequence = null;
        EditText editText = this.layout.getEditText();
        Editable text;
        // A missing EditText or text leaves charSequence null, so input becomes the string "null"
        // and goes to the password check.
        if (!(editText == null || (text = editText.getText()) == null)) {
            charSequence = kotlin.text.StringsKt.trim(text);
        }
        String input = String.valueOf(charSequence);
        if ((input.length() == 0 ? 1 : 0) != 0) {
            this.layout.setError("!");
        } else if (PasswordChecker.checkPassword(this.fragment.finalFile, input)) {
            this.dialog.dismiss();
            this.fragment.deleteFile();
            this.fragment.dismiss();
        } else {
            this.layout.setError("!");
        }
    }
}
