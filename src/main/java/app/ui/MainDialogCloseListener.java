package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

import f.b.b.i_2;
import f.b.b.t;

/**
 * Dismisses the given dialog; REQUEST_CODE is read but not used.
 */
public final class MainDialogCloseListener implements View.OnClickListener {
    public final i_2 dialog;

    public MainDialogCloseListener(i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        t baseDialog = this.dialog;
        int i = MainActivity.REQUEST_CODE;
        baseDialog.dismiss();
    }
}
