/*
 * Callback for sticker gestures: the raw touch on the view, plus the start, end and cancel points
 * of an action.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

public interface StickerGestureListener {
    void onTouch(View stickerView, MotionEvent event);

    void onActionStart();

    void onActionEnd();

    void onActionCancel();
}
