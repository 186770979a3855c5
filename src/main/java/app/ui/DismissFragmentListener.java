package app.ui;

import android.view.View;

public final class DismissFragmentListener implements View.OnClickListener {

    public final FileActionsFragment fragment;
    public final f.b.b.i_2 dialog;

    public DismissFragmentListener(FileActionsFragment fragment, f.b.b.i_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * The inner dialog is dismissed before the fragment so neither is left on screen.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.G0();
    }
}
