package app.gallery.keys;

/**
 * Keys and request codes shared by the gallery screens.
 */
public final class ExtraKeys {
    /** Result extra holding the chosen images as an ArrayList of Uri. */
    public static final String INTENT_PATH = "intent_path";
    /** Request code of the picker opened from the album list. */
    public static final int ALBUM_REQUEST_CODE = 129;

    /** Intent extras of the picker screen: the Album shown and its position in the album list. */
    public enum PickerExtra {
        /**
         * Extra keys are these constant names, as PickerExtra.ALBUM.name, so renaming a constant
         * changes the key.
         */
        ALBUM,
        POSITION
    }
}
