package app.gallery.adapter.image;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the gallery's thumbnails with Glide.
 */
public class ImageAdapter {
    /** Loads the image at uri, centre-cropped, into target. */
    public void loadImage(ImageView target, Uri uri) {
        // centerCrop fills the whole view and cuts off what sticks out.
        Glide.with(target.getContext()).load(uri).centerCrop().into(target);
    }
}
