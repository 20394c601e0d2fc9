/*
 * Holds the photo picker's settings and moves them between components as a Parcel. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and that order
 * differs from the declaration order. A new field has to be added at the same position in both
 * methods. GridController reads keepSpacing, limitSelection, maxCount and limitMessage from it.
 */
package app.editor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PickerConfig implements Parcelable {
    // Constants
    public static final Creator<PickerConfig> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) { return new PickerConfig(parcel); }
        public Object[] newArray(int size) { return new PickerConfig[size]; }
    };

    // String fields
    public String title;
    public String subtitle;
    public String doneText;
    public String cancelText;
    public String emptyText;
    public String folderName;
    public String cameraLabel;
    public String pickedLabel;
    public String selectedLabel;
    /**
     * Format string given one integer, the limit, by GridController.checkMaxSelection.
     */
    public String limitMessage;
    public MediaSource source;
    public ArrayList<ImageItem> frames;

    // Boolean flags
    public boolean multiSelect;
    public boolean limitSelection;
    /**
     * Copied into GridController.showingFolders after the controller's first grid is built.
     */
    public boolean keepSpacing;
    public boolean showCamera;
    public boolean autoClose;
    public boolean showThumbnails;
    /**
     * Camera-only use: a photo taken with the picker's camera is returned at once
     * (ResultForwarder) instead of being added to the selection.
     */
    public boolean isRefresh;

    // Numeric fields
    public int maxCount;
    public int columnCount;

    /**
     * Leaves strings, source and frames null, flags false and counts 0; with limitSelection true
     * and maxCount 0, checkMaxSelection rejects every selection, because 0 >= 0.
     */
    public PickerConfig() {
    }

    public PickerConfig(Parcel parcel) {
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.doneText = parcel.readString();
        this.cancelText = parcel.readString();
        this.emptyText = parcel.readString();
        this.folderName = parcel.readString();
        this.multiSelect = parcel.readByte() != 0;
        this.limitSelection = parcel.readByte() != 0;
        this.keepSpacing = parcel.readByte() != 0;
        this.showCamera = parcel.readByte() != 0;
        this.maxCount = parcel.readInt();
        this.cameraLabel = parcel.readString();
        this.pickedLabel = parcel.readString();
        this.selectedLabel = parcel.readString();
        this.limitMessage = parcel.readString();
        // source may be null, because writeParcelable records a null marker and readParcelable
        // returns null for it.
        this.source = parcel.readParcelable(MediaSource.class.getClassLoader());
        this.autoClose = parcel.readByte() != 0;
        this.showThumbnails = parcel.readByte() != 0;
        this.columnCount = parcel.readInt();
        // Returns null when a null list was written, since writeTypedList then stores a length of
        // -1.
        this.frames = parcel.createTypedArrayList(ImageItem.CREATOR);
        // Last field in the stream; reading it anywhere else would misread every later byte.
        this.isRefresh = parcel.readByte() != 0;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.doneText);
        parcel.writeString(this.cancelText);
        parcel.writeString(this.emptyText);
        parcel.writeString(this.folderName);
        parcel.writeByte((byte) (this.multiSelect ? 1 : 0));
        parcel.writeByte((byte) (this.limitSelection ? 1 : 0));
        parcel.writeByte((byte) (this.keepSpacing ? 1 : 0));
        parcel.writeByte((byte) (this.showCamera ? 1 : 0));
        parcel.writeInt(this.maxCount);
        parcel.writeString(this.cameraLabel);
        parcel.writeString(this.pickedLabel);
        parcel.writeString(this.selectedLabel);
        parcel.writeString(this.limitMessage);
        parcel.writeParcelable(this.source, flags);
        parcel.writeByte((byte) (this.autoClose ? 1 : 0));
        parcel.writeByte((byte) (this.showThumbnails ? 1 : 0));
        parcel.writeInt(this.columnCount);
        // Requires ImageItem to be Parcelable, and its CREATOR is used on the read side.
        parcel.writeTypedList(this.frames);
        parcel.writeByte((byte) (this.isRefresh ? 1 : 0));
    }
}
