package app.editor;

/**
 * Marks the screen that receives filter picks (PhotoEditorActivity, EditorActivity); the filter
 * lists cast it back to their activity.
 */
public interface FilterHost {
}
