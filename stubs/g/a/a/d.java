// Stand-in for PhotoEditor's source image view (obfuscated name g.a.a.d), written from this project's callers
// only: an ImageView that decodes the image it is given and tells its listener c about each new bitmap.
package g.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class d extends ImageView {
    /** Told about each new source bitmap. */
    public j c;

    public d(Context context) {
        super(context);
    }

    /** The bitmap shown, or null when no bitmap is set. */
    public Bitmap a() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    public void setImageURI(Uri uri) {
        Bitmap bitmap = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            super.setImageURI(uri);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (c != null) {
            c.a(a());
        }
    }
}
