package imaging;

import android.graphics.Bitmap;

import com.jalsanex.photo.editor.layout.BlurLayout;

import java.io.IOException;

import utils.BitmapScaler;

/** Bitmap steps of the effect screens. */
public final class ImageProcessor {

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
}
