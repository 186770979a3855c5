package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Click handler that only dismisses the given dialog; the read of REQUEST_CODE is unused.
 */
public final class MainDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MainDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog baseDialog = this.dialog;
        int i = MainActivity.REQUEST_CODE;
        baseDialog.dismiss();
    }
}
