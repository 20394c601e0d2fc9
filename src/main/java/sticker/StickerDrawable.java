/*
 * Colour, shadow and size are fixed once in the constructor from the ShadowStyles it is given,
 * while draw reads the text and the background settings from the style each time. So a later
 * change to style.text or the box is drawn, but a new colour or shadow needs a new drawable.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A text sticker: draws ShadowStyles' text with its colour and shadow, sized to the text.
 */
public class StickerDrawable extends Drawable {
    public final ShadowStyles style;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;

    public StickerDrawable(Context context, ShadowStyles style) {
        this.style = style;
        // Kept so draw can turn the corner radius from dp into pixels.
        density = context.getResources().getDisplayMetrics().density;
        // The text is 24 dp: at density 2.0 that is 48 px.
        paint.setTextSize(24f * context.getResources().getDisplayMetrics().density);
        paint.setColor(style.textColor);
        if (style.shadowRadius > 0f) {
            paint.setShadowLayer(style.shadowRadius, style.shadowDx, style.shadowDy, style.shadowColor);
        }
        Rect bounds = new Rect();
        String text = style.text == null ? "" : style.text;
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Width comes from the text's own bounds and height from the font's ascent to descent; the
        // floor of 1 gives an empty or null text a 1×1 drawable instead of an empty one.
        setBounds(0, 0, Math.max(1, bounds.width()), Math.max(1, (int) (paint.descent() - paint.ascent())));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (style.hasBackground) {
            Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The style's alpha replaces the colour's own alpha, so a colour of 0x80FF0000 with
            // alpha 255 draws fully opaque red.
            box.setColor(Color.argb(style.alpha, Color.red(style.color), Color.green(style.color), Color.blue(style.color)));
            float radius = style.cornerRadius * density;
            canvas.drawRoundRect(new RectF(b), radius, radius, box);
        }
        // Ascent is negative, so top − ascent puts the baseline low enough for the tallest glyph
        // to start at the top edge.
        canvas.drawText(style.text == null ? "" : style.text, b.left, b.top - paint.ascent(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is whatever the bounds are, so calling setBounds later also changes
        // what callers read here.
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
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
        // The drawable is always reported as translucent, since the background box and the areas
        // around the glyphs can let pixels through.
        return PixelFormat.TRANSLUCENT;
    }
}
