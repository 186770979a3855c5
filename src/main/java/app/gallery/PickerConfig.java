package app.gallery;

import android.graphics.Color;
import android.net.Uri;

import app.gallery.adapter.image.ImageAdapter;

import java.util.ArrayList;

/**
 * Settings of one picker launch. One shared object: GalleryBuilder resets it, the launching
 * listeners set it, and the album and picker screens read it (they also keep the current
 * selection in selectedImages).
 */
public final class PickerConfig {
    public ImageAdapter imageAdapter;
    public ArrayList<Uri> selectedImages = new ArrayList<>();
    public int maxCount;
    public int minCount;
    public boolean startWithoutSelection;
    public boolean startInAllView;

    // Texts and sizes left null / Integer.MAX_VALUE are filled with defaults by GalleryLauncher.start().
    public String messageNothingSelected;
    public String messageLimitReached;
    public String titleAllView;
    public String titleAlbum;
    public int albumThumbnailSize;

    // Grid columns of the picker (photo) and album screens, portrait and landscape.
    public int photoSpanCount;
    public int photoLandscapeSpanCount;
    public int albumSpanCount;
    public int albumLandscapeSpanCount;

    // Title text colour of both screens; showCount adds "(chosen/max)" to the picker's title.
    public int titleColor;
    public boolean showCount;

    // Set by the launching listeners; the stand-in screens do not use them.
    public boolean useCamera;
    public boolean statusBarLight;
    public boolean useDetailView;
    public boolean automaticClose;

    /**
     * Runs reset() so a new object starts with the same defaults a later reset gives.
     */
    public PickerConfig() {
        reset();
    }

    /** Drops the settings and the selection of any earlier launch. */
    public final void reset() {
        imageAdapter = null;
        // A new list rather than clear(), so a screen still holding the old list keeps its
        // contents.
        selectedImages = new ArrayList<>();
        // Allows 1 to 10 images per launch unless a listener changes these limits.
        maxCount = 10;
        minCount = 1;
        startWithoutSelection = true;
        startInAllView = false;
        messageNothingSelected = null;
        messageLimitReached = null;
        titleAllView = null;
        titleAlbum = null;
        albumThumbnailSize = Integer.MAX_VALUE;
        photoSpanCount = 4;
        photoLandscapeSpanCount = 6;
        albumSpanCount = 1;
        albumLandscapeSpanCount = 2;
        useCamera = false;
        statusBarLight = false;
        useDetailView = false;
        showCount = true;
        automaticClose = false;
        // reset() puts the title colour back to white for every launch.
        titleColor = Color.WHITE;
    }

    public static final class Holder {
        /**
         * Holds no state; the shared settings live in the static config field.
         */
        public static final Holder INSTANCE = new Holder();
        /** The one settings object every launch and screen shares. */
        public static final PickerConfig config = new PickerConfig();

        /**
         * Private so INSTANCE stays the only Holder.
         */
        private Holder() {
        }
    }
}
