package app.ui;

import android.view.View;

/**
 * Closes the given dialog on click.
 */
final public class DialogCancelListener implements View.OnClickListener {
    public final f.b.b.i_2 dialog;

    public DialogCancelListener(f.b.b.i_2 dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
