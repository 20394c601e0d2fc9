package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Drives the editor's preview surface: which editing mode it is in (1 adjust, 2 frame, 3 text),
 * whether it takes touches, and the adjustment filter shown on {@link #filterView}.
 */
public class BrushController {
    public final FilterView filterView;
    /** Colour and opacity of the editor's brush (PaintAdapter's swatches write here). */
    public BrushSettings brushSettings;
    public boolean enabled;
    public int mode;

    public BrushController(Context context) {
        this.filterView = new FilterView(context);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        filterView.setEnabled(enabled);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The magic brush's stamp size. */
    public void setSize(int size) {
        brushSettings.magicSize = size;
    }

    /** The distance between the magic brush's stamps. */
    public void setOffset(int offset) {
        brushSettings.magicOffset = offset;
    }

    /** Redraws the picture's area. */
    public void refresh() {
        if (filterView.getParent() instanceof android.view.View) {
            ((android.view.View) filterView.getParent()).invalidate();
        }
    }

    public void setFilterEffect(String config) {
        filterView.setFilterWithConfig(config);
    }

    /**
     * Image view that shows its source bitmap through an effect string such as
     * "@adjust brightness 0.1 @adjust contrast 1.2 @adjust saturation 0.8". Brightness, contrast,
     * saturation and exposure are applied; the other effects of the string are read and ignored.
     */
    public static class FilterView extends AppCompatImageView {
        public Bitmap source;
        public String config = "";

        public FilterView(Context context) {
            super(context);
        }

        public void setImageSource(Bitmap bitmap) {
            this.source = bitmap;
            setFilterWithConfig(config);
        }

        public void setFilterWithConfig(String config) {
            this.config = config == null ? "" : config;
            if (source == null) {
                return;
            }
            setImageBitmap(apply(source, toMatrix(this.config)));
        }

        public Bitmap getResultBitmap() {
            return source == null ? null : apply(source, toMatrix(config));
        }

        /** The source through an effect string (filter thumbnails). */
        public static Bitmap render(Bitmap source, String config) {
            return apply(source, toMatrix(config == null ? "" : config));
        }

        static ColorMatrix toMatrix(String config) {
            ColorMatrix result = new ColorMatrix();
            String[] words = config.trim().split("\\s+");
            for (int i = 0; i + 2 < words.length; i++) {
                if (!"@adjust".equals(words[i])) {
                    continue;
                }
                float v;
                try {
                    v = Float.parseFloat(words[i + 2].replace(',', '.'));
                } catch (NumberFormatException e) {
                    continue;
                }
                ColorMatrix m = new ColorMatrix();
                switch (words[i + 1]) {
                    case "brightness": {
                        float o = v * 255f;
                        m.set(new float[]{1, 0, 0, 0, o, 0, 1, 0, 0, o, 0, 0, 1, 0, o, 0, 0, 0, 1, 0});
                        break;
                    }
                    case "contrast": {
                        float o = (1f - v) * 128f;
                        m.set(new float[]{v, 0, 0, 0, o, 0, v, 0, 0, o, 0, 0, v, 0, o, 0, 0, 0, 1, 0});
                        break;
                    }
                    case "saturation":
                        m.setSaturation(v);
                        break;
                    case "exposure": {
                        float f = (float) Math.pow(2, v);
                        m.setScale(f, f, f, 1f);
                        break;
                    }
                    default:
                        continue;
                }
                result.postConcat(m);
            }
            return result;
        }

        static Bitmap apply(Bitmap source, ColorMatrix matrix) {
            Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(out).drawBitmap(source, 0f, 0f, paint);
            return out;
        }
    }
}
