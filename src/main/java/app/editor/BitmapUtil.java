package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.view.View;

/**
 * Bitmap helpers of the frame editor: capturing views and announcing saved files.
 */
public final class BitmapUtil {

    /**
     * Draws the view as it is laid out into a new ARGB bitmap of its size. Throws
     * IllegalArgumentException while the view has no size yet.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The editor's layers over a collage (StickerView: photo layers, texts, stickers), transparent
     * where there is none.
     */
    public static Bitmap captureView(View stickerView) {
        return viewToBitmap(stickerView);
    }

    /**
     * Alpha of a drawable, 0 to 255, for systems without Drawable.getAlpha (before API 19): a
     * BitmapDrawable's paint holds it; any other drawable counts as opaque.
     */
    public static int getDrawableAlpha(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getPaint().getAlpha();
        }
        return 255;
    }

    /**
     * Has the media scanner index a saved picture, so the gallery shows it.
     */
    public static void notifyFileSaved(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, null);
    }
}
