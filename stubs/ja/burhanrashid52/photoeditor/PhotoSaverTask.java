// Stand-in for PhotoEditor's save task (ja.burhanrashid52.photoeditor.PhotoSaverTask), written from this
// project's callers only: paints the editor's strokes over the source image's pixels and writes the result to the
// path, in the format and quality of the save settings, then tells the listener (on the calling thread).
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoSaverTask {
    public final PhotoEditor editor;
    public final String path;
    public final SaveSettings settings;
    public final PhotoEditor.OnSaveListener listener;

    public PhotoSaverTask(PhotoEditor editor, String path, SaveSettings settings, PhotoEditor.OnSaveListener listener) {
        this.editor = editor;
        this.path = path;
        this.settings = settings;
        this.listener = listener;
    }

    public void onBitmapReady(Bitmap source) {
        if (source == null) {
            listener.onFailure(new IllegalStateException("No image to save"));
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] layer = new int[width * height];
        if (editor.brushDrawingView != null) {
            editor.brushDrawingView.drawStrokes(layer, width, height);
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = over(layer[i], pixels[i]);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        try (FileOutputStream out = new FileOutputStream(path)) {
            result.compress(settings.compressFormat, settings.compressQuality, out);
        } catch (IOException e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(path);
    }

    /** Colour top laid over colour bottom by its alpha. */
    private static int over(int top, int bottom) {
        int alpha = Color.alpha(top);
        if (alpha == 255) {
            return top;
        }
        if (alpha == 0) {
            return bottom;
        }
        int outAlpha = alpha + Color.alpha(bottom) * (255 - alpha) / 255;
        return Color.argb(outAlpha,
                (Color.red(top) * alpha + Color.red(bottom) * (255 - alpha)) / 255,
                (Color.green(top) * alpha + Color.green(bottom) * (255 - alpha)) / 255,
                (Color.blue(top) * alpha + Color.blue(bottom) * (255 - alpha)) / 255);
    }
}
