/*
 * Parcelable so lists of picked images can travel in Intent extras. writeToParcel writes id, name,
 * then path, and the Parcel constructor reads them back in that same order; changing the order on
 * one side alone would make reads return the wrong values.
 */
package app.editor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image: its MediaStore id, display name and file path. The picker returns a list of
 * these under "ImagePickerImages".
 */
public final class ImageItem implements Parcelable {
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel parcel) {
            return new ImageItem(parcel);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public final long id;
    public final String name;
    public final String path;

    public ImageItem(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public ImageItem(Parcel parcel) {
        // Must mirror writeToParcel: a long first, then the two strings in order.
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.path = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(path);
    }
}
