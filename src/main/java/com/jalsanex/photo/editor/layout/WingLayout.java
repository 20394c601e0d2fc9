package com.jalsanex.photo.editor.layout;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Wing effect screen. So far only what the photo picker uses; the screen itself is not written
 * yet.
 */
public class WingLayout extends AppCompatActivity {
    /** The picked photo the screen works on; the picker sets it before starting the screen. */
    public static Bitmap sourceBitmap;
}
