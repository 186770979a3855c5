package app.ui;

import android.view.View;

import f.b.b.i_2;

/**
 * Dismisses the dialog, then calls G0 on the fragment.
 */
public final class FolderRefreshListener3 implements View.OnClickListener {
    public final FileActionsFragment fragment;
    public final i_2 dialog;

    public FolderRefreshListener3(FileActionsFragment fileActionsFragment, i_2 dialog) {
        this.fragment = fileActionsFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.G0();
    }
}
