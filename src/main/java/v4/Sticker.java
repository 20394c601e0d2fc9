/*
 * Draws a bitmap as a Drawable, stretched into whatever bounds it is given. A single Paint holds
 * the opacity and the color filter. The bounds start at the bitmap's own size, so a sticker that
 * has not been resized draws the bitmap pixel for pixel.
 */
package v4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * An image sticker on the editor's picture: the bitmap drawn into the sticker's bounds with its
 * opacity.
 */
public class Sticker extends Drawable {
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public Sticker(Bitmap bitmap) {
        this.bitmap = bitmap;
        setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** opacity as alpha, 0 (invisible) .. 255 */
    public void setOpacity(int opacity) {
        paint.setAlpha(opacity);
        // Asks the drawable's callback for a redraw, so the new opacity shows at once.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rect takes the whole bitmap and scales it to the current bounds.
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // The standard Drawable alpha goes through setOpacity, so both ways of setting it also
        // trigger a redraw.
        setOpacity(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because both the bitmap's pixels and the paint alpha can let
        // what lies underneath show through.
        return PixelFormat.TRANSLUCENT;
    }
}
