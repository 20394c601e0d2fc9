package com.jaltanix.framemasking;

import android.graphics.Bitmap;

/**
 * Frame-masking helper: holds the picture of the current masked frame (a frame whose photo window
 * is transparent), fitted to its ratio by the editor, for the masking step that reads it.
 */
public class MainActivity {
    /** The frame picture last handed over; null until a masked frame is opened. */
    public static Bitmap frameBitmap;

    public void setBitmap(Bitmap bitmap) {
        frameBitmap = bitmap;
    }
}
