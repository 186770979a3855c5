/*
 * One click handler class serves all three ConfirmDialog buttons, selected by the action code: 0
 * for discard, 1 for close and 2 for convert.
 */
package app.ui;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DialogButtonListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ConfirmDialog dialog = (ConfirmDialog) target;
                // The callback runs before dismiss, and a null listener just skips it, so the
                // sheet closes either way.
                if (dialog.listener != null) {
                    dialog.listener.onDiscard();
                }
                dialog.dismiss();
                return;

            case 1:
                ConfirmDialog dialog1 = (ConfirmDialog) target;
                dialog1.dismiss();
                return;

            case 2:
                ConfirmDialog dialog2 = (ConfirmDialog) target;
                if (dialog2.listener != null) {
                    dialog2.listener.onConvert();
                }
                dialog2.dismiss();
                return;

            default:
                // throw null raises a NullPointerException, so an unknown code fails on the first
                // click rather than at construction.
                throw null;
        }
    }
}
