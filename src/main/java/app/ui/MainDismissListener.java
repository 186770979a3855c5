package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

import f.b.b.i_2;
import f.b.b.t;

/**
 * Click handler that only dismisses the given dialog; the read of REQUEST_CODE is unused.
 */
public final class MainDismissListener implements View.OnClickListener {
    public final i_2 dialog;

    public MainDismissListener(i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        t baseDialog = this.dialog;
        int i = MainActivity.REQUEST_CODE;
        baseDialog.dismiss();
    }
}
