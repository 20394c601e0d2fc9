package app.editor;

/**
 * What PhotoEditorActivity edits, passed as the BUNDLE_KEY_TYPE_PHOTO_EDITOR extra.
 */
public enum PhotoMode {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
