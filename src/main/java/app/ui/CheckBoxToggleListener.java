/*
 * Flips the held checkbox's checked state on each click of the view it is attached to, so a row or
 * label can toggle the box.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final CheckBox checkBox;

    @Override
    public final void onClick(View view) {
        boolean checked = !this.checkBox.isChecked();
        checkBox.setChecked(checked);
    }

    public CheckBoxToggleListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
