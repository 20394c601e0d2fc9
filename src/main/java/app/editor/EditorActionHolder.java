/*
 * Wraps an editor callback as an action holder and adds no methods of its own.
 */
package app.editor;

import app.actions.ActionHolder;

public final class EditorActionHolder implements ActionHolder {
    public final EditorCallback host;

    public EditorActionHolder(EditorCallback host) {
        this.host = host;
    }
}
