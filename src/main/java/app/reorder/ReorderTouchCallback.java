package app.reorder;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drag and swipe rules for the reorder list, passing moves and dismissals to the adapter.
 */
public final class ReorderTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchHelperAdapter adapter;

    public ReorderTouchCallback(ItemTouchHelperAdapter itemTouchHelperAdapter) {
        this.adapter = itemTouchHelperAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha lowered during a swipe, since recycled views keep it.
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
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only rows of the same view type may trade places.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        this.adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // 0 is the idle state; every other state marks the row as selected.
        if (i != 0 && (viewHolder instanceof ItemTouchViewHolder)) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        this.adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int i, boolean z) {
        // 1 is the swipe state: the row fades with distance, reaching 0 at full width.
        if (i == 1) {
            float abs = 1.0f - (Math.abs(dx) / ((float) viewHolder.itemView.getWidth()));
            View view = viewHolder.itemView;
            view.setAlpha(abs);
            View view2 = viewHolder.itemView;
            view2.setTranslationX(dx);
            return;
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy, i, z);
    }
}
