/*
 * RecyclerView adapter that shows a fixed palette of sixteen color resources as swatches and
 * highlights one of them as selected. On each bind it turns the resource into a color int and
 * paints the inner card with it. The border card gets the editor_item_active color for the
 * selected index and the swatch's own color otherwise, so unselected items show no distinct
 * border. Clicks go through ColorClickListener, which updates selectedIndex and notifies the
 * ColorSelectedListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.image.jpgtopdfconverter.R;

import java.util.List;

public final class ColorPickerAdapter
extends RecyclerView.Adapter {
    /**
     * Holds resource ids, not color values; ContextCompat.getColor converts them at bind time.
     */
    public final List<Integer> colors = app.gallery.ImageUtilsKt.toList(new Integer[]{R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6, R.color.color7, R.color.color8, R.color.color9, R.color.color10, R.color.color11, R.color.color12, R.color.color13, R.color.color14, R.color.color15, R.color.color16});
    /**
     * Starts at 0, so the first swatch is highlighted until a click changes it.
     */
    public int selectedIndex;
    public ColorSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder)holder;
        View itemView = colorHolder.itemView;
        int color = androidx.core.content.ContextCompat.getColor(itemView.getContext(), this.colors.get(position).intValue());
        if (position == this.selectedIndex) {
            CardView borderView = colorHolder.borderView;
            View view = colorHolder.itemView;
            borderView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.editor_item_active));
        } else {
            colorHolder.borderView.setCardBackgroundColor(color);
        }
        colorHolder.colorView.setCardBackgroundColor(color);
        // A new listener is attached on every bind so that it carries the current position and
        // color.
        colorHolder.itemView.setOnClickListener(new ColorClickListener(this, color, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item_view, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public static final class ColorViewHolder
    extends RecyclerView.ViewHolder {
        public final CardView borderView;
        public final CardView colorView;

        public ColorViewHolder(View view) {
            super(view);
            this.colorView = (CardView)view.findViewById(R.id.color);
            this.borderView = (CardView)view.findViewById(R.id.colorBorder);
        }
    }

    /**
     * Receives the resolved color int, not the resource id.
     */
    public static interface ColorSelectedListener {
        public void onColorSelected(int color);
    }

}
