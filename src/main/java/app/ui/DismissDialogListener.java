package app.ui;

import android.view.View;

/**
 * Dismisses the given dialog, then the fragment that owns it, in that order.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final FileActionsFragment fragment;
    public final f.b.b.i_2 dialog;

    public DismissDialogListener(FileActionsFragment fragmentA, f.b.b.i_2 dialogB) {
        fragment = fragmentA;
        dialog = dialogB;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.G0();
    }
}
