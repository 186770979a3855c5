/*
 * Drives drag-to-reorder and swipe-to-dismiss for the list through ItemTouchHelper. Each drag step
 * calls the adapter's onItemMove and each swipe calls onItemDismiss. Rows that implement
 * ItemTouchViewHolder are told when they are selected and cleared so they can highlight and reset.
 * During a swipe the row is translated and faded here by hand instead of through the default
 * drawing.
 */
package app.reorder;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class ReorderTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchHelperAdapter adapter;

    public ReorderTouchCallback(ItemTouchHelperAdapter itemTouchHelperAdapter) {
        this.adapter = itemTouchHelperAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is reset here because the swipe drawing below lowers it, and a recycled row would
        // otherwise stay faded.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // drag in all four directions, no swipe
            return 983055;
        }
        // drag up and down, swipe to either side
        return 208947;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on the row can start a drag by itself, alongside the image's touch-down
        // path.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // ReorderAdapter has a single view type, so with it this check never rejects a move.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking from the
        // target position.
        this.adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Every state but the idle one marks the row as selected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && (viewHolder instanceof ItemTouchViewHolder)) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter removes the row and notifies the view, so ItemTouchHelper's swiped row
        // disappears.
        this.adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
        // In the swipe state the row fades with distance, reaching 0 at full width.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Example: width 1000 and dx -250 give alpha 0.75.
            float alpha = 1.0f - (Math.abs(dx) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setAlpha(alpha);
            // The translation is set by hand because returning early skips the default drawing
            // that would move the row.
            viewHolder.itemView.setTranslationX(dx);
            return;
        }
        // Drag and idle states fall through to ItemTouchHelper's default drawing.
        super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
    }
}
