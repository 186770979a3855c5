/*
 * Checks the password typed into the open-file dialog. An entry that is empty after trimming marks
 * the input layout with an empty error and leaves the dialog open. Otherwise PasswordChecker
 * decides. A match starts PDFViewActivity with the file and the password as extras, and a mismatch
 * shows a short toast.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.FinalFile;
import app.model.PasswordChecker;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.PDFViewActivity;

public final class PasswordSubmitListener implements View.OnClickListener {

    public final FileListAdapter.ViewHolder holder;
    public final TextInputLayout layout;
    public final FinalFile file;
    public final AlertDialog dialog;

    public PasswordSubmitListener(FileListAdapter.ViewHolder viewHolder, TextInputLayout textInputLayout, FinalFile finalFile, AlertDialog alertDialog) {
        this.holder = viewHolder;
        this.layout = textInputLayout;
        this.file = finalFile;
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        EditText editText = this.layout.getEditText();
        // Leading and trailing whitespace is trimmed before both the empty check and the password
        // check, so " abc " is tried as "abc".
        String password = kotlin.text.StringsKt.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
        boolean isBlank = true;
        if (password.length() != 0) {
            isBlank = false;
        }
        if (isBlank) {
            this.layout.setError("");
            return;
        }
        if (PasswordChecker.isPasswordCorrect(this.file, password)) {
            View itemView = this.holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Context context = itemView.getContext();
            Intent intent = new Intent(context, PDFViewActivity.class);
            intent.putExtra("file", this.file);
            // The password is sent along with the file, so the viewer receives the value that
            // passed the check.
            intent.putExtra("password", password);
            this.holder.itemView.getContext().startActivity(intent);
        } else {
            View itemView = this.holder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Toast.makeText(itemView.getContext(), "Password incorrect!", Toast.LENGTH_SHORT).show();
        }
        // Reached on both a match and a mismatch, so after a wrong password the dialog closes and
        // the file must be tapped again.
        this.dialog.dismiss();
    }
}
