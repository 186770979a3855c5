package app.ui;

import android.view.View;

/**
 * Closes the alert and then the hosting fragment.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final f.b.b.i_2 dialog;

    public DismissClickListener(FileActionsFragment fileActionsFragment, f.b.b.i_2 alertDialog) {
        this.fragment = fileActionsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.G0();
    }
}
