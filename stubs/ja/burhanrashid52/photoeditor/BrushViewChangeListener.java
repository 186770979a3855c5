// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.BrushViewChangeListener, written from this project's
// callers only: the brush view tells it when a stroke adds the view to the editor's list of added views.
package ja.burhanrashid52.photoeditor;

public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
}
