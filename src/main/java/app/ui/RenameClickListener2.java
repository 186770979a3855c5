package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Reads the typed name and saves on a background thread so the UI stays responsive.
 */
public final class RenameClickListener2 implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final AlertDialog dialog;
    public final TextInputLayout inputLayout;

    public RenameClickListener2(FileActionsFragment fileActionsFragment, AlertDialog alertDialog, TextInputLayout textInputLayout) {
        this.fragment = fileActionsFragment;
        this.dialog = alertDialog;
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        FileActionsFragment fragment2 = this.fragment;
        TextInputLayout textInputLayout = this.inputLayout;
        EditText editText = textInputLayout.getEditText();
        // With no EditText this yields the string "null", which is then used as the name.
        String valueOf = String.valueOf(editText != null ? editText.getText() : null);
        fragment2.showProgressDialog();
        new Thread(new SavePdfFileTask(fragment2, valueOf)).start();
    }
}
