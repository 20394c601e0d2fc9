/*
 * TouchStateListener that scales its view to 90 percent in pressed and back to full size in
 * released, cancelled and reset. Only released calls the optional action, and it passes on the
 * view it receives, not the stored one.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

public final class ScaleOnPressListener implements TouchStateListener {
    public final View view;
    public final ClickAction action;

    public ScaleOnPressListener(View view, ClickAction action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void reset() {
        setScale(1);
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
