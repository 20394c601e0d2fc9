/*
 * Mutable holder of a font name, size, span range, span flags and typeface.
 */
package app.editor;

import android.graphics.Typeface;

public final class TextStyle {
    public String fontName;
    public int size;
    public int startIndex;
    public int endIndex;
    public int spanFlags;
    public Typeface typeface;
}
