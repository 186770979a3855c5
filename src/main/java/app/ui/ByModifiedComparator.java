/*
 * Orders SelectableImage items by their file's last-modified time, oldest first, through one
 * shared instance; the raw Comparator casts both arguments.
 */
package app.ui;

import app.model.SelectableImage;

import java.util.Comparator;

public final class ByModifiedComparator implements Comparator {
    public static final ByModifiedComparator BY_MODIFIED;

    static {
        BY_MODIFIED = new ByModifiedComparator();
    }

    @Override
    public final int compare(Object object, Object object2) {
        SelectableImage other = (SelectableImage)object2;
        return Long.compare(((SelectableImage)object).file.lastModified(), other.file.lastModified());
    }
}
