package app.model;

import java.io.File;

/**
 * An image file with a selection flag. Equality and hash include isSelected, so toggling it
 * changes both.
 */
public final class SelectableImage {
    public final File file;
    public boolean isSelected;

    public SelectableImage(File file, boolean isSelected) {
        this.file = file;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SelectableImage) {
                SelectableImage image = (SelectableImage) obj;
                if (h.g.b.c.a(this.file, image.file) && this.isSelected == image.isSelected) {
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
        // A null file hashes as 0, which gives 0 or 1 depending on the selection flag.
        int hashCode = (file != null ? file.hashCode() : 0) * 31;
        boolean selected = this.isSelected;
        return hashCode + (selected ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Image(file=");
        builder.append(this.file);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(")");
        return builder.toString();
    }
}
