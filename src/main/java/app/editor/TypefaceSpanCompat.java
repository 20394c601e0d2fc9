/*
 * Text span that applies a fixed Typeface for both drawing and measuring, so text is laid out with
 * the same typeface it is drawn with. Bold or italic that the paint's previous typeface had and
 * the new one lacks is simulated on the paint.
 */
package app.editor;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanCompat extends TypefaceSpan {
    public final Typeface typeface;


    public TypefaceSpanCompat(Typeface typeface) {
        // The family name is never used, because both update methods override the parent's
        // behavior.
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public final void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        // A paint without a typeface counts as style 0, so nothing is simulated.
        int oldStyle = old == null ? 0 : old.getStyle();
        // Example: an old BOLD_ITALIC (3) with a NORMAL target (0) gives 3, so both fake bold and
        // skew are set; with a BOLD target, 3 & ~1 = 2, so only the skew is set.
        int fake = oldStyle & (~tf.getStyle());

        if ((fake & Typeface.BOLD) != 0) {
            // These flags are only turned on here, never cleared.
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
