package tasks;

import android.graphics.Bitmap;

/** Told, on the background thread, the subject cut out of a photo (BitmapLoadTask). */
public interface TaskCallback {
    void onBitmapReady(Bitmap bitmap);
}
