package app.editor;

import com.jalsanex.photo.editor.frame.ImagePickerActivity;

/**
 * Only stores the picker activity; this class defines no methods of its own.
 */
public final class ImagePickerHandler implements PermissionCallback {

    public final ImagePickerActivity activity;

    public ImagePickerHandler(ImagePickerActivity activity) {
        this.activity = activity;
    }
}
