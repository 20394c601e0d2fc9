package app.editor;

/**
 * Marks the screen that hosts the collage panel (PhotoEditorActivity); the panel casts it to the
 * activity to reach its views.
 */
public interface CollageHost {
}
