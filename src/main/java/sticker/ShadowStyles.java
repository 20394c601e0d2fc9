package sticker;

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

    public ShadowStyles(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
