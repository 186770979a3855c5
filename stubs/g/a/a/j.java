// Stand-in for PhotoEditor's source-image change listener (obfuscated name g.a.a.j), written from this project's
// callers only: hands each new source bitmap to the filter surface of its PhotoEditorView.
package g.a.a;

import android.graphics.Bitmap;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class j {
    public final PhotoEditorView view;

    public j(PhotoEditorView view) {
        this.view = view;
    }

    public void a(Bitmap bitmap) {
        if (view.filterView != null) {
            view.filterView.a(bitmap);
        }
    }
}
