/*
 * Gives the same press feedback as ScaleOnPressListener, shrinking to 90 percent in pressed and
 * restoring in released and cancelled. Here reset does nothing, though, so a view left shrunk
 * stays shrunk. released restores the scale before calling the action, which may be null.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

public final class ScaleOnReleaseListener implements TouchStateListener {
    public final View view;
    public final ClickAction action;

    public ScaleOnReleaseListener(View view, ClickAction action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void reset() {
    }

    @Override
    public void pressed() {
        setScale(0.9f);
    }

    @Override
    public void released(View view, MotionEvent event) {
        setScale(1);
        if (action != null) {
            action.onViewClick(view);
        }
    }

    @Override
    public void cancelled() {
        setScale(1);
    }

    public final void setScale(float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
