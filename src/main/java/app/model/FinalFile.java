/*
 * Describes a stored file by nine values (id, date, name, path, size, lock flag, thumbnail, source
 * files, check flag) and lets it pass between Android components as a Parcelable. The full
 * constructor rejects any null string, and the no-argument constructor fills in zeros, empty
 * strings and false. writeToParcel and FinalFileCreator.createFromParcel must keep the same field
 * order. equals, hashCode and toString each cover all nine fields. As a result, changing a
 * non-final field (name, path, sourceFiles, isLocked or isChecked) changes the object's equality
 * and hash.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FinalFile implements Parcelable {
    /**
     * Android looks up the creator through this static field named CREATOR. It is declared with
     * the raw type, so createFromParcel returns Object.
     */
    public static final Parcelable.Creator CREATOR = new FinalFileCreator();
    public final int id;
    /**
     * Mutable, yet part of equals and hashCode, so flipping it changes the hash of an object
     * already stored in a hash-based collection.
     */
    public boolean isLocked;
    public boolean isChecked;

    public String name;

    public String path;
    public final long size;
    public final long date;

    public final String thumbnail;

    /**
     * Mutable and assignable directly, bypassing the null check the constructor applies.
     */
    public String sourceFiles;

    /**
     * The strings are checked in the order name, path, thumbnail, sourceFiles. The first null
     * stops construction with Kotlin's null-parameter exception naming that parameter, and throw
     * null ends the branch either way.
     */
    public FinalFile(int id, long date, String name, String path, long size, boolean isLocked, String thumbnail, String sourceFiles, boolean isChecked) {
        if (name == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (path == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        } else if (thumbnail == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "thumbnail");
            throw null;
        } else if (sourceFiles == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "sourceFiles");
            throw null;
        } else {
            this.id = id;
            this.date = date;
            this.name = name;
            this.path = path;
            this.size = size;
            this.isLocked = isLocked;
            this.thumbnail = thumbnail;
            this.sourceFiles = sourceFiles;
            this.isChecked = isChecked;
        }
    }

    public FinalFile() {
        // Empty strings rather than nulls, so this default object passes the constructor's null
        // checks.
        this(0, 0L, "", "", 0L, false, "", "", false);
    }

    /**
     * Null is rejected with the exception naming "<set-?>", so name never becomes null through
     * this setter.
     */
    public final void setName(String name) {
        if (name != null) {
            this.name = name;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order: int, long, string, string, long, int, string, string, int. Booleans go in
        // as 1 or 0 because Parcel is written with plain ints here.
        if (parcel != null) {
            parcel.writeInt(this.id);
            parcel.writeLong(this.date);
            parcel.writeString(this.name);
            parcel.writeString(this.path);
            parcel.writeLong(this.size);
            parcel.writeInt(this.isLocked ? 1 : 0);
            parcel.writeString(this.thumbnail);
            parcel.writeString(this.sourceFiles);
            parcel.writeInt(this.isChecked ? 1 : 0);
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FinalFile) {
            FinalFile finalFile = (FinalFile) obj;
            // Strings are compared with the null-aware areEqual. Longs and booleans are compared
            // by value, so two objects are equal only if all nine fields match.
            if (this.id == finalFile.id && this.date == finalFile.date && kotlin.jvm.internal.Intrinsics.areEqual(this.name, finalFile.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.path, finalFile.path) && this.size == finalFile.size && this.isLocked == finalFile.isLocked && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnail, finalFile.thumbnail) && kotlin.jvm.internal.Intrinsics.areEqual(this.sourceFiles, finalFile.sourceFiles) && this.isChecked == finalFile.isChecked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long date = this.date;
        String name = this.name;
        // Each field is folded in with a multiplier of 31. A long is reduced to an int by XORing
        // its high and low halves. For example, date = (1L << 32) | 5 gives (int)(date ^ 1) = 4.
        int result = ((this.id * 31 + (int) (date ^ (date >>> 32))) * 31 + (name != null ? name.hashCode() : 0)) * 31;
        String path = this.path;
        result = (result + (path != null ? path.hashCode() : 0)) * 31;
        long size = this.size;
        int locked = this.isLocked ? 1 : 0;
        result = ((result + (int) (size ^ (size >>> 32))) * 31 + locked) * 31;
        String thumbnail = this.thumbnail;
        result = (result + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        String sourceFiles = this.sourceFiles;
        result = (result + (sourceFiles != null ? sourceFiles.hashCode() : 0)) * 31;
        // isChecked adds 1 or 0 as the last term, without a further multiply.
        return result + (this.isChecked ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FinalFile(id=");
        builder.append(this.id);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", isLocked=");
        builder.append(this.isLocked);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", sourceFiles=");
        builder.append(this.sourceFiles);
        builder.append(", isChecked=");
        builder.append(this.isChecked);
        builder.append(")");
        return builder.toString();
    }

    public static final class FinalFileCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Java evaluates arguments left to right, so these reads follow the exact order
                // written by writeToParcel. Ints other than 0 become true.
                return new FinalFile(parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets Android build a typed array of the requested length when unparcelling lists.
            return new FinalFile[size];
        }
    }
}
