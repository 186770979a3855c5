package app.ui;

import android.content.DialogInterface;

// type 0 confirms and deletes the file, type 1 cancels
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DeleteConfirmListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches dismiss the dialog, then the fragment; only type 0 deletes. target must be a
        // FileActionsFragment.
        if(type != 0) {
            if(type == 1) {
                dialog.dismiss();
            } else {
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
            }

            ((FileActionsFragment) this.target).dismiss();
        } else {
            dialog.dismiss();
            ((FileActionsFragment) this.target).deleteFile();
            ((FileActionsFragment) this.target).dismiss();
        }
    }
}
