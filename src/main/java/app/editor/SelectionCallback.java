package app.editor;

/**
 * Marks the screen that receives a collage layout pick (PhotoEditorActivity); LayoutClickListener
 * casts it back to the activity.
 */
public interface SelectionCallback {
}
