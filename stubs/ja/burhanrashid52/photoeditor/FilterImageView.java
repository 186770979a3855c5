// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.FilterImageView, the source image view, written from
// this project's callers only: an ImageView that decodes the image it is given and tells its listener
// mOnImageChangedListener about each new bitmap. Its OnImageChangedListener (an interface in the library) is here
// the one implementation PhotoEditorView sets.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class FilterImageView extends ImageView {
    /** Told about each new source bitmap. */
    public OnImageChangedListener mOnImageChangedListener;

    public FilterImageView(Context context) {
        super(context);
    }

    /** The bitmap shown, or null when no bitmap is set. */
    public Bitmap getBitmap() {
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
        if (mOnImageChangedListener != null) {
            mOnImageChangedListener.onBitmapLoaded(getBitmap());
        }
    }

    /** Hands each new source bitmap to the filter surface of its PhotoEditorView. */
    public static final class OnImageChangedListener {
        public final PhotoEditorView view;

        public OnImageChangedListener(PhotoEditorView view) {
            this.view = view;
        }

        public void onBitmapLoaded(Bitmap bitmap) {
            if (view.filterView != null) {
                view.filterView.setSourceBitmap(bitmap);
            }
        }
    }
}
