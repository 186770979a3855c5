/*
 * Pairs a File with a mutable selected flag. equals and hashCode cover both values, so the same
 * file with a different selection compares unequal. toString labels the object "Image".
 */
package app.model;

import java.io.File;

public final class SelectableImage {
    public final File file;
    public boolean selected;

    public SelectableImage(File file, boolean isSelected) {
        this.file = file;
        this.selected = isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SelectableImage) {
                SelectableImage image = (SelectableImage) obj;
                // The file is compared with null-aware areEqual, so two images with null files and
                // the same flag are equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.file, image.file) && this.selected == image.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        File file = this.file;
        // A null file counts as 0. For example, a null file that is selected hashes to 0 * 31 + 1
        // = 1.
        int hashCode = (file != null ? file.hashCode() : 0) * 31;
        return hashCode + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Image(file=");
        builder.append(this.file);
        builder.append(", isSelected=");
        builder.append(this.selected);
        builder.append(")");
        return builder.toString();
    }
}
