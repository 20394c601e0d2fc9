package navigation;

import android.app.Activity;
import android.graphics.Bitmap;

import imaging.BitmapUtils;

/**
 * Hands the picked bitmap from the photo picker to the effect screen it starts (through a static
 * field: intent extras are size-bounded).
 */
public final class ActivityNavigator {
    /** The bitmap the effect screen being started works on. */
    public static Bitmap editorBitmap;

    /** Forgets the bitmap an earlier run handed over. The tag is unused (callers pass null). */
    public static void clearStack(Activity activity, Object tag) {
        editorBitmap = null;
    }

    /**
     * Forgets a picked photo still waiting from an earlier run, so only this run's result opens
     * the editor. The tag is unused (callers pass null).
     */
    public static void clearPending(Activity activity, Object tag) {
        BitmapUtils.pendingBitmap = null;
    }

    public static void setEditorBitmap(Activity activity, Bitmap bitmap) {
        editorBitmap = bitmap;
    }
}
