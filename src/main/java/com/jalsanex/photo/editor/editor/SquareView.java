package com.jalsanex.photo.editor.editor;

import android.content.Context;
import android.util.AttributeSet;

import grid.QueShotView;

/**
 * A collage view kept square: the preview of one layout in the layout list.
 */
public class SquareView extends QueShotView {

    public SquareView(Context context) {
        this(context, null);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
