package app.editor;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.jalsanex.photo.editor.frame.ZoomLayout;

import logging.EventLogger;

/**
 * Touch handler for a ZoomLayout that keeps drag offsets in the layout's own fields and passes
 * each event to the scale detector. After each event, it applies scale and translation while
 * dragging or multi-touch is active. It returns true in every case, so the view consumes each
 * touch even while zoom is disabled.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public final ZoomLayout zoomLayout;
    public final ScaleGestureDetector scaleDetector;

    public ZoomTouchListener(ZoomLayout zoomLayout, ScaleGestureDetector scaleDetector) {
        this.zoomLayout = zoomLayout;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomLayout.zoomEnabled) return true;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                ZoomLayout.onTouchState(zoomLayout, 1);
                EventLogger.log("ZoomLayout", "DOWN");
                if (zoomLayout.scale > 1.0f) {
                    zoomLayout.mode = 2;
                    // The start point subtracts the offset saved at the last UP, so a new drag
                    // continues from there. Example: prevDx 50 and a DOWN at x 200 give startX
                    // 150, and a MOVE to x 260 then gives dx 110.
                    zoomLayout.startX = event.getX() - zoomLayout.prevDx;
                    zoomLayout.startY = event.getY() - zoomLayout.prevDy;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                zoomLayout.mode = 3;
                break;

            case MotionEvent.ACTION_UP:
                EventLogger.log("ZoomLayout", "UP");
                ZoomLayout.onTouchState(zoomLayout, 2);
                zoomLayout.mode = 1;
                // Saving dx and dy here lets the next DOWN resume from the current offset.
                zoomLayout.prevDx = zoomLayout.dx;
                zoomLayout.prevDy = zoomLayout.dy;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                zoomLayout.mode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (zoomLayout.mode == 2) {
                    zoomLayout.dx = event.getX() - zoomLayout.startX;
                    zoomLayout.dy = event.getY() - zoomLayout.startY;
                }
                break;
        }

        scaleDetector.onTouchEvent(event);

        if ((zoomLayout.mode == 2 && zoomLayout.scale >= 1.0f) || zoomLayout.mode == 3) {
            zoomLayout.applyScaleAndTranslation();
        }

        return true;
    }
}
