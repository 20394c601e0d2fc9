/*
 * Sticker that paints a Drawable through the base class's transform matrix. It also forwards touch
 * events to an optional listener. The bounds are fixed from the drawable's intrinsic size at
 * construction. The draw paths save the canvas, apply the matrix and restore it, so the sticker's
 * transform does not leak into later drawing.
 */
package app.editor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.jalsanex.photo.editor.frame.StickerView;

public final class DrawableSticker extends StickerBase implements StickerEventListener {

    public Drawable drawable;
    public Rect bounds2;
    public float radius;
    public float centerX;
    public float centerY;
    public StickerEventListener listener;
    public int alpha;

    public DrawableSticker(Drawable drawable, int alpha) {
        this.drawable = drawable;
        // getWidth and getHeight read the drawable, so it must be assigned first; drawables
        // without an intrinsic size report -1, which makes these bounds empty.
        bounds2 = new Rect(0, 0, getWidth(), getHeight()); // in sticker width, height
        radius = 30f;
        // Only stored here; the drawable's own alpha changes only through withAlpha.
        this.alpha = alpha;
    }

    @Override
    public StickerBase withAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        canvas.save();
        // The matrix is applied between save and restore, so later drawing on the same canvas is
        // not transformed.
        canvas.concat(matrix);
        drawable.setBounds(bounds2);
        drawable.draw(canvas);
        canvas.restore();
    }

    public void drawHighlight(Canvas canvas, Paint paint) {
        // The circle is drawn untransformed in canvas coordinates and before the content, so the
        // sticker paints over it; centerX and centerY stay 0 unless assigned elsewhere.
        canvas.drawCircle(centerX, centerY, radius, paint);
        drawContent(canvas);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        if (drawable != null) {
            // After release the drawable is null, so draw, getWidth and getHeight throw until a
            // new drawable is set.
            drawable = null;
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {
        // Touch events are dropped silently when no listener is attached; the same applies to move
        // and up.
        if (listener != null) {
            listener.onDown(stickerView, event);
        }
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onMove(stickerView, event);
        }
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onUp(stickerView, event);
        }
    }
}
