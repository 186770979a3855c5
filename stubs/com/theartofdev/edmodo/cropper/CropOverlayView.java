// Stand-in for Android-Image-Cropper's CropOverlayView (the library is not served; see README), written from this
// project's callers only: the crop window over the shown image, kept as fractions of it (whole image at first);
// its edges and corners can be dragged.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropOverlayView extends View {
    /** A crop window is set up for the current image. */
    public boolean mInitializedCropWindow;
    /** The crop window as fractions (0..1) of the shown image. */
    public final RectF window = new RectF(0.0f, 0.0f, 1.0f, 1.0f);

    private static final float MIN_SIZE = 0.1f;
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;

    private final RectF imageBounds = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();
    private int dragged;

    public CropOverlayView(Context context) {
        super(context);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shade.setColor(0x88000000);
    }

    /** Where the image is shown in this view. */
    public void setImageBounds(RectF bounds) {
        imageBounds.set(bounds);
        invalidate();
    }

    /** The crop window covers the whole image again. */
    public void resetCropWindowRect() {
        window.set(0.0f, 0.0f, 1.0f, 1.0f);
    }

    /** The crop window changed; when the change is over (inProgress false) it is drawn again. */
    public void callOnCropWindowChanged(boolean inProgress) {
        if (!inProgress) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInitializedCropWindow || imageBounds.isEmpty()) {
            return false;
        }
        float fx = (event.getX() - imageBounds.left) / imageBounds.width();
        float fy = (event.getY() - imageBounds.top) / imageBounds.height();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = 24 * getResources().getDisplayMetrics().density;
                dragged = 0;
                if (Math.abs(fx - window.left) * imageBounds.width() < slop) {
                    dragged |= LEFT;
                } else if (Math.abs(fx - window.right) * imageBounds.width() < slop) {
                    dragged |= RIGHT;
                }
                if (Math.abs(fy - window.top) * imageBounds.height() < slop) {
                    dragged |= TOP;
                } else if (Math.abs(fy - window.bottom) * imageBounds.height() < slop) {
                    dragged |= BOTTOM;
                }
                return dragged != 0;
            case MotionEvent.ACTION_MOVE:
                if ((dragged & LEFT) != 0) {
                    window.left = Math.max(0.0f, Math.min(fx, window.right - MIN_SIZE));
                }
                if ((dragged & RIGHT) != 0) {
                    window.right = Math.min(1.0f, Math.max(fx, window.left + MIN_SIZE));
                }
                if ((dragged & TOP) != 0) {
                    window.top = Math.max(0.0f, Math.min(fy, window.bottom - MIN_SIZE));
                }
                if ((dragged & BOTTOM) != 0) {
                    window.bottom = Math.min(1.0f, Math.max(fy, window.top + MIN_SIZE));
                }
                invalidate();
                callOnCropWindowChanged(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                callOnCropWindowChanged(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mInitializedCropWindow || imageBounds.isEmpty()) {
            return;
        }
        float left = imageBounds.left + window.left * imageBounds.width();
        float top = imageBounds.top + window.top * imageBounds.height();
        float right = imageBounds.left + window.right * imageBounds.width();
        float bottom = imageBounds.top + window.bottom * imageBounds.height();
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, top, shade);
        canvas.drawRect(imageBounds.left, bottom, imageBounds.right, imageBounds.bottom, shade);
        canvas.drawRect(imageBounds.left, top, left, bottom, shade);
        canvas.drawRect(right, top, imageBounds.right, bottom, shade);
        canvas.drawRect(left, top, right, bottom, border);
    }
}
