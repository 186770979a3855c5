/*
 * Entry point of the picker's chained setup. It holds the calling Activity and Fragment weakly,
 * and withAdapter clears the shared PickerConfig, installs the image adapter and returns a
 * GalleryLauncher that is bound to that same config and to this builder, which start uses.
 */
package app.gallery;

import android.app.Activity;

import app.gallery.adapter.image.ImageAdapter;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GalleryBuilder {
    /**
     * Held weakly so a pending builder does not keep a finished screen alive;
     * GalleryLauncher.start reads both references and prefers the activity.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public GalleryBuilder(Activity activity, Fragment fragment, DefaultConstructorMarker marker) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public final GalleryLauncher withAdapter(ImageAdapter customAdapter) {
        PickerConfig config = PickerConfig.Holder.config;
        // Clears whatever an earlier picker run left in the shared config, so settings made before
        // this call are lost and belong on the returned launcher instead.
        config.reset();
        config.imageAdapter = customAdapter;

        return new GalleryLauncher(this, config);
    }
}
