package app.ui;

import android.view.View;

/**
 * Closes the given dialog on click.
 */
final public class DialogDismissListener2 implements View.OnClickListener {
    public final f.b.b.i_2 dialog;

    public DialogDismissListener2(f.b.b.i_2 dialog) {this.dialog = dialog;}

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
