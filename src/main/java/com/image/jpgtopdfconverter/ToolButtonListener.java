package com.image.jpgtopdfconverter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import g.a.a.a;
import g.a.a.b_2;
import g.a.a.i_2;

import java.util.List;

// Click handler shared by the editor's tool buttons; action selects the tool.
public final class ToolButtonListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * action picks the case in onClick and target is always cast to EditorActivity, so no other
     * object type may be passed.
     */
    public ToolButtonListener(int i, Object object) {
        action = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Codes in use: 0 back, 1 flip, 2 rotate, 3 crop mode, 4 pen mode, 5 pen, 6 eraser, 7
        // undo, 8 redo, 9 reset. Any other code throws.
        switch (action) {
            case 0:
                ((EditorActivity) target).onBackPressed();
                return;
            case 1:
                CropImageView cropImageView = (CropImageView) ((EditorActivity) target).findCachedView(R.id.cropView);
                // Toggles the flag and lays the crop image out again at the current size so the
                // change shows at once.
                cropImageView.n = !cropImageView.n;
                cropImageView.a(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                return;
            case 2:
                ((CropImageView) ((EditorActivity) target).findCachedView(R.id.cropView)).e(90);
                return;
            case 3:
                ((EditorActivity) target).cropMode = true;
                ((EditorActivity) target).toggleEditMode();
                return;
            case 4:
                ((EditorActivity) target).cropMode = false;
                ((EditorActivity) target).toggleEditMode();
                return;
            // Brush mode on and the pen button highlighted; isActivePen tells the brush-size
            // listener not to switch back to the eraser.
            case 5:
                ((EditorActivity) target).isActivePen = true;
                i_2 editor = ((EditorActivity) target).photoEditor;
                if (editor == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
                    throw null;
                }
                g.a.a.a brush = editor.c;
                if (brush != null) {
                    brush.setBrushDrawingMode(true);
                }
                ImageButton imageButton = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnActivePen);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageButton, "btnActivePen");
                imageButton.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.editor_item_active)));
                ImageButton imageButton2 = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnErasure);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageButton2, "btnErasure");
                imageButton2.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.white)));
                return;
            // Switches to the eraser and swaps the highlight from the pen button to the eraser
            // button.
            case 6:
                ((EditorActivity) target).isActivePen = false;
                i_2 editor2 = ((EditorActivity) target).photoEditor;
                if (editor2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
                    throw null;
                }
                editor2.b();
                ImageButton imageButton3 = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnErasure);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageButton3, "btnErasure");
                imageButton3.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.editor_item_active)));
                ImageButton imageButton4 = (ImageButton) ((EditorActivity) target).findCachedView(R.id.btnActivePen);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageButton4, "btnActivePen");
                imageButton4.setImageTintList(ColorStateList.valueOf(((EditorActivity) target).getResources().getColor(R.color.white)));
                return;
            // Undo takes the newest entry in d: a stroke entry removes the last stroke, any other
            // view is detached; either way the entry moves to e so redo can bring it back.
            case 7:
                i_2 photoEditor = EditorActivity.getPhotoEditor((EditorActivity) target);
                if (photoEditor.d.size() > 0) {
                    List<View> list = photoEditor.d;
                    View view2 = list.get(list.size() - 1);
                    // For a stroke, the view stays attached: the stroke moves from stack f to
                    // stack g and the entry moves from d to e.
                    if (view2 instanceof a) {
                        g.a.a.a undoBrush = photoEditor.c;
                        if (undoBrush != null) {
                            // Empty f means no stroke to undo, but the entry is still moved from d
                            // to e.
                            if (!undoBrush.f.empty()) {
                                undoBrush.g.push(undoBrush.f.pop());
                                undoBrush.invalidate();
                            }
                            b_2 undoListener = undoBrush.n;
                            if (undoListener != null) {
                                i_2 listenerEditor = (i_2) undoListener;
                                if (listenerEditor.d.size() > 0) {
                                    List<View> list2 = listenerEditor.d;
                                    View view3 = list2.remove(list2.size() - 1);
                                    if (!(view3 instanceof a)) {
                                        listenerEditor.b.removeView(view3);
                                    }
                                    listenerEditor.e.add(view3);
                                }
                            }
                            undoBrush.f.empty();
                        }
                    } else {
                        List<View> list3 = photoEditor.d;
                        View removedView = list3.remove(list3.size() - 1);
                        photoEditor.b.removeView(removedView);
                        photoEditor.e.add(removedView);
                    }
                }
                photoEditor.d.size();
                return;
            // Redo mirrors undo: the newest entry in e goes back to d, a stroke returns from g to
            // f, and a detached view is attached again.
            case 8:
                i_2 photoEditor2 = EditorActivity.getPhotoEditor((EditorActivity) target);
                if (photoEditor2.e.size() > 0) {
                    List<View> list4 = photoEditor2.e;
                    View view4 = list4.get(list4.size() - 1);
                    if (view4 instanceof a) {
                        g.a.a.a redoBrush = photoEditor2.c;
                        if (redoBrush != null) {
                            if (!redoBrush.g.empty()) {
                                redoBrush.f.push(redoBrush.g.pop());
                                redoBrush.invalidate();
                            }
                            b_2 redoListener = redoBrush.n;
                            if (redoListener != null) {
                                ((i_2) redoListener).d(redoBrush);
                            }
                            redoBrush.g.empty();
                        }
                    } else {
                        List<View> list5 = photoEditor2.e;
                        View restoredView = list5.remove(list5.size() - 1);
                        photoEditor2.b.addView(restoredView);
                        photoEditor2.d.add(restoredView);
                        restoredView.getTag();
                    }
                }
                photoEditor2.e.size();
                return;
            // Resets both editors: clears the drawing, then returns the crop view to scale 1, no
            // offset, the starting rotation and no flips, and lays it out again.
            case 9:
                EditorActivity.getPhotoEditor((EditorActivity) target).c();
                CropImageView cropView = (CropImageView) ((EditorActivity) target).findCachedView(R.id.cropView);
                cropView.F = 1.0f;
                cropView.G = 0.0f;
                cropView.H = 0.0f;
                cropView.m = cropView.l;
                cropView.n = false;
                cropView.o = false;
                cropView.a(cropView.getWidth(), cropView.getHeight(), false, false);
                CropOverlayView cropOverlayView = cropView.d_3;
                // The crop window is reset only when D is set on the overlay.
                if (cropOverlayView.D) {
                    cropOverlayView.f();
                    cropOverlayView.invalidate();
                    cropOverlayView.b(false);
                }
                Toast.makeText((EditorActivity) target, "Reset All", Toast.LENGTH_SHORT).show();
                return;
            default:
                throw null;
        }
    }
}
