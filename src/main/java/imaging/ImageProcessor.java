package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.jalsanex.photo.editor.layout.BlurLayout;

import java.io.IOException;

import utils.BitmapScaler;

/**
 * Image effects on bitmaps, and the bitmap steps of the effect screens.
 */
public final class ImageProcessor {
    public static final String FILTER_ORIGINAL = "original", FILTER_GRAY = "gray", FILTER_SEPIA = "sepia",
            FILTER_INVERT = "invert", FILTER_WARM = "warm", FILTER_COOL = "cool";

    /** A copy of the bitmap through the named colour filter (FILTER_*; another name: unchanged). */
    public static Bitmap applyFilter(Bitmap source, String filter) {
        ColorMatrix matrix = new ColorMatrix();
        if (FILTER_GRAY.equals(filter)) {
            matrix.setSaturation(0f);
        } else if (FILTER_SEPIA.equals(filter)) {
            matrix.setSaturation(0f);
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1f, 0.85f, 0.65f, 1f);
            matrix.postConcat(tint);
        } else if (FILTER_INVERT.equals(filter)) {
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else if (FILTER_WARM.equals(filter)) {
            matrix.setScale(1.15f, 1f, 0.8f, 1f);
        } else if (FILTER_COOL.equals(filter)) {
            matrix.setScale(0.8f, 1f, 1.15f, 1f);
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * A box blur of the given radius (pixels), run three times (close to a Gaussian blur), on a
     * copy of the bitmap.
     */
    public static Bitmap blur(Bitmap source, float radius) {
        int w = source.getWidth(), h = source.getHeight(), r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, r, true);
            boxBlur(temp, pixels, w, h, r, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /**
     * The blur screen's source fitted into its preview (width x height), keeping the aspect
     * ratio. Fails when there is no source to fit.
     */
    public static Bitmap blur(BlurLayout layout, Bitmap source, int width, int height) throws IOException {
        if (source == null) {
            throw new IOException("no source bitmap");
        }
        return BitmapScaler.fitToSize(source, width, height);
    }

    public static final int MAX_SIDE = 2048;

    /**
     * Finishing of a picture a dialog composed (ratio, mirror, frame) before it goes back on the
     * editor: an editable ARGB copy, no longer than MAX_SIDE pixels on its long side.
     */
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
