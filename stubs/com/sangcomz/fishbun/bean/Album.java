// A small working replacement for FishBun's Album (com.sangcomz.fishbun.bean.Album), which is not
// served: one MediaStore bucket as the album list shows it and the picker screen receives it.
package com.sangcomz.fishbun.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album: MediaStore bucket id (0 stands for all images), name, first image and image count.
 */
public final class Album implements Parcelable {
    public final long id;
    public final String displayName;
    public final Uri thumbnailPath;
    public final int counter;

    public Album(long id, String displayName, Uri thumbnailPath, int counter) {
        this.id = id;
        this.displayName = displayName;
        this.thumbnailPath = thumbnailPath;
        this.counter = counter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(displayName);
        dest.writeParcelable(thumbnailPath, flags);
        dest.writeInt(counter);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in.readLong(), in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readInt());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
