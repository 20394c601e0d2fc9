/*
 * Draws a white 270° ring whose start angle turns with the drawable's level. Each level change
 * triggers a redraw, so the gap in the ring appears to spin as the level advances.
 */
package app.loaders;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The picker's busy spinner: an arc whose start follows the drawable's level, which a ProgressBar
 * running indeterminate steps through (0..10000).
 */
public class LoaderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public LoaderDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, but at least 2 px; for example, 100x80 bounds
        // give an 8 px stroke.
        float stroke = Math.max(2f, Math.min(getBounds().width(), getBounds().height()) / 10f);
        paint.setStrokeWidth(stroke);
        bounds.set(getBounds());
        // The stroke is centred on the oval's edge, so this inset keeps the whole line inside the
        // bounds.
        bounds.inset(stroke, stroke);
        // Angles run clockwise from 3 o'clock; level 2500 starts the arc at 90°, straight down.
        canvas.drawArc(bounds, getLevel() * 360f / 10000f, 270f, false, paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true reports that the drawable's appearance changed.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
