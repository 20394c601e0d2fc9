package app.ui;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Hue / saturation / lightness dialog of the editor. {@link #apply} gives the bitmap with the
 * chosen values; the result goes to {@link #listener}.
 */
public class HslFragment extends BaseDialogFragment {
    public Bitmap bitmap;
    public HslListener listener;

    public interface HslListener {
        void onHslApplied(Bitmap bitmap);
    }

    /**
     * hue in degrees (-180..180), saturation and lightness as factors (1 = unchanged).
     */
    public static Bitmap apply(Bitmap source, float hue, float saturation, float lightness) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // standard luminance-preserving hue rotation
        double a = Math.toRadians(hue);
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        matrix.postConcat(new ColorMatrix(new float[]{
                lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0, 0,
                lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * -0.283f, 0, 0,
                lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0}));
        ColorMatrix scale = new ColorMatrix();
        scale.setScale(lightness, lightness, lightness, 1f);
        matrix.postConcat(scale);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        new android.graphics.Canvas(result).drawBitmap(source, 0f, 0f, paint);
        return result;
    }

    /** Sends the adjusted bitmap to the listener and closes the dialog. */
    public void applyAndClose(float hue, float saturation, float lightness) {
        if (listener != null && bitmap != null) {
            listener.onHslApplied(apply(bitmap, hue, saturation, lightness));
        }
        dismissDialog(true, false);
    }
}
