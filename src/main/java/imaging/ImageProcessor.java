package imaging;

import android.graphics.Bitmap;

/**
 * Finishing of a picture a dialog composed (ratio, mirror, frame) before it goes back on the
 * editor: an editable ARGB copy, no longer than MAX_SIDE pixels on its long side.
 */
public final class ImageProcessor {
    public static final int MAX_SIDE = 2048;

    public static Bitmap processBitmap(Bitmap bitmap) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap process(Bitmap bitmap) {
        return processBitmap(bitmap);
    }
}
