package app.ui;

import app.model.SelectableImage;

import java.util.Comparator;

// Orders images by the size of their files.
public final class BySizeComparator implements Comparator {
    /**
     * Raw Comparator: both arguments must be SelectableImage, or the casts throw
     * ClassCastException. It is stateless, so one shared instance serves every sort.
     */
    public static final BySizeComparator INSTANCE = new BySizeComparator();

    /**
     * The order goes by file size in bytes, smallest first.
     */
    public final int compare(Object o, Object o2) {
        SelectableImage image = (SelectableImage) o;
        SelectableImage image2 = (SelectableImage) o2;
        // File.length() gives 0 for a missing file, so such images sort first.
        return Long.compare(image.file.length(), image2.file.length());
    }
}
