package imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmaps handed between screens without an Intent (its extras are size-bounded): the picker
 * and the editor set them before starting an effect screen, which reads them and writes its
 * result back.
 */
public final class BitmapUtils {
    /**
     * The bitmap handed to an effect screen (by the picker, or by the editor for colour splash)
     * and the effect screen's saved result, which the picker then hands to the editor.
     */
    public static Bitmap pendingBitmap;

    /** False for a screen that is finishing or gone, whose views must not get images any more. */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
