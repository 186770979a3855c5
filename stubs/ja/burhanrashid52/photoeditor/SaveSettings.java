// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.SaveSettings (builder SaveSettings.Builder), written
// from this project's callers only: the compression format and quality of the saved image.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public final class SaveSettings {
    public final Bitmap.CompressFormat compressFormat;
    public final int compressQuality;

    /** The second argument is unused (callers pass null), as the library's synthetic Kotlin constructor marker. */
    public SaveSettings(Builder builder, Object unused) {
        this.compressFormat = builder.compressFormat;
        this.compressQuality = builder.compressQuality;
    }

    public static final class Builder {
        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        public int compressQuality = 100;
    }
}
