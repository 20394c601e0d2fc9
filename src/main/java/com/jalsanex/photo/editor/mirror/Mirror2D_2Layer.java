package com.jalsanex.photo.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

/**
 * A layer of a two-copy mirror layout whose touches come through MirrorTouchListener: one finger
 * drags, two fingers pinch both copies (this layer is the pinch's listener).
 */
public class Mirror2D_2Layer extends MirrorLayer implements ScaleGestureDetector.OnScaleGestureListener {

    public Mirror2D_2Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scaleBy(detector.getScaleFactor());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
