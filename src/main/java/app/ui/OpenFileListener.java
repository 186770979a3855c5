/*
 * Handles a tap on an entry of the file list. In selection mode the tap flips the file's checked
 * flag and asks the adapter to redraw that row. Otherwise a locked file opens a password dialog,
 * and an unlocked one opens straight in PDFViewActivity. The password dialog gives cancel to
 * DialogDismissListener and OK to PasswordSubmitListener, which checks the entered password and
 * opens the viewer.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.model.FinalFile;

import com.google.android.material.textfield.TextInputLayout;
import com.image.jpgtopdfconverter.PDFViewActivity;
import com.image.jpgtopdfconverter.R;

import java.util.Objects;

public final class OpenFileListener implements View.OnClickListener {
    public final FileListAdapter.ViewHolder holder;
    /**
     * Captured at construction, so this listener never sees a later change of mode; a new listener
     * must be made for that.
     */
    public final boolean selectionMode;
    public final FinalFile file;

    public OpenFileListener(FileListAdapter.ViewHolder viewHolder, boolean selectionMode, FinalFile finalFile) {
        this.holder = viewHolder;
        this.selectionMode = selectionMode;
        this.file = finalFile;
    }

    public final void onClick(View view) {
        if (!this.selectionMode) {
            FileListAdapter.ViewHolder viewHolder = this.holder;
            FinalFile finalFile = this.file;
            Objects.requireNonNull(viewHolder);
            // Locked files never open directly here; the viewer starts only from the password
            // dialog's OK handler.
            if (finalFile.isLocked) {
                View view2 = viewHolder.itemView;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                Context context = view2.getContext();
                View view3 = viewHolder.itemView;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                // With a parent given, View.inflate attaches the layout to this new FrameLayout
                // and returns the FrameLayout. setPasswordView is therefore that wrapper, and
                // findViewById below still reaches the inner views.
                View setPasswordView = View.inflate(context, R.layout.set_password_dialog, new FrameLayout(view3.getContext()));
                View view4 = viewHolder.itemView;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                AlertDialog.Builder builder = new AlertDialog.Builder(view4.getContext());
                builder.setView(setPasswordView);
                AlertDialog dialog = builder.create();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(item\u2026setPasswordView).create()");
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the layout's own shape show instead of
                    // the default dialog frame.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
                View passwordView = setPasswordView.findViewById(R.id.etPassword);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(passwordView, "setPasswordView.findViewById(R.id.etPassword)");
                TextInputLayout textInputLayout = (TextInputLayout) passwordView;
                View cancelView = setPasswordView.findViewById(R.id.btnPasswordCancel);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(cancelView, "setPasswordView.findView\u2026d(R.id.btnPasswordCancel)");
                Button cancelButton = (Button) cancelView;
                View titleView = setPasswordView.findViewById(R.id.tvDialogTitle);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(titleView, "setPasswordView.findViewById(R.id.tvDialogTitle)");
                TextView title = (TextView) titleView;
                View view5 = viewHolder.itemView;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                // The shared set-password layout is reused for opening a file, so its title and OK
                // label are replaced here.
                title.setText(view5.getContext().getString(R.string.type_password));
                View okView = setPasswordView.findViewById(R.id.btnPasswordOK);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(okView, "setPasswordView.findViewById(R.id.btnPasswordOK)");
                Button okButton = (Button) okView;
                okButton.setText(R.string.open);
                cancelButton.setOnClickListener(new DialogDismissListener(dialog));
                // The OK handler gets the holder for its context, the input layout to read, the
                // file to check and the dialog to close.
                okButton.setOnClickListener(new PasswordSubmitListener(viewHolder, textInputLayout, finalFile, dialog));
                return;
            }
            View itemView = viewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Context context = itemView.getContext();
            Intent intent = new Intent(context, PDFViewActivity.class);
            // The file travels as an intent extra, so FinalFile must be Parcelable or Serializable
            // for this putExtra call to compile.
            intent.putExtra("file", finalFile);
            viewHolder.itemView.getContext().startActivity(intent);
            return;
        }
        // Selection mode only toggles the flag and never opens the file, even a locked one.
        this.file.isChecked = !this.file.isChecked;
        FileListAdapter.ViewHolder viewHolder = this.holder;
        // getAdapterPosition() gives the row's current position, which may differ from the one it
        // was bound at after inserts or moves.
        viewHolder.adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }
}
