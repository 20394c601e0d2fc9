package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One image layer of the editor (photo, filter, overlay, scratch, film). The overlay layers are
 * cropped to the photo's size, so fitting each one centred keeps them lined up with the photo.
 */
public class ScaleImageView extends AppCompatImageView {
    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
