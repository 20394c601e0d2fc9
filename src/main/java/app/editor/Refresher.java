/*
 * One-method callback interface: refresh takes no arguments and returns nothing.
 */
package app.editor;

public interface Refresher {
    void refresh();
}
