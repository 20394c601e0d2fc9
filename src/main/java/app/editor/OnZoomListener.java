package app.editor;

/**
 * Listener set on ZoomLayout by the editor (PhotoEditorActivity.ZoomListener). It declares no
 * calls of its own.
 */
public interface OnZoomListener {
}
