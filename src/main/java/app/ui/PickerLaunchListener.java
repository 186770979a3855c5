/*
 * Opens the multi-image picker from MainActivity's floating menu. The menu is closed, a
 * GalleryLauncher is built with an ImageAdapter and its PickerConfig is filled in, and then start
 * launches it.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.R;

import app.gallery.GalleryBuilder;
import app.gallery.GalleryLauncher;
import app.gallery.PickerConfig;
import app.gallery.adapter.image.ImageAdapter;

public final class PickerLaunchListener implements View.OnClickListener {

    public final MainActivity activity;

    public PickerLaunchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {

        activity.floatingMenu.close(true);

        // Configure the image picker's limits and messages, then start it.
        GalleryLauncher launcher = new GalleryBuilder(activity, null, null)
                .withAdapter(new ImageAdapter());

        launcher.config.useCamera = false;
        // The picker's result comes back to the activity under this request code, so the
        // activity's result handling must compare against the same number.
        launcher.requestCode = 18568;
        launcher.setLimit(20);

        // config is the same object as launcher.config, so fields set through either name end up
        // in one configuration.
        PickerConfig config = launcher.config;
        config.minCount = 1;
        config.photoLandscapeSpanCount = 6;
        config.statusBarLight = false;
        config.albumSpanCount = 2;
        config.albumLandscapeSpanCount = 4;
        config.useDetailView = false;
        config.showCount = true;
        config.automaticClose = true;

        // Messages are read from resources at click time, so they follow the current locale.
        String limit = activity.getString(R.string.limit_reached);
        launcher.config.messageLimitReached = limit;
        config.messageNothingSelected = activity.getString(R.string.nothing_selected);
        config.titleColor = Color.BLACK;
        launcher.start();

    }
}
