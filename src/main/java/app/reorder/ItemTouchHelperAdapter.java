/*
 * Data-side hooks that run when a row is swiped away or moved to a new position.
 */
package app.reorder;

public interface ItemTouchHelperAdapter {
    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}
