/*
 * Builds each album cell in code and binds it to one entry of albums. A cell is a vertical
 * LinearLayout holding a square thumbnail and a centred caption. Binding writes the caption, loads
 * the thumbnail through config.imageAdapter and attaches a click listener that carries the cell's
 * position. The cell size comes from the shared PickerConfig, so the launcher must fill it before
 * the list is first laid out.
 */
package app.picker;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.PickerConfig;

import com.sangcomz.fishbun.bean.Album;

import java.util.List;

/**
 * The album list: each cell shows an album's first image, name and image count; a tap opens the
 * picker on that album (AlbumClickListener).
 */
public final class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    public final List<Album> albums;
    public final PickerConfig config;

    public AlbumListAdapter(List<Album> albums, PickerConfig config) {
        this.albums = albums;
        this.config = config;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setPadding takes raw pixels, so the 8 and 16 do not scale with screen density.
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(8, 16, 8, 16);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both sides use config.albumThumbnailSize, which reset() leaves at Integer.MAX_VALUE, so
        // a launch must set a real size before any cell is created.
        cell.addView(thumbnail, new LinearLayout.LayoutParams(config.albumThumbnailSize, config.albumThumbnailSize));
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell, thumbnail, name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album album = albums.get(position);
        // For an album named Camera with 42 images the caption reads "Camera (42)".
        holder.name.setText(album.displayName + " (" + album.counter + ")");
        // With no thumbnail path the image view keeps whatever it showed before, which can be
        // another album's picture when the holder is recycled.
        if (album.thumbnailPath != null) {
            config.imageAdapter.loadImage(holder.thumbnail, album.thumbnailPath);
        }
        // Holders are reused for other rows, so the listener is set on every bind to carry the
        // current position rather than the one the view was created for.
        holder.itemView.setOnClickListener(new AlbumClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public ViewHolder(View itemView, ImageView thumbnail, TextView name) {
            super(itemView);
            this.thumbnail = thumbnail;
            this.name = name;
        }
    }
}
