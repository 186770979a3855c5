// Stand-in for PhotoEditor's save settings (obfuscated name g.a.a.n, builder n.b_2), written from this project's
// callers only: the compression format and quality of the saved image.
package g.a.a;

import android.graphics.Bitmap;

public final class n {
    public final Bitmap.CompressFormat a;
    public final int b;

    /** The second argument is unused (callers pass null). */
    public n(b_2 builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public static final class b_2 {
        public Bitmap.CompressFormat a = Bitmap.CompressFormat.PNG;
        public int b = 100;
    }
}
