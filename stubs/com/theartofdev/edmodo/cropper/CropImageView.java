// Stand-in for Android-Image-Cropper's CropImageView (the library is not served; see README), written from this
// project's callers only: holds one Bitmap, shows it turned by mDegreesRotated, flipped by mFlipHorizontally and
// mFlipVertically, zoomed by mZoom and moved by mZoomOffsetX/Y, with the crop window of its mCropOverlayView on
// top; the cropped image is the held bitmap rotated, flipped and cut to that window, handed to the crop-complete
// listener.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {
    /** Rotation the image was loaded with, in degrees (reset returns to it). */
    public int mInitialDegreesRotated;
    /** Current rotation, clockwise, in degrees: 0, 90, 180 or 270. */
    public int mDegreesRotated;
    /** Flip horizontally. */
    public boolean mFlipHorizontally;
    /** Flip vertically. */
    public boolean mFlipVertically;
    /** Zoom of the shown image. */
    public float mZoom = 1.0f;
    /** Offset of the shown image from the centre, in pixels. */
    public float mZoomOffsetX;
    public float mZoomOffsetY;
    /** The crop window drawn over the image. */
    public final CropOverlayView mCropOverlayView;

    private final ImageView imageView;
    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropOverlayView = new CropOverlayView(context);
        addView(mCropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Told when a crop is done. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: mBitmap is the cropped bitmap. */
    public static final class CropResult {
        public final Bitmap mBitmap;

        public CropResult(Bitmap cropped) {
            this.mBitmap = cropped;
        }
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Loads the image (the stand-in does it at once) with no rotation, flip or zoom and a full crop window. */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // Decoded at full size; the library samples a large image down to fit when loading it.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            // The failure is not reported; the library hands the error to its set-image-complete
            // listener.
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        // Always 0 here; the library starts from the image's EXIF orientation.
        mInitialDegreesRotated = 0;
        mDegreesRotated = mInitialDegreesRotated;
        mFlipHorizontally = false;
        mFlipVertically = false;
        mZoom = 1.0f;
        mCropOverlayView.mInitializedCropWindow = bitmap != null;
        mCropOverlayView.resetCropWindowRect();
        applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    /** Turns the image clockwise by degrees (a multiple of 90); the crop window starts again full. */
    public void rotateImage(int degrees) {
        mDegreesRotated = ((mDegreesRotated + degrees) % 360 + 360) % 360;
        // The library turns the crop window along with the image instead of resetting it.
        mCropOverlayView.resetCropWindowRect();
        applyImageMatrix(getWidth(), getHeight(), true, false);
    }

    /**
     * Lays the image out in a view of width x height: turned, flipped, fitted and zoomed by mZoom, centred (offsets
     * set to 0 when center is true) and moved by mZoomOffsetX/Y. The stand-in does not animate.
     */
    public void applyImageMatrix(int width, int height, boolean center, boolean animate) {
        if (center) {
            mZoomOffsetX = 0.0f;
            mZoomOffsetY = 0.0f;
        }
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        boolean turned = mDegreesRotated % 180 != 0;
        float shownWidth = turned ? bitmap.getHeight() : bitmap.getWidth();
        float shownHeight = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(width / shownWidth, height / shownHeight) * mZoom;
        float centerX = width / 2.0f + mZoomOffsetX;
        float centerY = height / 2.0f + mZoomOffsetY;
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
        matrix.postRotate(mDegreesRotated);
        matrix.postScale(mFlipHorizontally ? -scale : scale, mFlipVertically ? -scale : scale);
        matrix.postTranslate(centerX, centerY);
        imageView.setImageMatrix(matrix);
        mCropOverlayView.setImageBounds(new RectF(centerX - shownWidth * scale / 2.0f,
                centerY - shownHeight * scale / 2.0f,
                centerX + shownWidth * scale / 2.0f, centerY + shownHeight * scale / 2.0f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix(w, h, true, false);
    }

    /** Crops (the stand-in does it at once) and hands the result to the crop-complete listener. */
    public void getCroppedImageAsync() {
        if (bitmap == null || listener == null) {
            return;
        }
        Bitmap shown = turnedAndFlipped();
        RectF window = mCropOverlayView.window;
        int x = Math.min(shown.getWidth() - 1, Math.max(0, Math.round(window.left * shown.getWidth())));
        int y = Math.min(shown.getHeight() - 1, Math.max(0, Math.round(window.top * shown.getHeight())));
        int right = Math.min(shown.getWidth(), Math.max(x + 1, Math.round(window.right * shown.getWidth())));
        int bottom = Math.min(shown.getHeight(), Math.max(y + 1, Math.round(window.bottom * shown.getHeight())));
        listener.onCropImageComplete(this, new CropResult(Bitmap.createBitmap(shown, x, y, right - x, bottom - y)));
    }

    /** The held bitmap turned clockwise by mDegreesRotated, then flipped as set, pixel by pixel. */
    private Bitmap turnedAndFlipped() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] source = new int[width * height];
        bitmap.getPixels(source, 0, width, 0, 0, width, height);
        boolean turned = mDegreesRotated % 180 != 0;
        int outWidth = turned ? height : width;
        int outHeight = turned ? width : height;
        int[] out = new int[outWidth * outHeight];
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                int fx = mFlipHorizontally ? outWidth - 1 - x : x;
                int fy = mFlipVertically ? outHeight - 1 - y : y;
                int sx;
                int sy;
                switch (mDegreesRotated) {
                    case 90:
                        sx = fy;
                        sy = height - 1 - fx;
                        break;
                    case 180:
                        sx = width - 1 - fx;
                        sy = height - 1 - fy;
                        break;
                    case 270:
                        sx = width - 1 - fy;
                        sy = fx;
                        break;
                    default:
                        sx = fx;
                        sy = fy;
                }
                out[y * outWidth + x] = source[sy * width + sx];
            }
        }
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, outWidth, 0, 0, outWidth, outHeight);
        return result;
    }
}
