/*
 * Handles a click on one swatch in ColorPickerAdapter by reporting the swatch's resolved color to
 * the adapter's listener, if there is one. It then marks that position as selected and redraws
 * every item so the old highlight clears.
 */
package app.ui;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {
    public final int color;
    public final ColorPickerAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter.ColorSelectedListener listener = this.owner.listener;
        if (listener != null) {
            listener.onColorSelected(this.color);
        }
        // The selection changes even when no listener is set.
        owner.selectedIndex = this.position;
        owner.notifyDataSetChanged();
    }

    public ColorClickListener(ColorPickerAdapter colorPickerAdapter, int color, int position) {
        this.owner = colorPickerAdapter;
        this.color = color;
        this.position = position;
    }
}
