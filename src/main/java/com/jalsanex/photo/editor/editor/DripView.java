package com.jalsanex.photo.editor.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One layer of the PixLab picture (colour, style or photo). Only layers given a touch listener
 * with setOnTouchListenerCustom react to the finger.
 */
public class DripView extends AppCompatImageView {

    public DripView(Context context) {
        this(context, null);
    }

    public DripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
