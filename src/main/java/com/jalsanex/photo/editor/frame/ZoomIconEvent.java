package com.jalsanex.photo.editor.frame;

import android.view.MotionEvent;

/** Zoom icon of a sticker: dragging it scales and rotates the sticker about its centre. */
public class ZoomIconEvent implements StickerView.IconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
