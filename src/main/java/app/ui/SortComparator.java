package app.ui;

import app.model.FinalFile;

import app.gallery.ImageUtilsKt;

import java.util.Comparator;

// kinds 0-2 sort ascending by date, name and size, kinds 3-5 descending
public final class SortComparator<T> implements Comparator<T> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(T first, T second) {
        if(kind == 0) {
            return ImageUtilsKt.compareNullable(((FinalFile) first).date, ((FinalFile) second).date);
        }
        if(kind == 1) {
            return ImageUtilsKt.compareNullable(((FinalFile) first).name, ((FinalFile) second).name);
        }

        if(kind == 2) {
            return ImageUtilsKt.compareNullable(((FinalFile) first).size, ((FinalFile) second).size);
        }

        // Descending kinds swap the arguments instead of negating the result, which would overflow
        // if compareNullable returned Integer.MIN_VALUE.
        if(kind == 3) {
            return ImageUtilsKt.compareNullable(((FinalFile) second).date, ((FinalFile) first).date);
        }

        if(kind == 4) {
            return ImageUtilsKt.compareNullable(((FinalFile) second).name, ((FinalFile) first).name);
        }

        if(kind == 5) {
            return ImageUtilsKt.compareNullable(((FinalFile) second).size, ((FinalFile) first).size);
        }

        // Any other kind throws a NullPointerException. Both items must be FinalFile or the casts
        // fail.
        throw (null);
    }
}
