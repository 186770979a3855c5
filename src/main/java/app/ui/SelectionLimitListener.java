/*
 * Opens the gallery picker to add more images to DashboardActivity, capped so the activity holds
 * at most 20. It reaches the activity through the adapter's listener, cast to DashboardCallbacks,
 * and does nothing when no listener is set. The picker gets a limit of 20 minus the current count
 * and a minimum of 1. At 20 or more images a toast is shown instead.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

import app.gallery.GalleryBuilder;
import app.gallery.GalleryLauncher;
import app.gallery.PickerConfig;

public final class SelectionLimitListener implements View.OnClickListener {

    public final ImageAdapter adapter;

    public SelectionLimitListener(ImageAdapter imagePagesAdapter) {
        this.adapter = imagePagesAdapter;
    }

    public final void onClick(View view) {
        ImageAdapter.AdapterListener adapterListener = adapter.listener;
        if (adapterListener != null) {
            final DashboardActivity dashboardActivity = ((DashboardCallbacks) adapterListener).activity;
            // For example, with 14 images the picker allows 6 more, and with 20 it does not open.
            if (dashboardActivity.images.size() < 20) {
                GalleryLauncher launcher = new GalleryBuilder(dashboardActivity, null, null).withAdapter(new app.gallery.adapter.image.ImageAdapter());
                PickerConfig config = launcher.config;
                config.useCamera = false;
                config.photoSpanCount = 5;
                launcher.requestCode = 18568;
                // The limit is computed from the image count at the moment of the tap.
                launcher.setLimit(20 - dashboardActivity.images.size());
                config.minCount = 1;
                config.statusBarLight = false;
                config.photoLandscapeSpanCount = 6;
                config.albumSpanCount = 2;
                config.albumLandscapeSpanCount = 4;
                config.useDetailView = false;
                config.showCount = true;
                config.automaticClose = true;
                // The limit-reached and nothing-selected messages come from the activity's string
                // resources.
                config.messageLimitReached = dashboardActivity.getString(R.string.limit_reached);
                launcher.config.messageNothingSelected = dashboardActivity.getString(R.string.nothing_selected);
                config.titleColor = Color.BLACK;
                launcher.start();
            } else {
                Toast.makeText(dashboardActivity, "Max Limit Riches", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
