package app.reorder;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f.r.c.n;

/**
 * Drag and swipe rules for the reorder list, passing moves and dismissals to the adapter.
 */
public final class ReorderTouchCallback extends n.d {
    public final ItemTouchHelperAdapter adapter;

    public ReorderTouchCallback(ItemTouchHelperAdapter itemTouchHelperAdapter) {
        this.adapter = itemTouchHelperAdapter;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
        super.a(recyclerView, viewHolder);
        // Restores the alpha lowered during a swipe, since recycled views keep it.
        viewHolder.a_4.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // drag in all four directions, no swipe
            return 983055;
        }
        // drag up and down, swipe to either side
        return 208947;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public boolean h() {
        return true;
    }

    @Override
    public boolean j(RecyclerView recyclerView, RecyclerView.b0 viewHolder, RecyclerView.b0 target) {
        // Only rows of the same view type may trade places.
        if (viewHolder.f_4 != target.f_4) {
            return false;
        }
        this.adapter.onItemMove(viewHolder.g(), target.g());
        return true;
    }

    @Override
    public void k(RecyclerView.b0 viewHolder, int i) {
        // 0 is the idle state; every other state marks the row as selected.
        if (i != 0 && (viewHolder instanceof ItemTouchViewHolder)) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
    }

    @Override
    public void l(RecyclerView.b0 viewHolder, int i) {
        this.adapter.onItemDismiss(viewHolder.g());
    }

    @Override
    public void i(Canvas canvas, RecyclerView recyclerView, RecyclerView.b0 viewHolder, float dx, float dy, int i, boolean z) {
        // 1 is the swipe state: the row fades with distance, reaching 0 at full width.
        if (i == 1) {
            float abs = 1.0f - (Math.abs(dx) / ((float) viewHolder.a_4.getWidth()));
            View view = viewHolder.a_4;
            view.setAlpha(abs);
            View view2 = viewHolder.a_4;
            view2.setTranslationX(dx);
            return;
        }
        super.i(canvas, recyclerView, viewHolder, dx, dy, i, z);
    }
}
