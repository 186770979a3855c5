// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.OnSaveBitmap (an interface in the library; here the one
// implementation the code uses, that of a save queued on the filter surface's next render), written from this
// project's callers only: gives the rendered bitmap (or else the source image) to the waiting save task.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public final class OnSaveBitmap {
    public final PhotoEditorView view;
    public final PhotoSaverTask task;

    public OnSaveBitmap(PhotoEditorView view, PhotoSaverTask task) {
        this.view = view;
        this.task = task;
    }

    public void onBitmapReady(Bitmap rendered) {
        task.onBitmapReady(rendered != null ? rendered : view.source.getBitmap());
    }
}
