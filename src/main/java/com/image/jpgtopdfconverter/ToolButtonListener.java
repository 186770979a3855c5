/*
 * Dispatches clicks from the editor's buttons to one of ten actions, chosen by the code given at
 * construction: 0 back, 1 horizontal flip, 2 rotate, 3 crop mode, 4 drawing mode, 5 pen, 6 eraser,
 * 7 undo, 8 redo, 9 reset. Every action casts target to EditorActivity and works directly on its
 * public fields, its cached views, and the PhotoEditor and CropImageView state. Undo and redo keep
 * the editor's addedViews and redoViews lists in step with the brush view's drawShapes and
 * redoShapes stacks.
 */
package com.image.jpgtopdfconverter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import ja.burhanrashid52.photoeditor.BrushDrawingView;
import ja.burhanrashid52.photoeditor.BrushViewChangeListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.List;

// Click handler shared by the editor's tool buttons; action selects the tool.
public final class ToolButtonListener implements View.OnClickListener {

    /**
     * Action code fixed at construction; EditorActivity passes the codes 0 to 9.
     */
    public final int action;
    /**
     * Held as Object but cast to EditorActivity by every action, so any other object fails with
     * ClassCastException on click.
     */
    public final Object target;

    public ToolButtonListener(int code, Object object) {
        action = code;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((EditorActivity) target).onBackPressed();
                return;
            case 1:
                // Each click inverts the horizontal flip and redraws the image matrix, so two
                // clicks restore the original orientation.
                CropImageView cropImageView = (CropImageView) ((EditorActivity) target).findCachedView(R.id.cropView);
                cropImageView.mFlipHorizontally = !cropImageView.mFlipHorizontally;
                cropImageView.applyImageMatrix(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                return;
            case 2:
                ((CropImageView) ((EditorActivity) target).findCachedView(R.id.cropView)).rotateImage(90);
                return;
            // Modes change by setting cropMode first and then calling toggleEditMode, which only
            // reads the flag to update the screen.
            case 3:
                ((EditorActivity) target).cropMode = true;
                ((EditorActivity) target).toggleEditMode();
                return;
            case 4:
                ((EditorActivity) target).cropMode = false;
                ((EditorActivity) target).toggleEditMode();
                return;
            // The pen tool turns brush drawing back on and moves the active tint from the eraser
            // button to the pen button. Setting isActivePen to true stops the size slider from
            // re-applying the eraser.
            case 5:
                ((EditorActivity) target).isActivePen = true;
                PhotoEditor editor = ((EditorActivity) target).photoEditor;
                if (editor == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
                    throw null;
                }
                BrushDrawingView brush = editor.brushDrawingView;
                if (brush != null) {
                    brush.setBrushDrawingMode(true);
                }
                ImageButton activePenButton = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnActivePen);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activePenButton, "btnActivePen");
                activePenButton.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.editor_item_active)));
                ImageButton inactiveEraserButton = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnErasure);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inactiveEraserButton, "btnErasure");
                inactiveEraserButton.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.white)));
                return;
            // The eraser tool switches the brush to erasing through brushEraser. Setting
            // isActivePen to false makes later size changes re-apply it.
            case 6:
                ((EditorActivity) target).isActivePen = false;
                PhotoEditor eraserEditor = ((EditorActivity) target).photoEditor;
                if (eraserEditor == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
                    throw null;
                }
                eraserEditor.brushEraser();
                ImageButton activeEraserButton = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnErasure);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activeEraserButton, "btnErasure");
                activeEraserButton.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.editor_item_active)));
                ImageButton inactivePenButton = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnActivePen);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inactivePenButton, "btnActivePen");
                inactivePenButton.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.white)));
                return;
            // Undo takes the newest entry in addedViews: a stroke entry removes the last stroke, any
            // other view is detached; either way the entry moves to redoViews so redo can bring it
            // back.
            case 7:
                PhotoEditor photoEditor = EditorActivity.getPhotoEditor((EditorActivity) target);
                // Nothing is undone when addedViews is empty.
                if (photoEditor.addedViews.size() > 0) {
                    List<View> addedViews = photoEditor.addedViews;
                    // The newest entry decides whether a single stroke or a whole view is undone.
                    View lastAdded = addedViews.get(addedViews.size() - 1);
                    // For a stroke, the view stays attached: the stroke moves from stack drawShapes
                    // to stack redoShapes and the entry moves from addedViews to redoViews.
                    if (lastAdded instanceof BrushDrawingView) {
                        BrushDrawingView undoBrush = photoEditor.brushDrawingView;
                        if (undoBrush != null) {
                            // Empty drawShapes means no stroke to undo, but the entry is still
                            // moved from addedViews to redoViews.
                            if (!undoBrush.drawShapes.empty()) {
                                // The popped stroke is kept in redoShapes so redo can restore it;
                                // invalidate redraws the brush view without it.
                                undoBrush.redoShapes.push(undoBrush.drawShapes.pop());
                                undoBrush.invalidate();
                            }
                            BrushViewChangeListener undoListener = undoBrush.viewChangeListener;
                            if (undoListener != null) {
                                // The brush view's change listener is cast to PhotoEditor to reach
                                // its view lists.
                                PhotoEditor listenerEditor = (PhotoEditor) undoListener;
                                if (listenerEditor.addedViews.size() > 0) {
                                    List<View> listenerViews = listenerEditor.addedViews;
                                    View undoneView = listenerViews.remove(listenerViews.size() - 1);
                                    if (!(undoneView instanceof BrushDrawingView)) {
                                        listenerEditor.photoEditorView.removeView(undoneView);
                                    }
                                    listenerEditor.redoViews.add(undoneView);
                                }
                            }
                            undoBrush.drawShapes.empty();
                        }
                    } else {
                        List<View> undoViews = photoEditor.addedViews;
                        View removedView = undoViews.remove(undoViews.size() - 1);
                        photoEditor.photoEditorView.removeView(removedView);
                        photoEditor.redoViews.add(removedView);
                    }
                }
                photoEditor.addedViews.size();
                return;
            // Redo mirrors undo: the newest entry in redoViews goes back to addedViews, a stroke
            // returns from redoShapes to drawShapes, and a detached view is attached again.
            case 8:
                PhotoEditor redoEditor = EditorActivity.getPhotoEditor((EditorActivity) target);
                // Nothing is redone when redoViews is empty.
                if (redoEditor.redoViews.size() > 0) {
                    List<View> redoViews = redoEditor.redoViews;
                    View lastUndone = redoViews.get(redoViews.size() - 1);
                    if (lastUndone instanceof BrushDrawingView) {
                        BrushDrawingView redoBrush = redoEditor.brushDrawingView;
                        if (redoBrush != null) {
                            if (!redoBrush.redoShapes.empty()) {
                                // The newest undone stroke returns to drawShapes and is drawn
                                // again after invalidate.
                                redoBrush.drawShapes.push(redoBrush.redoShapes.pop());
                                redoBrush.invalidate();
                            }
                            // For a stroke, the editor is told through onViewAdd that the brush
                            // view was added.
                            BrushViewChangeListener redoListener = redoBrush.viewChangeListener;
                            if (redoListener != null) {
                                ((PhotoEditor) redoListener).onViewAdd(redoBrush);
                            }
                            redoBrush.redoShapes.empty();
                        }
                    } else {
                        List<View> restoreViews = redoEditor.redoViews;
                        View restoredView = restoreViews.remove(restoreViews.size() - 1);
                        // A non-stroke view is attached to the editor view again and recorded as
                        // added.
                        redoEditor.photoEditorView.addView(restoredView);
                        redoEditor.addedViews.add(restoredView);
                        restoredView.getTag();
                    }
                }
                redoEditor.redoViews.size();
                return;
            case 9:
                // Reset clears every added view from the editor. It then returns the crop view to
                // zoom 1, zero offsets, its initial rotation and no flips, and redraws its matrix.
                EditorActivity.getPhotoEditor((EditorActivity) target).clearAllViews();
                CropImageView cropView = (CropImageView) ((EditorActivity) target).findCachedView(R.id.cropView);
                cropView.mZoom = 1.0f;
                cropView.mZoomOffsetX = 0.0f;
                cropView.mZoomOffsetY = 0.0f;
                cropView.mDegreesRotated = cropView.mInitialDegreesRotated;
                cropView.mFlipHorizontally = false;
                cropView.mFlipVertically = false;
                cropView.applyImageMatrix(cropView.getWidth(), cropView.getHeight(), false, false);
                // The crop overlay is reset and redrawn only after it has a crop window, and it
                // then reports the change through callOnCropWindowChanged.
                CropOverlayView cropOverlayView = cropView.mCropOverlayView;
                // The crop window is reset only once the overlay has one.
                if (cropOverlayView.mInitializedCropWindow) {
                    cropOverlayView.resetCropWindowRect();
                    cropOverlayView.invalidate();
                    cropOverlayView.callOnCropWindowChanged(false);
                }
                // The toast text is a fixed English string, not a resource, so it does not follow
                // the saved language.
                Toast.makeText((EditorActivity) target, "Reset All", Toast.LENGTH_SHORT).show();
                return;
            default:
                throw null;
        }
    }
}
