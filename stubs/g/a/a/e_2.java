// Stand-in for PhotoEditor's filter surface (a GLSurfaceView in the library; obfuscated name g.a.a.e_2), written
// from this project's callers only. It shows the source bitmap and applies no filter effect; requestRender()
// redraws it and, when a save waits for the next render (m), hands the bitmap to l_2.
package g.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class e_2 extends View {
    /** The preset filter chosen (kept, not applied). */
    public c i;
    /** The custom effect chosen (kept, not applied). */
    public l j;
    /** Gets the bitmap of the next render when m is set. */
    public k l_2;
    /** A save waits for the next render. */
    public boolean m;

    private Bitmap source;

    public e_2(Context context) {
        super(context);
    }

    public void a(Bitmap bitmap) {
        source = bitmap;
        invalidate();
    }

    public void requestRender() {
        invalidate();
        if (m && l_2 != null) {
            m = false;
            l_2.a(source);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source != null) {
            canvas.drawBitmap(source, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
