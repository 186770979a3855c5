// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.PhotoEditor (builder PhotoEditor.Builder, save listener
// PhotoEditor.OnSaveListener), written from this project's callers only: holds the PhotoEditorView
// photoEditorView, its brush view brushDrawingView, the list addedViews (a brush view entry per stroke) and the
// list redoViews of views taken back by undo; switches to the eraser, clears everything, and takes a stroke's
// entry back from redoViews when the brush view adds it again.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditor implements BrushViewChangeListener {
    public final PhotoEditorView photoEditorView;
    public final BrushDrawingView brushDrawingView;
    public final List<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();

    public PhotoEditor(Builder builder) {
        this.photoEditorView = builder.photoEditorView;
        this.brushDrawingView = builder.photoEditorView.getBrushDrawingView();
        if (brushDrawingView != null) {
            brushDrawingView.viewChangeListener = this;
        }
    }

    /** Draws with the eraser. */
    public void brushEraser() {
        if (brushDrawingView != null) {
            brushDrawingView.brushEraser();
        }
    }

    /** Removes all strokes and added views, and forgets undo and redo. */
    public void clearAllViews() {
        for (View view : addedViews) {
            if (!(view instanceof BrushDrawingView)) {
                photoEditorView.removeView(view);
            }
        }
        addedViews.clear();
        redoViews.clear();
        if (brushDrawingView != null) {
            brushDrawingView.drawShapes.clear();
            brushDrawingView.redoShapes.clear();
            brushDrawingView.invalidate();
        }
    }

    /**
     * The brush view has a stroke again: its entry goes to addedViews. A redo takes its entry back from redoViews;
     * once the brush has nothing left to redo (always so after a new stroke), no brush entry stays in redoViews.
     */
    @Override
    public void onViewAdd(BrushDrawingView brushView) {
        if (brushView.redoShapes.empty()) {
            redoViews.removeIf(view -> view instanceof BrushDrawingView);
        } else if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(brushView);
    }

    public static final class Builder {
        public final Context context;
        public final PhotoEditorView photoEditorView;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
        }
    }

    /** Told how a save ended: onSuccess(path) when written, onFailure(exception) when it failed. */
    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }
}
