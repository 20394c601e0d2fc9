package app.editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touch events of a view into TouchStateListener calls. It consumes the events, so the
 * click is only what released does.
 */
public final class DelegatingTouchListener implements View.OnTouchListener {
    public final TouchStateListener listener;

    public DelegatingTouchListener(TouchStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.reset();
                listener.pressed();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger outside the view is not a click.
                float x = event.getX();
                float y = event.getY();
                if (x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight()) {
                    listener.released(view, event);
                } else {
                    listener.cancelled();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.cancelled();
                break;
            default:
                break;
        }
        return true;
    }
}
