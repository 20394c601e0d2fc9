/*
 * Parcelable label for where media comes from, with an isDefault flag. The label constructor
 * always sets the flag false, so only a parcel can carry true. Writing and reading both use
 * string-then-byte order, and that order must stay matched.
 */
package app.editor;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaSource implements Parcelable {
    // Constants
    public static final MediaSource CAMERA  = new MediaSource("Camera");

    public static final Creator<MediaSource> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) { return new MediaSource(parcel); }
        public Object[] newArray(int size) { return new MediaSource[size]; }
    };

    // Fields
    public final String label;
    public final boolean isDefault;

    public MediaSource(String label) {
        this.label = label;
        this.isDefault = false;
    }

    public MediaSource(Parcel parcel) {
        // Reads in the same order that writeToParcel writes.
        this.label = parcel.readString();
        this.isDefault = parcel.readByte() != 0;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeByte((byte) (this.isDefault ? 1 : 0));
    }
}
