package app.ui;

import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextInputLayout layout;

    public VisibilityToggleListener(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 is VISIBLE and 8 is GONE, so an unchecked box also frees the layout's space.
        this.layout.setVisibility(z ? 0 : 8);
    }
}
