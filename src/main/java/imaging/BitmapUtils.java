package imaging;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between screens without an Intent (its extras are size-bounded): the picker
 * and the editor set them before starting an effect screen, which reads them and writes its
 * result back.
 */
public final class BitmapUtils {
    /** The editor's bitmap when it opens the colour-splash screen. */
    public static Bitmap currentBitmap;
    /** Input and result of the colour-splash screen. */
    public static Bitmap editedBitmap;
    /** The PixLab screen's saved picture. */
    public static Bitmap capturedBitmap;
    /**
     * The bitmap handed to an effect screen (by the picker, or by the editor for colour splash)
     * and the effect screen's saved result, which the picker then hands to the editor.
     */
    public static Bitmap pendingBitmap;
}
