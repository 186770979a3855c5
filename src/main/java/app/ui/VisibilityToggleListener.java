package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextInputLayout layout;

    public VisibilityToggleListener(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // GONE rather than INVISIBLE, so an unchecked box also frees the layout's space.
        this.layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
