package com.jalsanex.photo.editor.layout;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Neon effect screen. So far only what the photo picker uses; the screen itself is not written
 * yet.
 */
public class NeonLayout extends AppCompatActivity {
    /** The picked photo the screen works on; the picker sets it before starting the screen. */
    public static Bitmap faceBitmap;

    public static void setFaceBitmap(Bitmap bitmap) {
        faceBitmap = bitmap;
    }
}
