package app.editor;

import android.graphics.drawable.Drawable;

import com.jalsanex.photo.editor.frame.StickerView;

/**
 * A handle StickerView draws at one corner of the selected sticker (close, zoom, flip); touches on
 * it go to iconEvent.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public StickerView.IconEvent iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getPosition() {
        return position;
    }

    /** Width in px the icon is drawn at: the drawable's own width. */
    public float getIconWidth() {
        return drawable.getIntrinsicWidth();
    }
}
