package base;

import app.editor.ViewContract;

/**
 * Presenter base: holds the view the results go to while it is attached (the screen sets it and
 * clears it in onDestroy).
 */
public class BaseState {
    /** The kind of presenter, as the subclass names it. */
    public final int kind;
    public ViewContract view;

    public BaseState(int kind) {
        this.kind = kind;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
