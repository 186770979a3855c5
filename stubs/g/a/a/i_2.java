// Stand-in for PhotoEditor's editor (obfuscated name g.a.a.i_2, builder i_2.a, save listener i_2.b_2), written
// from this project's callers only: holds the PhotoEditorView b, its brush view c, the list d of added views
// (a brush view entry per stroke) and the list e of views taken back by undo; switches to the eraser, clears
// everything, and takes a stroke's entry back from e when the brush view adds it again.
package g.a.a;

import android.content.Context;
import android.view.View;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

public class i_2 implements g.a.a.b_2 {
    public final PhotoEditorView b;
    public final g.a.a.a c;
    public final List<View> d = new ArrayList<>();
    public final List<View> e = new ArrayList<>();

    public i_2(a builder) {
        this.b = builder.view;
        this.c = builder.view.getBrushDrawingView();
        if (c != null) {
            c.n = this;
        }
    }

    /** Draws with the eraser. */
    public void b() {
        if (c != null) {
            c.setBrushEraserMode();
        }
    }

    /** Removes all strokes and added views, and forgets undo and redo. */
    public void c() {
        for (View view : d) {
            if (!(view instanceof g.a.a.a)) {
                b.removeView(view);
            }
        }
        d.clear();
        e.clear();
        if (c != null) {
            c.f.clear();
            c.g.clear();
            c.invalidate();
        }
    }

    /**
     * The brush view has a stroke again: its entry goes to d. A redo takes its entry back from e; once the
     * brush has nothing left to redo (always so after a new stroke), no brush entry stays in e.
     */
    @Override
    public void d(g.a.a.a brushView) {
        if (brushView.g.empty()) {
            e.removeIf(view -> view instanceof g.a.a.a);
        } else if (e.size() > 0) {
            e.remove(e.size() - 1);
        }
        d.add(brushView);
    }

    public static final class a {
        public final Context context;
        public final PhotoEditorView view;

        public a(Context context, PhotoEditorView view) {
            this.context = context;
            this.view = view;
        }
    }

    /** Told how a save ended: a(path) when written, b(exception) when it failed. */
    public interface b_2 {
        void a(String path);

        void b(Exception exception);
    }
}
