package sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The text and look chosen in the font dialog: text colour and a drop shadow.
 */
public class ShadowStyles {
    public String text;
    public int textColor;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    /** The text's background box (text dialog's colour list): on/off, colour, alpha 0..255, corner radius in dp. */
    public boolean hasBackground;
    public int color, alpha = 255, cornerRadius = 8;
    /** The shadow preset chosen in the text dialog (null: none). */
    public ShadowStyle shadowStyle;

    /** A shadow preset of the text dialog's list (FontAdapter). */
    public static class ShadowStyle {
        public final float radius, dx, dy;
        public final int color;

        public ShadowStyle(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /** The shadow presets, in the order the list shows them: none first. */
    public static List<ShadowStyle> getStyles() {
        List<ShadowStyle> styles = new ArrayList<>();
        styles.add(new ShadowStyle(0f, 0f, 0f, 0));
        styles.add(new ShadowStyle(8f, 4f, 4f, 0xFF000000));
        styles.add(new ShadowStyle(12f, 0f, 0f, 0xFFFF1744));
        styles.add(new ShadowStyle(12f, 0f, 0f, 0xFF2979FF));
        styles.add(new ShadowStyle(4f, 6f, 6f, 0xFF00C853));
        return styles;
    }

    public ShadowStyles(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
