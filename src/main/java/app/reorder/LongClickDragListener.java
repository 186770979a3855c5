/*
 * After a long press on a row's image, arms that image so the next touch-down starts a drag
 * through the adapter's DragStartListener. The touch listener returns false, so the event still
 * reaches the view's own handling. The view holder's onItemClear removes the listener again when
 * the drag or swipe ends.
 */
package app.reorder;

import android.view.MotionEvent;
import android.view.View;

public final class LongClickDragListener implements View.OnLongClickListener {
    public final ReorderAdapter adapter;
    public final ReorderAdapter.ReorderViewHolder holder;

    public LongClickDragListener(ReorderAdapter reorderAdapter, ReorderAdapter.ReorderViewHolder reorderViewHolder) {
        this.adapter = reorderAdapter;
        this.holder = reorderViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.holder.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    adapter.dragStartListener.startDrag(holder);
                }
                return false;
            }
        });
        // Returning true consumes the long press.
        return true;
    }
}
