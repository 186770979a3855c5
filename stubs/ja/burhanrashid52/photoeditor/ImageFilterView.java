// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.ImageFilterView, the filter surface (a GLSurfaceView in
// the library), written from this project's callers only. It shows the source bitmap and applies no filter effect;
// requestRender() redraws it and, when a save waits for the next render (isSaveImage), hands the bitmap to
// mOnSaveBitmap.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class ImageFilterView extends View {
    /** The preset filter chosen (kept, not applied). */
    public PhotoFilter mCurrentEffect;
    /** The custom effect chosen (kept, not applied). */
    public CustomEffect mCustomEffect;
    /** Gets the bitmap of the next render when isSaveImage is set. */
    public OnSaveBitmap mOnSaveBitmap;
    /** A save waits for the next render. */
    public boolean isSaveImage;

    private Bitmap mSourceBitmap;

    public ImageFilterView(Context context) {
        super(context);
    }

    public void setSourceBitmap(Bitmap bitmap) {
        mSourceBitmap = bitmap;
        invalidate();
    }

    public void requestRender() {
        invalidate();
        if (isSaveImage && mOnSaveBitmap != null) {
            isSaveImage = false;
            mOnSaveBitmap.onBitmapReady(mSourceBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSourceBitmap != null) {
            canvas.drawBitmap(mSourceBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
