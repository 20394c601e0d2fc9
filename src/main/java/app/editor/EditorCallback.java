package app.editor;

/**
 * The editor host a load reports back to (EditorCallbackHolder).
 */
public interface EditorCallback {
}
