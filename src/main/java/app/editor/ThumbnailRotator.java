/*
 * Loads the small MediaStore thumbnail for an image id and turns it by the requested angle. Only
 * 90, 180 and 270 rotate it. It returns null when no thumbnail can be obtained, and replaces the
 * source with the rotated copy when a new bitmap is made.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

public final class ThumbnailRotator {

    @androidx.annotation.Nullable
    public static Bitmap getRotatedThumbnail(Context context, long mediaId, int rotation) {
        Bitmap thumb = null;
        try {
            // Any exception is logged and treated as no thumbnail, so the method returns null.
            thumb = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), mediaId, MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (thumb == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        // Angles other than 90, 180 and 270, e.g. 45 or -90, leave the matrix as identity.
        if (rotation == 90) {
            matrix.postRotate(90);
        } else if (rotation == 180) {
            matrix.postRotate(180);
        } else if (rotation == 270) {
            matrix.postRotate(270);
        }

        Bitmap rotated = null;
        // rotated stays null only for 0, which returns the thumbnail itself.
        if (rotation != 0) {
            rotated = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrix, true);
        }
        if (rotated == null) {
            rotated = thumb;
        } else if (rotated != thumb) {
            thumb.recycle();
        }
        return rotated;
    }
}
