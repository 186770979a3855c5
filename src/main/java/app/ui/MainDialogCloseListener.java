package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dismisses the given dialog; REQUEST_CODE is read but not used.
 */
public final class MainDialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog baseDialog = this.dialog;
        int i = MainActivity.REQUEST_CODE;
        baseDialog.dismiss();
    }
}
