package app.sticker;

import android.view.MotionEvent;

import com.jalsanex.photo.editor.frame.StickerView;

/** Close icon of a sticker: lifting the finger on it removes the sticker. */
public class DeleteIconEvent implements StickerView.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
