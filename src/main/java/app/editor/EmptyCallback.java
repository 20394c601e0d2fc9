/*
 * Base callback whose hooks do nothing, with an optional data slot.
 */
package app.editor;

public class EmptyCallback {

    public Object data = null;

    public void onStart() {
    }

    public void onStop() {
    }

    public void onError() {
    }

    public EmptyCallback() {
    }
}
