/*
 * Row-side hooks for a drag or swipe starting and ending, used to set and clear the row highlight.
 */
package app.reorder;

public interface ItemTouchViewHolder {
    void onItemClear();

    void onItemSelected();
}
