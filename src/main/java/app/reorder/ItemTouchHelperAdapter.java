package app.reorder;

/**
 * Callbacks that change the backing list when a row is dragged or swiped.
 */
public interface ItemTouchHelperAdapter {
    void onItemDismiss(int i);

    boolean onItemMove(int i, int i2);
}
