package app.drawing;

import android.graphics.Paint;

/**
 * Colour and opacity of a brush: the settings write straight into the paint the strokes are
 * drawn with.
 */
public class BrushSettings {
    public final Paint paint;
    /** The magic brush's stamp size and the distance from one stamp to the next, in picture pixels. */
    public int magicSize = 20, magicOffset = 20;

    public BrushSettings(Paint paint) {
        this.paint = paint;
    }

    /** A new colour keeps the opacity chosen before. */
    public void setBrushColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    /** alpha 0..255 */
    public void setPaintOpacity(int alpha) {
        paint.setAlpha(alpha);
    }

    /** alpha 0..255 of the magic brush, drawn with the same paint */
    public void setMagicOpacity(int alpha) {
        paint.setAlpha(alpha);
    }
}
