/*
 * Declares a single callback, perform, that takes no arguments and returns nothing.
 */
package app.editor;

public interface Action {
    public void perform();
}
