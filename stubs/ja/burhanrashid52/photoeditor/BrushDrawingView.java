// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.BrushDrawingView (DrawingView since the library's
// version 3; the library is not used, see README). Written from this project's callers only: a transparent layer
// over the image that records finger strokes with the brush colour and size (or eraser strokes), keeps drawn
// strokes on stack drawShapes and undone ones on stack redoShapes, and paints them into the image's pixels when
// the editor saves.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class BrushDrawingView extends View {
    /** Strokes drawn and shown, oldest first. */
    public final Stack<Stroke> drawShapes = new Stack<>();
    /** Strokes taken back by undo, ready for redo. */
    public final Stack<Stroke> redoShapes = new Stack<>();
    /** Told when a finished stroke adds this view to the editor's list of added views. */
    public BrushViewChangeListener viewChangeListener;

    private boolean drawingMode;
    private boolean eraserMode;
    private float brushSize = 25.0f;
    private int brushColor = Color.BLACK;
    private Stroke current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushDrawingView(Context context) {
        super(context);
        // Own layer, so eraser strokes clear only this view's strokes and not the image beneath.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * One finger stroke: its colour, width in view pixels, eraser flag and the touch points (x, y pairs) in
     * this view's coordinates.
     */
    public static final class Stroke {
        public final int color;
        public final float size;
        public final boolean eraser;
        public final List<float[]> points = new ArrayList<>();

        public Stroke(int color, float size, boolean eraser) {
            this.color = color;
            this.size = size;
            this.eraser = eraser;
        }
    }

    /** Turns drawing with the pen on or off; the pen replaces the eraser. */
    public void setBrushDrawingMode(boolean on) {
        drawingMode = on;
        eraserMode = false;
        if (on) {
            setVisibility(VISIBLE);
        }
    }

    /** Draws with the eraser, at the brush size, until the pen is chosen again. */
    public void brushEraser() {
        drawingMode = true;
        eraserMode = true;
        setVisibility(VISIBLE);
    }

    /** Sets the width of later strokes and goes back to the pen. */
    public void setBrushSize(float size) {
        brushSize = size;
        eraserMode = false;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke ends any redo history.
                redoShapes.clear();
                current = new Stroke(brushColor, brushSize, eraserMode);
                current.points.add(new float[]{event.getX(), event.getY()});
                drawShapes.push(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        current.points.add(new float[]{event.getHistoricalX(i), event.getHistoricalY(i)});
                    }
                    current.points.add(new float[]{event.getX(), event.getY()});
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.points.add(new float[]{event.getX(), event.getY()});
                    current = null;
                    if (viewChangeListener != null) {
                        viewChangeListener.onViewAdd(this);
                    }
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : drawShapes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.size);
            paint.setXfermode(stroke.eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            Path path = new Path();
            float[] first = stroke.points.get(0);
            path.moveTo(first[0], first[1]);
            for (float[] point : stroke.points) {
                path.lineTo(point[0], point[1]);
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Paints the shown strokes into a layer of image pixels (ARGB, width * height), mapping this view onto an
     * image of that size shown centred and scaled to fit, as the source image view shows it. Eraser strokes
     * clear the layer back to transparent.
     */
    public void drawStrokes(int[] layer, int width, int height) {
        float scale = 1.0f;
        float dx = 0.0f;
        float dy = 0.0f;
        if (getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
            dx = (getWidth() - width * scale) / 2.0f;
            dy = (getHeight() - height * scale) / 2.0f;
        }
        for (Stroke stroke : drawShapes) {
            float radius = Math.max(0.5f, stroke.size / 2.0f / scale);
            int color = stroke.eraser ? Color.TRANSPARENT : stroke.color;
            float[] last = stroke.points.get(0);
            for (float[] point : stroke.points) {
                fillSegment(layer, width, height, (last[0] - dx) / scale, (last[1] - dy) / scale,
                        (point[0] - dx) / scale, (point[1] - dy) / scale, radius, color);
                last = point;
            }
        }
    }

    /** Sets every pixel whose centre lies within radius of the segment (x0, y0)-(x1, y1). */
    private static void fillSegment(int[] layer, int width, int height, float x0, float y0, float x1, float y1,
                                    float radius, int color) {
        int minX = Math.max(0, (int) Math.floor(Math.min(x0, x1) - radius));
        int maxX = Math.min(width - 1, (int) Math.ceil(Math.max(x0, x1) + radius));
        int minY = Math.max(0, (int) Math.floor(Math.min(y0, y1) - radius));
        int maxY = Math.min(height - 1, (int) Math.ceil(Math.max(y0, y1) + radius));
        float vx = x1 - x0;
        float vy = y1 - y0;
        float length2 = vx * vx + vy * vy;
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                float px = x + 0.5f - x0;
                float py = y + 0.5f - y0;
                float t = length2 == 0.0f ? 0.0f : Math.max(0.0f, Math.min(1.0f, (px * vx + py * vy) / length2));
                float ex = px - t * vx;
                float ey = py - t * vy;
                if (ex * ex + ey * ey <= radius * radius) {
                    layer[y * width + x] = color;
                }
            }
        }
    }
}
