/*
 * Orders SelectableImage items by file name with case-sensitive String.compareTo, so "B.jpg" sorts
 * before "a.jpg"; one shared instance is used.
 */
package app.ui;

import app.model.SelectableImage;

import java.util.Comparator;

public final class ByNameComparator implements Comparator {
    public static final ByNameComparator BY_NAME;

    static {
        BY_NAME = new ByNameComparator();
    }

    @Override
    public final int compare(Object object, Object object2) {
        SelectableImage other = (SelectableImage)object2;
        return ((SelectableImage)object).file.getName().compareTo(other.file.getName());
    }
}
