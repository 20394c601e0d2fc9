package app.callbacks;

import photos.Photo;

/**
 * Asked by the photo grid before a tapped photo is taken. The default takes every photo; a
 * host overrides it to refuse one.
 */
public interface PickerCallback {
    default boolean onItemCheck(int position, Photo photo) {
        return true;
    }
}
