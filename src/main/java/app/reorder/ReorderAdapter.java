package app.reorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.image.jpgtopdfconverter.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the image Uris as reorderable thumbnails; drag order and dismissal edit imageUris in
 * place, so the caller's list reflects the new order.
 */
public final class ReorderAdapter extends RecyclerView.Adapter<ReorderAdapter.ReorderViewHolder> implements ItemTouchHelperAdapter {
    public Context context;
    public ArrayList<Uri> imageUris;
    public final DragStartListener dragStartListener;

    /**
     * Holds the thumbnail view; a drag is only armed after a long press on it.
     */
    public static final class ReorderViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public ImageView imageView;
        public ReorderViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivReorder);
            this.imageView = (ImageView) findViewById;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override // app.reorder.ItemTouchViewHolder
        public void onItemClear() {
            // Removes the drag-arming touch listener so a later plain touch does not start a drag
            // without another long press.
            this.imageView.setOnTouchListener(null);
            this.itemView.setBackgroundColor(0);
        }

        @Override // app.reorder.ItemTouchViewHolder
        public void onItemSelected() {
            // -3355444 is Color.LTGRAY, marking the row being dragged.
            this.itemView.setBackgroundColor(-3355444);
        }
    }

    public ReorderAdapter(Context context2, ArrayList<Uri> imageUris, DragStartListener dragStartListener) {
        this.context = context2;
        this.imageUris = imageUris;
        this.dragStartListener = dragStartListener;
    }

    @Override
    public int getItemCount() {
        return this.imageUris.size();
    }

    @Override // app.reorder.ItemTouchHelperAdapter
    public void onItemDismiss(int i) {
        this.imageUris.remove(i);
        // The notification follows the removal so the view matches the list size.
        this.notifyItemRangeRemoved(i, 1);
    }

    @Override // app.reorder.ItemTouchHelperAdapter
    public boolean onItemMove(int i, int i2) {
        // The item moves from i to i2, as notifyItemMoved tells the view: a grid drag can cross a row.
        this.imageUris.add(i2, this.imageUris.remove(i));
        this.notifyItemMoved(i, i2);
        return true;
    }

    @Override
    public void onBindViewHolder(ReorderViewHolder reorderViewHolder, int i) {
        ReorderViewHolder reorderViewHolder2 = reorderViewHolder;
        Uri uri = this.imageUris.get(i);
        Uri uri2 = uri;
        com.bumptech.glide.Glide.with(this.context).asBitmap().load(uri2).into(reorderViewHolder2.imageView);
        // The listener is set on every bind, so recycled holders get it too.
        reorderViewHolder2.imageView.setOnLongClickListener(new LongClickDragListener(this, reorderViewHolder2));
    }

    @Override
    public ReorderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.reorder_item, viewGroup, false);
        return new ReorderViewHolder(inflate);
    }
}
