/*
 * Backs a reorderable list or grid of image thumbnails with a list of Uris. Binding loads each Uri
 * into the row's image with Glide and attaches the long-press listener. Moves and dismissals from
 * ReorderTouchCallback edit the list in place and notify the RecyclerView. The list is the
 * caller's own object, not a copy, so after drags the caller sees the new order.
 */
package app.reorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.image.jpgtopdfconverter.R;

import java.util.ArrayList;

public final class ReorderAdapter extends RecyclerView.Adapter<ReorderAdapter.ReorderViewHolder> implements ItemTouchHelperAdapter {
    public Context context;
    /**
     * List indexes match adapter positions, so each edit has to be paired with a notify call to
     * keep the view in step.
     */
    public ArrayList<Uri> imageUris;
    public final DragStartListener dragStartListener;

    public static final class ReorderViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public ImageView imageView;
        public ReorderViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.ivReorder);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override // app.reorder.ItemTouchViewHolder
        public void onItemClear() {
            // Removing the touch listener undoes what LongClickDragListener attached, so a plain
            // touch starts no drag until the next long press.
            this.imageView.setOnTouchListener(null);
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override // app.reorder.ItemTouchViewHolder
        public void onItemSelected() {
            // Color.LTGRAY marks the row being dragged.
            this.itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    public ReorderAdapter(Context context, ArrayList<Uri> imageUris, DragStartListener dragStartListener) {
        this.context = context;
        this.imageUris = imageUris;
        this.dragStartListener = dragStartListener;
    }

    @Override
    public int getItemCount() {
        return this.imageUris.size();
    }

    @Override // app.reorder.ItemTouchHelperAdapter
    public void onItemDismiss(int position) {
        // An out-of-range position throws from ArrayList.remove before any notify call.
        this.imageUris.remove(position);
        this.notifyItemRangeRemoved(position, 1);
    }

    @Override // app.reorder.ItemTouchHelperAdapter
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The item moves from fromPosition to toPosition, as notifyItemMoved tells the view: a grid
        // drag can cross a row.
        this.imageUris.add(toPosition, this.imageUris.remove(fromPosition));
        this.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onBindViewHolder(ReorderViewHolder reorderViewHolder, int position) {
        Uri uri = this.imageUris.get(position);
        com.bumptech.glide.Glide.with(this.context).asBitmap().load(uri).into(reorderViewHolder.imageView);
        // A fresh listener is attached on each bind because holders are recycled across positions.
        reorderViewHolder.imageView.setOnLongClickListener(new LongClickDragListener(this, reorderViewHolder));
    }

    @Override
    public ReorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.reorder_item, parent, false);
        return new ReorderViewHolder(itemView);
    }
}
