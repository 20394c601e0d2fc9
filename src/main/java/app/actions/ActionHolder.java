package app.actions;

/**
 * Something that holds an editor action's callback (EditorActionHolder).
 */
public interface ActionHolder {
}
