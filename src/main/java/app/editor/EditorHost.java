package app.editor;

/**
 * Marks the frame editor (PhotoEditorActivity) as the host of a panel such as ListFilmy, which
 * keeps it as activityCallback and casts it back to the activity.
 */
public interface EditorHost {
}
