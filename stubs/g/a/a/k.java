// Stand-in for PhotoEditor's "filter surface rendered" callback (obfuscated name g.a.a.k), written from this
// project's callers only: gives the rendered bitmap (or else the source image) to the waiting save task.
package g.a.a;

import android.graphics.Bitmap;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class k {
    public final PhotoEditorView view;
    public final h_2 task;

    public k(PhotoEditorView view, h_2 task) {
        this.view = view;
        this.task = task;
    }

    public void a(Bitmap rendered) {
        task.a(rendered != null ? rendered : view.source.a());
    }
}
