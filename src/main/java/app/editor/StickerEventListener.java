/*
 * Callbacks for the down, move and up phases of a touch on a StickerView, each given the view and
 * its MotionEvent.
 */
package app.editor;

import android.view.MotionEvent;

import com.jalsanex.photo.editor.frame.StickerView;

public interface StickerEventListener {
    void onDown(StickerView stickerView, MotionEvent motionEvent);

    void onMove(StickerView stickerView, MotionEvent motionEvent);

    void onUp(StickerView stickerView, MotionEvent motionEvent);
}
