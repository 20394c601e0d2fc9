package utils;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio. A bitmap that
 * already fits is returned as it is.
 */
public final class BitmapScaler {

    public static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }
}
