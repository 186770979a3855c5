/*
 * Routes clicks on the finished-PDF screen to one of four actions, picked by the index stored at
 * construction, and each handled action treats target as a PdfDoneActivity. Open-with builds a
 * content URI for the PDF through FileProvider and hands it to a viewer app. Share and edit act at
 * once on an unlocked file. A locked file first gets a password dialog built from
 * set_password_dialog, whose OK button hands the password field and dialog to a separate listener.
 */
package com.image.jpgtopdfconverter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.ui.DialogCancelListener;
import app.ui.EditPromptCancelListener;
import app.ui.PdfDonePasswordListener;
import app.ui.PdfOpenPasswordListener;
import app.model.FinalFile;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

// index selects the action: 0 close, 1 open with, 2 share, 3 edit
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed per listener; PdfDoneActivity creates one listener per button with values 0 to 3, and
     * any other value falls to the final else branch.
     */
    public final int index;
    /**
     * Typed as Object but cast to PdfDoneActivity in each handled branch, so any other class fails
     * with a ClassCastException only when the view is clicked.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int action = this.index;
        if (action == 0) {
            ((PdfDoneActivity) this.target).finish();
        } else if (action == 1) {
            PdfDoneActivity activity = (PdfDoneActivity) this.target;
            // Read through the static accessor here, while the share and edit branches read the
            // same field directly.
            FinalFile finalFile = PdfDoneActivity.getFinalFile(activity);

            try {
                File file = new File(finalFile.path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getUriForFile throws when no provider is registered for this authority or the
                // file lies outside the provider's configured paths; the catch below turns that
                // into a short toast with the exception message.
                Uri uriFile = FileProvider.getUriForFile(activity, "com.image.jpgtopdfconverter.provider", file);
                activity.grantUriPermission("com.image.jpgtopdfconverter.provider", uriFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uriFile, "application/pdf");
                // setFlags replaces every flag already on the intent, so it must come before
                // addFlags; in the other order the read and write grants would be wiped.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The grant flags let the receiving viewer open the content URI, which it is
                // handed instead of a plain file path.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivity(intent);
            } catch (Exception exception) {
                Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (action == 2) {
            TextView tvDialogTitle;
            View setPasswordView;
            AlertDialog alertDialog;
            PdfDoneActivity activity = (PdfDoneActivity) this.target;
            // Only the locked flag decides the route: an unlocked file is shared at once, a locked
            // one waits for a password.
            if (!activity.finalFile.isLocked) {
                activity.shareFile(new File(activity.finalFile.path));
            } else {
                setPasswordView = View.inflate(activity, R.layout.set_password_dialog, new FrameLayout(activity));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(setPasswordView);
                alertDialog = builder.create();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    // getWindow can return null before the dialog is shown, hence the check before
                    // clearing the default background.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                alertDialog.show();
                TextInputLayout passwordLayout = setPasswordView.findViewById(R.id.etPassword);
                Button cancelButton = setPasswordView.findViewById(R.id.btnPasswordCancel);
                Button okButton = setPasswordView.findViewById(R.id.btnPasswordOK);
                tvDialogTitle = setPasswordView.findViewById(R.id.tvDialogTitle);
                // Both branches use the same layout; only the OK label differs, Share here and
                // Edit in the edit branch.
                okButton.setText(R.string.share);
                tvDialogTitle.setText(R.string.type_password);
                cancelButton.setOnClickListener(new DialogCancelListener(alertDialog));
                // Whatever follows a typed password is left to PdfOpenPasswordListener, which
                // receives the activity, the password field and the dialog.
                okButton.setOnClickListener(new PdfOpenPasswordListener(activity, passwordLayout, alertDialog));
            }
        } else if (action == 3) {
            View setPasswordView;
            AlertDialog alertDialog;
            PdfDoneActivity activity = (PdfDoneActivity) this.target;
            if (!activity.finalFile.isLocked) {
                // An unlocked file goes straight to the dashboard with its source images, and this
                // screen closes.
                activity.openDashboard();
            } else {
                setPasswordView = View.inflate(activity, R.layout.set_password_dialog, new FrameLayout(activity));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(setPasswordView);
                alertDialog = builder.create();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                alertDialog.show();
                TextInputLayout passwordLayout = setPasswordView.findViewById(R.id.etPassword);
                Button cancelButton = setPasswordView.findViewById(R.id.btnPasswordCancel);
                Button okButton = setPasswordView.findViewById(R.id.btnPasswordOK);
                TextView tvDialogTitle = setPasswordView.findViewById(R.id.tvDialogTitle);
                okButton.setText(R.string.edit);
                tvDialogTitle.setText(R.string.type_password);
                // Cancel here uses EditPromptCancelListener, while the share branch uses
                // DialogCancelListener.
                cancelButton.setOnClickListener(new EditPromptCancelListener(alertDialog));
                // Edit uses PdfDonePasswordListener where share uses PdfOpenPasswordListener, with
                // the same three arguments.
                okButton.setOnClickListener(new PdfDonePasswordListener(activity, passwordLayout, alertDialog));
            }
        } else {
            throw null;
        }
    }

    /**
     * Neither argument is checked here, so a bad index or target type shows up only on click.
     */
    public ActionClickListener(int index, Object object) {
        this.index = index;
        this.target = object;
    }
}
