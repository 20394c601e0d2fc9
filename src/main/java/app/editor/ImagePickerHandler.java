package app.editor;

import com.jalsanex.photo.editor.frame.ImagePickerActivity;

/**
 * Answers the image grid's taps for the picker activity: an image may be picked while the
 * selection limit allows it (the limit toast shows only when trying to pick, not to unpick).
 */
public final class ImagePickerHandler implements PermissionCallback {

    public final ImagePickerActivity activity;

    public ImagePickerHandler(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onImageClick(int position, boolean select) {
        return activity.controller.checkMaxSelection(!select);
    }
}
