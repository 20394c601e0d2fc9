package app.events;

import android.view.MotionEvent;

import com.jalsanex.photo.editor.frame.StickerView;

/** Flip icon of a sticker: lifting the finger on it mirrors the sticker left-right. */
public class FlipIconEvent implements StickerView.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
