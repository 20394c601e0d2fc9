/*
 * Adjusts a bitmap's hue, saturation and lightness with one combined ColorMatrix. The sliders are
 * read as degrees and factors, each slider move redraws the preview from the source bitmap, and
 * save sends a newly filtered copy to the listener before closing. The host sets bitmap, and
 * listener to get the result, before the view is created, because onCreateView shows the bitmap at
 * once.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jalsanex.photo.editor.R;

/**
 * Hue / saturation / lightness dialog of the editor. {@link #apply} gives the bitmap with the
 * chosen values; the result goes to {@link #listener}.
 */
public class HslFragment extends BaseDialogFragment {
    /**
     * Source image; it is never changed, and every preview and result is drawn from it into a new
     * bitmap.
     */
    public Bitmap bitmap;
    public HslListener listener;

    public ImageView preview;
    public SeekBar hueBar, saturationBar, lightnessBar;

    /** Three sliders (hue -180..180, saturation and lightness 0..2) over a preview; done applies them. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hsl, container, false);
        preview = view.findViewById(R.id.hsl_preview);
        preview.setImageBitmap(bitmap);
        hueBar = view.findViewById(R.id.hsl_hue);
        saturationBar = view.findViewById(R.id.hsl_saturation);
        lightnessBar = view.findViewById(R.id.hsl_lightness);
        SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without a bitmap there is nothing to filter, so slider moves leave the preview
                // as it is.
                if (bitmap != null) {
                    preview.setImageBitmap(apply(bitmap, hue(), saturation(), lightness()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        hueBar.setOnSeekBarChangeListener(change);
        saturationBar.setOnSeekBarChangeListener(change);
        lightnessBar.setOnSeekBarChangeListener(change);
        view.findViewById(R.id.hsl_save).setOnClickListener(v -> applyAndClose(hue(), saturation(), lightness()));
        view.findViewById(R.id.hsl_close).setOnClickListener(v -> dismissDialog(true, false));
        return view;
    }

    /**
     * Progress is offset so its midpoint means no change: progress 0 gives -180 degrees, progress
     * 180 gives 0.
     */
    private float hue() {
        return hueBar.getProgress() - 180f;
    }

    /**
     * Progress is in hundredths: progress 100 gives factor 1, the unchanged image, and 50 gives
     * half saturation.
     */
    private float saturation() {
        return saturationBar.getProgress() / 100f;
    }

    private float lightness() {
        return lightnessBar.getProgress() / 100f;
    }

    public interface HslListener {
        void onHslApplied(Bitmap bitmap);
    }

    /**
     * hue in degrees (-180..180), saturation and lightness as factors (1 = unchanged).
     */
    public static Bitmap apply(Bitmap source, float hue, float saturation, float lightness) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation goes in first, and each postConcat below runs its matrix after the ones
        // already in place, so hue rotation and then lightness act on the desaturated colours.
        matrix.setSaturation(saturation);
        // standard luminance-preserving hue rotation
        double a = Math.toRadians(hue);
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // At hue 0, c is 1 and s is 0, so the first row reduces to 1, 0, 0 and the other rows
        // likewise, leaving colours unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{
                lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0, 0,
                lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * -0.283f, 0, 0,
                lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0}));
        ColorMatrix scale = new ColorMatrix();
        // Scales red, green and blue alike while alpha stays at 1, so factor 0 gives black and
        // factor 2 doubles each channel, clamped at full brightness.
        scale.setScale(lightness, lightness, lightness, 1f);
        matrix.postConcat(scale);
        // The result is a new bitmap of the same size, so the source keeps its pixels and can be
        // filtered again with other values.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        new android.graphics.Canvas(result).drawBitmap(source, 0f, 0f, paint);
        return result;
    }

    /** Sends the adjusted bitmap to the listener and closes the dialog. */
    public void applyAndClose(float hue, float saturation, float lightness) {
        // Without a listener or a bitmap nothing is sent, but the dialog still closes.
        if (listener != null && bitmap != null) {
            listener.onHslApplied(apply(bitmap, hue, saturation, lightness));
        }
        dismissDialog(true, false);
    }
}
