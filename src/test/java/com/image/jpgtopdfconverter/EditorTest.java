/*
 * Runs EditorActivity on a 400x200 four-colour PNG and checks the file that done saves into the
 * app's external Documents folder: a JPEG in crop mode, a PNG in pen mode. Colours are sampled at
 * the centre of each quadrant and compared with a tolerance below 24 per channel, so JPEG loss and
 * resampling pass while a rotation, flip or stroke in the wrong place fails. Tests click done more
 * than once and decode each result, which lets undo, redo and reset be checked one after another.
 */
package com.image.jpgtopdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import testutil.TestSupport;

/**
 * Job 6, EditorActivity: crop mode (rotate, flip, crop to a new JPEG), pen mode (strokes saved into a
 * PNG, undo, redo), reset, and done without the storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Wider than tall, so a quarter turn shows up as swapped width and height.
     */
    private static final int W = 400;
    private static final int H = 200;
    private static final int YELLOW = Color.rgb(255, 255, 0);

    private Uri source;

    /** A 400x200 PNG in quadrants: red top-left, blue top-right, green bottom-left, yellow bottom-right. */
    @Before
    public void makeImage() throws IOException {
        // Row-major fill: pixel (x, y) sits at y * W + x, so (300, 150) is index 60300, in the
        // bottom-right quadrant, yellow.
        int[] pixels = new int[W * H];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                pixels[y * W + x] = y < H / 2 ? (x < W / 2 ? Color.RED : Color.BLUE) : (x < W / 2 ? Color.GREEN : YELLOW);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, W, 0, 0, W, H);
        source = Uri.fromFile(TestSupport.writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png"), bitmap));
        // Granted for every test; the last test replaces it with a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The crop extra picks crop mode (true) or pen mode (false).
     */
    private EditorActivity start(boolean crop) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .setData(source).putExtra("crop", crop);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    private static void click(EditorActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks done and decodes the file returned with RESULT_OK. */
    private static Bitmap done(EditorActivity activity, String extension) {
        click(activity, R.id.btnDone);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is a file uri, so its path names the saved file, which must sit directly in
        // the external Documents dir; decodeFile returns null for a file it cannot read, failing
        // the caller's next check.
        Uri result = shadowOf(activity).getResultIntent().getData();
        File file = new File(result.getPath());
        assertTrue(file.getName().endsWith(extension));
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), file.getParentFile());
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Each of red, green and blue must differ by at most 23; alpha is ignored, so a JPEG red of
     * 0xFE0102 still passes as Color.RED.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    /** Top-left, top-right, bottom-left, bottom-right quadrant colours. */
    private static void assertQuadrants(Bitmap bitmap, int tl, int tr, int bl, int br) {
        // For a 400x200 bitmap the samples are (100,50), (300,50), (100,150) and (300,150).
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        assertColor(tl, bitmap.getPixel(w / 4, h / 4));
        assertColor(tr, bitmap.getPixel(3 * w / 4, h / 4));
        assertColor(bl, bitmap.getPixel(w / 4, 3 * h / 4));
        assertColor(br, bitmap.getPixel(3 * w / 4, 3 * h / 4));
    }

    /** A horizontal stroke across the brush layer at a quarter of its height (the image's top half). */
    private static void drawStroke(EditorActivity activity) {
        View brush = activity.photoEditor.brushDrawingView;
        assertTrue(brush.getWidth() > 0 && brush.getHeight() > 0);
        // The stroke runs from 10% to 90% of the width at a quarter of the height, so it crosses
        // the top-left sample point (W/4, H/4) and stays clear of the bottom half.
        float y = brush.getHeight() / 4f;
        // All three events share down time t, with event times 10 ms apart, so the brush sees one
        // down-move-up gesture.
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, brush.getWidth() * 0.1f, y, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, brush.getWidth() * 0.5f, y, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, brush.getWidth() * 0.9f, y, 0));
    }

    @Test
    public void rotateAndFlipGiveTheCroppedJpeg() throws IOException {
        EditorActivity activity = start(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cropView).getVisibility());
        click(activity, R.id.btnRotate);
        click(activity, R.id.btnFlip);

        Bitmap cropped = done(activity, ".jpg");
        // A quarter turn swaps the size: 200 wide, 400 high.
        assertEquals(H, cropped.getWidth());
        assertEquals(W, cropped.getHeight());
        // Turned clockwise (green, red / yellow, blue), then mirrored left to right.
        assertQuadrants(cropped, Color.RED, Color.GREEN, Color.BLUE, YELLOW);
        // A JPEG file starts with the bytes FF D8; read big-endian as one 16-bit value they make
        // 0xFFD8.
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(shadowOf(activity).getResultIntent().getData().getPath())) {
            in.read(head);
        }
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void penStrokeIsSavedAndUndoRedoTakeItBackAndForth() {
        EditorActivity activity = start(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photoEditorView).getVisibility());
        RecyclerView colors = activity.findViewById(R.id.rvColors);
        // Picks the third swatch (adapter position 2); the stroke is then compared with
        // R.color.color3.
        colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        int penColor = activity.getColor(R.color.color3);
        drawStroke(activity);

        Bitmap drawn = done(activity, ".png");
        assertEquals(W, drawn.getWidth());
        // The top-left sample lies on the stroke and takes the pen colour; the bottom-left one
        // stays green because the stroke stays in the top half.
        assertColor(penColor, drawn.getPixel(W / 4, H / 4));
        assertColor(Color.GREEN, drawn.getPixel(W / 4, 3 * H / 4));

        click(activity, R.id.btnUndo);
        // Undo removes the stroke, so done saves the original quadrants; redo then brings the pen
        // colour back at the same point.
        assertQuadrants(done(activity, ".png"), Color.RED, Color.BLUE, Color.GREEN, YELLOW);

        click(activity, R.id.btnRedo);
        assertColor(penColor, done(activity, ".png").getPixel(W / 4, H / 4));
    }

    @Test
    public void eraserTakesOutTheStrokeUnderIt() {
        EditorActivity activity = start(false);
        drawStroke(activity);
        // The eraser clears isActivePen; a second stroke along the same line erases the first,
        // leaving the original colours.
        click(activity, R.id.btnErasure);
        assertFalse(activity.isActivePen);
        drawStroke(activity);
        assertQuadrants(done(activity, ".png"), Color.RED, Color.BLUE, Color.GREEN, YELLOW);
    }

    @Test
    public void resetUndoesDrawingRotationAndFlip() {
        EditorActivity activity = start(false);
        drawStroke(activity);
        // Draws in pen mode, then switches to crop mode to rotate and flip; reset must undo all
        // three, so the crop JPEG is 400 wide again and the pen PNG no longer shows the stroke.
        click(activity, R.id.btnCrop);
        click(activity, R.id.btnRotate);
        click(activity, R.id.btnFlip);

        click(activity, R.id.btnReset);
        Bitmap cropped = done(activity, ".jpg");
        assertEquals(W, cropped.getWidth());
        assertQuadrants(cropped, Color.RED, Color.BLUE, Color.GREEN, YELLOW);
        click(activity, R.id.btnPen);
        assertQuadrants(done(activity, ".png"), Color.RED, Color.BLUE, Color.GREEN, YELLOW);
    }

    /** The app's own folder needs no storage permission. */
    @Test
    public void withoutStoragePermissionDoneStillSaves() {
        // Replaces the grant from makeImage; done must still return RESULT_OK with a full-width
        // JPEG.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditorActivity activity = start(true);
        assertEquals(W, done(activity, ".jpg").getWidth());
        assertTrue(activity.isFinishing());
    }
}
