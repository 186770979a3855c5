package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Reads the typed password and locks or unlocks the PDF on a background thread, so the UI stays
 * responsive.
 */
public final class PasswordLockListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final AlertDialog dialog;
    public final TextInputLayout inputLayout;

    public PasswordLockListener(FileActionsFragment fileActionsFragment, AlertDialog alertDialog, TextInputLayout textInputLayout) {
        this.fragment = fileActionsFragment;
        this.dialog = alertDialog;
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before the input is read; the EditText still holds its text.
        this.dialog.dismiss();
        FileActionsFragment fragment = this.fragment;
        TextInputLayout textInputLayout = this.inputLayout;
        EditText editText = textInputLayout.getEditText();
        // With no EditText this yields the string "null", which is then used as the password.
        String password = String.valueOf(editText != null ? editText.getText() : null);
        // Runs on the UI thread before the task starts, so the progress is showing before work
        // begins.
        fragment.showProgressDialog();
        // A plain thread, not tied to the fragment's lifecycle; the task receives the fragment and
        // the password.
        new Thread(new SavePdfFileTask(fragment, password)).start();
    }
}
