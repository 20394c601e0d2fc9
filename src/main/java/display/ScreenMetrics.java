package display;

import android.content.res.Resources;

/** Screen size in pixels, read from the system display metrics. */
public class ScreenMetrics {
    public static float height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
