/*
 * Empties the activity's search input on click by setting its text to an empty string.
 */
package app.ui;

import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

public final class ClearTextClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClearTextClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.searchInput.setText("");
    }
}
