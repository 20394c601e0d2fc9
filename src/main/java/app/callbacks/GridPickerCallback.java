package app.callbacks;

/**
 * Receives taps on the images of an open album. GridAlbumAdapter works on it as the
 * GridPickerActivity that implements it.
 */
public interface GridPickerCallback {
}
