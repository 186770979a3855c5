/*
 * Shows the chosen images as a grid of thumbnails backed by the items list, in two modes. Outside
 * selection mode an extra trailing cell shows an add button, and thumbnails get click and
 * long-click listeners. In selection mode every cell is an image with a visible checkbox. Sorting
 * reorders the same list in place and redraws every cell. Each listener receives the adapter, and
 * most also get the bound position, so they work through its items and selectionMode.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableImage;

import com.bumptech.glide.Glide;
import com.image.jpgtopdfconverter.R;

import java.util.ArrayList;
import java.util.Collections;

public class ImageAdapter extends RecyclerView.Adapter {
    /**
     * This is the list object passed to the constructor, so sort() also reorders the caller's
     * list.
     */
    public ArrayList<SelectableImage> items;
    /**
     * The item count depends on this flag, so after changing it the whole grid needs a
     * notifyDataSetChanged().
     */
    public boolean selectionMode;
    public Context context;
    public AdapterListener listener;
    public ImagePagesAdapter.PageSelectedListener pageSelectedListener;

    public SelectionChecker selectionChecker;

    public enum SortType {
        BY_DATE, BY_NAME, BY_SIZE;
    }

    public interface AdapterListener {
    }

    @Override
    public int getItemCount() {
        // an extra "add" cell is shown when not selecting
        if (!selectionMode)
            return items.size() + 1;

        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds ImageViewHolder, so this cast always holds.
        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        if (!selectionMode) {
            viewHolder.addButton.setImageResource(R.drawable.ic_add);
            viewHolder.selectionBox.setVisibility(View.GONE);

            // The trailing add cell: with 3 items the count is 4, and position 3 is the add
            // button.
            if (position == items.size()) {
                viewHolder.addButton.setVisibility(View.VISIBLE);
                viewHolder.thumbnail.setVisibility(View.GONE);
            } else {
                // The checkbox is hidden here, but its state is still set so a recycled holder
                // does not carry an old item's check mark.
                viewHolder.selectionBox.setChecked(items.get(position).selected);
                viewHolder.addButton.setVisibility(View.GONE);
                viewHolder.thumbnail.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(items.get(position).file).into(viewHolder.thumbnail);
            }

            // Listeners are set on every bind because holders are recycled and would otherwise
            // keep the position of an earlier item; on the add cell the thumbnail is hidden but
            // still gets position items.size().
            viewHolder.thumbnail.setOnClickListener(new FileItemClickListener(this, position));
            viewHolder.addButton.setOnClickListener(new SelectionLimitListener(this));
            viewHolder.thumbnail.setOnLongClickListener(new ItemLongClickListener(this, position));
        } else {
            // In selection mode there is no add cell, so every position indexes items directly.
            viewHolder.addButton.setVisibility(View.GONE);
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
            viewHolder.selectionBox.setChecked(items.get(position).selected);
            viewHolder.addButton.setVisibility(View.GONE);
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
            Glide.with(context).asBitmap().load(items.get(position).file).into(viewHolder.thumbnail);
            viewHolder.selectionBox.setVisibility(View.VISIBLE);
            viewHolder.thumbnail.setOnClickListener(new FileItemMenuListener(this, position));
            viewHolder.selectionBox.setOnClickListener(new FileItemSelectListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_adapter_layout, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * A null sortBy throws NullPointerException at the switch; Collections.sort is stable, so
     * equal keys keep their current order.
     */
    public void sort(SortType sortBy) {
        switch (sortBy) {
            case BY_NAME:
                Collections.sort(items, ByNameComparator.BY_NAME);
                break;

            case BY_DATE:
                Collections.sort(items, ByModifiedComparator.BY_MODIFIED);
                break;

            // BY_SIZE sorts with BySizeComparator.
            case BY_SIZE:
                Collections.sort(items, BySizeComparator.INSTANCE);
                break;

            default:
                break;
        }

        // Every position may have moved, so a full refresh is used and not item-level
        // notifications.
        notifyDataSetChanged();
    }

    public ImageAdapter(Context context, ArrayList<SelectableImage> selectedImages) {
        this.context = context;
        items = selectedImages;
    }

    /**
     * Callback that answers a long click on the item at the given position with a boolean result.
     */
    public interface SelectionChecker {
        boolean onItemLongClick(int position);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; the three views are looked
     * up once per inflated cell.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView addButton;
        public CheckBox selectionBox;

        public ImageViewHolder(View v) {
            super(v);

            thumbnail = v.findViewById(R.id.imgGCM);
            addButton = v.findViewById(R.id.imgAdd);
            selectionBox = v.findViewById(R.id.cbSelection);
        }
    }
}
