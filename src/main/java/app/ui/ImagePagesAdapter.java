/*
 * RecyclerView adapter that loads a list of image Uris through Glide into one of two layouts,
 * chosen by singlePage. In multi-page mode each item uses page_view, shows a badge on the selected
 * index and gets a PageClickListener, which updates selectedIndex and reports the position. In
 * single-page mode items use pager_item_view and only the image is bound.
 */
package app.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.image.jpgtopdfconverter.R;

import java.util.ArrayList;

public final class ImagePagesAdapter
extends RecyclerView.Adapter {
    public final ArrayList<Uri> images;
    public int selectedIndex;
    /**
     * Fixed at construction; it picks the layout and turns off badges and click handling.
     */
    public final boolean singlePage;
    /**
     * May stay null, in which case PageClickListener ignores clicks and leaves selectedIndex
     * unchanged.
     */
    public PageSelectedListener clickListener;

    public ImagePagesAdapter(ArrayList<Uri> images, int selectedIndex, boolean singlePage) {
        this.images = images;
        this.selectedIndex = selectedIndex;
        this.singlePage = singlePage;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageHolder = (PageViewHolder)holder;
        com.bumptech.glide.Glide.with(pageHolder.itemView).asBitmap().load(this.images.get(position)).into(pageHolder.thumbnail);
        // Single-page items stop after the image is loaded, with no badge update or click handler.
        if (singlePage) return;
        ImageView imageView = pageHolder.selectedBadge;
        // The badge comes from findViewById, so a layout without ivSelected gives null and is
        // skipped.
        if (imageView != null) {
            // Only the item at selectedIndex is visible; for example, with selectedIndex 2,
            // positions 0, 1 and 3 get GONE.
            int visibility = position != this.selectedIndex || singlePage ? View.GONE : View.VISIBLE;
            imageView.setVisibility(visibility);
        }
        pageHolder.itemView.setOnClickListener(new PageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!this.singlePage) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_view, parent, false);
            return new PageViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pager_item_view, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public static final class PageViewHolder
    extends RecyclerView.ViewHolder {
        public final ImageView selectedBadge;
        public final ImageView thumbnail;

        public PageViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView)view.findViewById(R.id.ivPage);
            this.selectedBadge = (ImageView)view.findViewById(R.id.ivSelected);
        }
    }

    public static interface PageSelectedListener {
        public void onPageSelected(int position);
    }

}
