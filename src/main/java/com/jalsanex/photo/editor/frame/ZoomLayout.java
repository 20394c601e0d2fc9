package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import app.editor.OnZoomListener;
import app.editor.ZoomTouchListener;

/**
 * Pinch-to-zoom container of the editor photo. ZoomTouchListener drives the gesture: mode 1 is
 * idle, 2 a one-finger drag of a zoomed photo, 3 a pinch. The scale (1x to 8x) and the offset
 * (dx, dy) are applied to the first child; the offset is kept inside the zoomed area so the photo
 * never leaves the frame.
 */
public class ZoomLayout extends FrameLayout {
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 8.0f;

    public int mode = 1;
    public float scale = 1.0f;
    public float startX = 0f;
    public float startY = 0f;
    public float dx = 0f;
    public float dy = 0f;
    public float prevDx = 0f;
    public float prevDy = 0f;
    public boolean zoomEnabled = true;
    /** 1 while a finger is down, 2 after it was lifted (set through onTouchState). */
    public int touchState = 2;
    public OnZoomListener listener;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScaleGestureDetector detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                return true;
            }
        });
        setOnTouchListener(new ZoomTouchListener(this, detector));
    }

    public static void onTouchState(ZoomLayout layout, int state) {
        layout.touchState = state;
    }

    /** Also shows the pinch-zoom hint (until it was seen) where the photo can be pinched, else hides it. */
    public void setEnableTouch(boolean enabled) {
        this.zoomEnabled = enabled;
        PhotoEditorActivity.setLoadingState((PhotoEditorActivity) getContext(), enabled);
    }

    public void setLastScale(float scale) {
        this.scale = scale;
    }

    public void setListener(OnZoomListener listener) {
        this.listener = listener;
    }

    /** Applies scale and offset to the photo, clamping the offset to the room the zoom gives. */
    public void applyScaleAndTranslation() {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        float maxDx = (child.getWidth() - child.getWidth() / scale) / 2 * scale;
        float maxDy = (child.getHeight() - child.getHeight() / scale) / 2 * scale;
        dx = Math.max(-maxDx, Math.min(maxDx, dx));
        dy = Math.max(-maxDy, Math.min(maxDy, dy));
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationX(dx);
        child.setTranslationY(dy);
    }
}
