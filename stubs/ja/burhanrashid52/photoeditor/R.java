// Stand-in for PhotoEditor's resource class ja.burhanrashid52.photoeditor.R, written from this project's callers
// only: R.styleable.PhotoEditorView, the attributes PhotoEditorView reads. Index 0 is the image source; the
// library's own attribute photo_src is not in this build's resources, so here it is android:src.
package ja.burhanrashid52.photoeditor;

public final class R {
    public static final class styleable {
        public static final int[] PhotoEditorView = {android.R.attr.src};
    }
}
