package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler that only dismisses the given dialog.
 */
public final class MainDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
