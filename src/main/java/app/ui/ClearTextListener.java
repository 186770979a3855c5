/*
 * Empties the held EditText in place when the attached view is clicked, clearing its existing
 * Editable.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

public final class ClearTextListener implements View.OnClickListener {
    public final EditText editText;

    @Override
    public final void onClick(View view) {
        this.editText.getText().clear();
    }

    public ClearTextListener(EditText editText) {
        this.editText = editText;
    }
}
