package com.jalsanex.photo.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the PixLab layers; it is square (as wide as it is measured) so that the layers, scaled to
 * the same bitmap size, line up.
 */
public class DripFrameLayout extends FrameLayout {

    public DripFrameLayout(Context context) {
        this(context, null);
    }

    public DripFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
