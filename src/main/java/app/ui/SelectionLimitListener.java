package app.ui;

import android.view.View;
import android.widget.Toast;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

import app.gallery.GalleryBuilder;
import app.gallery.GalleryLauncher;
import app.gallery.PickerConfig;

/**
 * Opens the image picker for more pages, allowing at most 20 images in total.
 */
public final class SelectionLimitListener implements View.OnClickListener {

    public final ImageAdapter adapter;

    public SelectionLimitListener(ImageAdapter imagePagesAdapter) {
        this.adapter = imagePagesAdapter;
    }

    public final void onClick(View view) {
        // The adapter listener has to be a DashboardCallbacks or the cast fails.
        ImageAdapter.AdapterListener adapterListener = adapter.listener;
        if (adapterListener != null) {
            final DashboardActivity dashboardActivity = ((DashboardCallbacks) adapterListener).activity;
            if (dashboardActivity.images.size() < 20) {
                GalleryLauncher creator = new GalleryBuilder(dashboardActivity, null, null).withAdapter(new app.gallery.adapter.image.ImageAdapter());
                PickerConfig settings = creator.config;
                settings.useCamera = false;
                settings.photoSpanCount = 5;
                creator.requestCode = 18568;
                // Only the remaining room is offered, for example 20 - 13 = 7 more images.
                creator.setLimit(20 - dashboardActivity.images.size());
                PickerConfig settings2 = creator.config;
                settings2.minCount = 1;
                settings2.statusBarLight = false;
                settings2.photoLandscapeSpanCount = 6;
                settings2.albumSpanCount = 2;
                settings2.albumLandscapeSpanCount = 4;
                settings2.useDetailView = false;
                settings2.showCount = true;
                settings2.automaticClose = true;
                settings2.messageLimitReached = dashboardActivity.getString(R.string.limit_reached);
                creator.config.messageNothingSelected = dashboardActivity.getString(R.string.nothing_selected);
                PickerConfig settings3 = creator.config;
                // -16777216 is 0xFF000000, opaque black as an ARGB int.
                settings3.titleColor = -16777216;
                creator.start();
            } else {
                // At 20 or more images the picker is not opened.
                Toast.makeText(dashboardActivity, "Max Limit Riches", 0).show();
            }
        }
    }
}
