/*
 * Draws a bitmap as the content of a sticker item. The base class asks it for its callback, its
 * content size and its drawing, and each answer comes from mainBitmap or touchCallback.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** An image sticker (from the sticker list) placed in the editor's sticker container. */
public class ImageStickerView extends StickerItemView {
    public Bitmap mainBitmap;
    public TouchCallback touchCallback;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageStickerView(Context context) {
        super(context);
    }

    /**
     * Setting a new bitmap calls invalidate, so the view redraws with the new content.
     */
    public void setMainImageBitmap(Bitmap bitmap) {
        this.mainBitmap = bitmap;
        invalidate();
    }

    @Override
    protected Callback callback() {
        return touchCallback;
    }

    @Override
    protected float contentWidth() {
        // With no bitmap set, the content size is 0 by 0 and drawContent draws nothing.
        return mainBitmap == null ? 0 : mainBitmap.getWidth();
    }

    @Override
    protected float contentHeight() {
        return mainBitmap == null ? 0 : mainBitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (mainBitmap != null) {
            canvas.drawBitmap(mainBitmap, 0, 0, paint);
        }
    }

    public interface TouchCallback extends StickerItemView.Callback {
    }
}
