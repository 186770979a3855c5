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

        // The floating menu is collapsed before the picker opens over it.
        activity.floatingMenu.close(true);

        // Configure the image picker's limits and messages, then start it.
        GalleryLauncher addObjectBuilder = new GalleryBuilder(activity, null, null)
                .withAdapter(new ImageAdapter());

        // Picker setup is done entirely through builder fields; values are kept as they stand.
        addObjectBuilder.config.useCamera = false;
        addObjectBuilder.requestCode = 18568;
        // Caps the selection at 20 images; the limit_reached text below is what the picker shows
        // when it is hit.
        addObjectBuilder.setLimit(20);

        PickerConfig basePickerBuilder = addObjectBuilder.config;
        basePickerBuilder.minCount = 1;
        basePickerBuilder.photoLandscapeSpanCount = 6;
        basePickerBuilder.statusBarLight = false;
        basePickerBuilder.albumSpanCount = 2;
        basePickerBuilder.albumLandscapeSpanCount = 4;
        basePickerBuilder.useDetailView = false;
        basePickerBuilder.showCount = true;
        basePickerBuilder.automaticClose = true;

        String limit = activity.getString(R.string.limit_reached);
        addObjectBuilder.config.messageLimitReached = limit;
        basePickerBuilder.messageNothingSelected = activity.getString(R.string.nothing_selected);
        basePickerBuilder.titleColor = Color.BLACK;
        // Starts the picker; every setting must be assigned before this call.
        addObjectBuilder.start();

    }
}
