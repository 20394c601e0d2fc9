package picker;

import java.util.List;

import app.editor.ImageItem;

/** Told each time the picked images change (tap on an image, or a photo from the camera). */
public interface ImageSelectListener {
    void onSelectionUpdate(List<ImageItem> selectedImages);
}
