package common;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen sizes read once by the full-screen activities and used by the collage/editor code. */
public class ItemCallbacks {
    public static int screenWidth;
    public static int screenHeight;
    /** Width of a collage frame: the screen width. */
    public static int frameWidth;
    /** Side of a square collage: the screen width. */
    public static int size;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        frameWidth = screenWidth;
        size = screenWidth;
    }
}
