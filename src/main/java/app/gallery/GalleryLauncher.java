/*
 * Final step of the picker setup. It carries the shared PickerConfig and the builder's weak
 * Activity and Fragment references. start fills unset config values with defaults from resources,
 * builds an intent for either the all-photos picker or the album list, and launches it for a
 * result under requestCode. setLimit may be chained before start. start needs a live Activity, or
 * a Fragment that has a context and a host, plus an image adapter in the config.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.gallery.keys.ExtraKeys.PickerExtra;

import com.image.jpgtopdfconverter.R;
import com.sangcomz.fishbun.bean.Album;
import com.sangcomz.fishbun.ui.album.AlbumActivity;
import com.sangcomz.fishbun.ui.picker.PickerActivity;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class GalleryLauncher {
    public final GalleryBuilder builder;
    public int requestCode;
    public final PickerConfig config;

    public GalleryLauncher setLimit(int count) {
        // Clamps non-positive limits to 1: setLimit(0) and setLimit(-3) both give 1, while
        // setLimit(10) gives 10.
        config.maxCount = (count <= 0) ? 1: count;
        return this;
    }

    public void start() {
        // The garbage collector may already have cleared either reference; the activity wins when
        // both are live.
        Activity activity = this.builder.activityRef.get();
        Fragment fragment = this.builder.fragmentRef.get();
        Context validContext = null;

        if (activity != null) {
            validContext = activity;
        } else if (fragment != null) {
            validContext = fragment.getContext();
        }

        // Throws NullPointerException when the activity is gone and the fragment is also gone or
        // has no context.
        Objects.requireNonNull(validContext, "Activity or Fragment Null");

        PickerConfig options = this.config;
        // Only a true flag is rechecked: it stays true only when no images were preselected, and a
        // false flag is never turned on here.
        if (options.startWithoutSelection) {
            options.startWithoutSelection = options.selectedImages.isEmpty();
        }
        // A config without an adapter fails here, before any default below is written back into
        // it.
        Objects.requireNonNull(options.imageAdapter, "ImageAdapter is Null");

        // fall back to the default texts and thumbnail size where none were set
        String noSelectedMessage = options.messageNothingSelected;
        // Only null values are replaced, and each default is written back into the shared config,
        // so later readers of PickerConfig.Holder.config see the resolved texts.
        options.messageNothingSelected = noSelectedMessage == null ? validContext.getString(R.string.msg_no_selected) : noSelectedMessage;
        String limitMessage = options.messageLimitReached;
        options.messageLimitReached = limitMessage == null ? validContext.getString(R.string.msg_full_image) : limitMessage;
        String allViewTitle = options.titleAllView;
        options.titleAllView = allViewTitle == null ? validContext.getString(R.string.str_all_view) : allViewTitle;
        String albumTitle = options.titleAlbum;
        options.titleAlbum = albumTitle == null ? validContext.getString(R.string.album) : albumTitle;
        int thumbnailSize = options.albumThumbnailSize;
        // Integer.MAX_VALUE marks an unset size; any other value, 0 included, is kept, otherwise
        // the dimension resource is truncated to whole pixels.
        options.albumThumbnailSize = thumbnailSize == Integer.MAX_VALUE ? (int) validContext.getResources().getDimension(R.dimen.album_thum_size) : thumbnailSize;

        Intent intent;
        // startInAllView skips the album list and opens PickerActivity directly on an Album built
        // from 0, titleAllView, null and 0, at position 0, with the extras keyed by the enum
        // names.
        if (this.config.startInAllView) {
            intent = new Intent(validContext, PickerActivity.class);
            intent.putExtra(PickerExtra.ALBUM.name(), new Album(0, this.config.titleAllView, null, 0));
            intent.putExtra(PickerExtra.POSITION.name(), 0);
        } else {
            intent = new Intent(validContext, AlbumActivity.class);
        }

        // A live activity launches the intent itself, so the result is delivered to that activity
        // and not to the fragment.
        if (activity != null) {
            activity.startActivityForResult(intent, this.requestCode);
        } else {
            // startActivityForResult inline extension behavior
            Objects.requireNonNull(fragment, "Activity or Fragment Null");

            // A fragment with no host cannot start activities, so this fails early and names the
            // fragment in the message.
            if (fragment.getHost() == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }

            fragment.startActivityForResult(intent, this.requestCode);
        }
    }

    public GalleryLauncher(GalleryBuilder builder, PickerConfig config) {
        this.builder = builder;
        this.config = config;
        // Default request code that the caller's onActivityResult receives with the picker result;
        // the field is public and can be changed before start.
        requestCode = 27;
    }
}
