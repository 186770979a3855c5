/*
 * Handles a long click on one ImageAdapter item. If a SelectionChecker is set, it switches the
 * adapter into selection mode and returns the checker's answer as the consumed flag; otherwise it
 * returns false and leaves the mode unchanged.
 */
package app.ui;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ImageAdapter owner;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        ImageAdapter imageAdapter = this.owner;
        ImageAdapter.SelectionChecker selectionChecker = imageAdapter.selectionChecker;
        boolean selected;
        if (selectionChecker != null) {
            imageAdapter.selectionMode = true;
            selected = selectionChecker.onItemLongClick(position);
        } else {
            selected = false;
        }
        return selected;
    }

    public ItemLongClickListener(ImageAdapter imageAdapter, int position) {
        this.owner = imageAdapter;
        this.position = position;
    }
}
