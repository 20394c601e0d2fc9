/*
 * Replaces an image view's picture with a mirrored copy made through a scale matrix. The view
 * keeps its old drawable when it holds no bitmap or when the direction is neither 1 nor 2.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Mirrors the bitmap shown by an image view: 1 flips vertically, 2 horizontally.
 */
public final class ImageFlipper {

    public static void flip(ImageView view, int direction) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix matrix = new Matrix();
        if (direction == 1) {
            // A -1 scale flips the pixels across an axis; createBitmap moves the result back into
            // place, so the copy keeps the source's width and height.
            matrix.postScale(1.0f, -1.0f);
        } else if (direction == 2) {
            matrix.postScale(-1.0f, 1.0f);
        } else {
            return;
        }
        view.setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }
}
