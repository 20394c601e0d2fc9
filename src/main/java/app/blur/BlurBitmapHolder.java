package app.blur;

import android.graphics.Bitmap;

/**
 * Hands the editor's current bitmap to the blur screen without passing it through an Intent.
 */
public final class BlurBitmapHolder {
    public static Bitmap bitmap;
}
