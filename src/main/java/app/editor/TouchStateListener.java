package app.editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * The phases of one touch on a view, as DelegatingTouchListener reports them.
 */
public interface TouchStateListener {
    /** A new gesture starts, before pressed. */
    void reset();

    /** The finger went down on the view. */
    void pressed();

    /** The finger was lifted inside the view: a click. */
    void released(View view, MotionEvent event);

    /** The gesture was cancelled or the finger was lifted outside the view. */
    void cancelled();
}
