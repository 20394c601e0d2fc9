/*
 * Draws a ruler whose ticks sit tickSpacing pixels apart, one per degree, shifted so the current
 * value falls at the horizontal centre, and turns horizontal drags into whole-degree steps. Every
 * change goes through setCurrentDegrees, which clamps to the range and redraws; the touch handler
 * reports start, each changed value and end to the listener if one is set.
 */
package com.jalsanex.photo.editor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler for a value in degrees: ticks every step, the current value in the centre.
 * Dragging left or right changes the value inside the range; the listener is told.
 */
public class DegreeSeekBar extends View {

    /**
     * onScrollStart comes on the first touch, onScroll only when the clamped value really changes,
     * and onScrollEnd on release or cancel.
     */
    public interface ScrollListener {
        void onScrollStart();

        void onScroll(int degrees);

        void onScrollEnd();
    }

    public int minDegrees = -50;
    public int maxDegrees = 50;
    public int currentDegrees;
    public ScrollListener scrollListener;
    public int centerTextColor = Color.WHITE, textColor = Color.WHITE, pointColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per degree: 8 dp, so at a density of 2 one degree is 16 px on screen and 16 px of
     * drag.
     */
    private final float tickSpacing;
    private float lastX;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = 8f * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
    }

    public void setDegreeRange(int min, int max) {
        this.minDegrees = min;
        this.maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        // With the range -50..50, 70 becomes 50 and -80 becomes -50; if min exceeds max the result
        // is always min, because the outer Math.max wins.
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    /** Colour of the value in the centre. */
    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    /** Colour of the long ticks (every tenth degree). */
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /** Colour of the short ticks. */
    public void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    public void setScrollingListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float h = getHeight();
        for (int d = minDegrees; d <= maxDegrees; d++) {
            // With width 320 and 16 px ticks, cx is 160, so only degrees within 10 of the current
            // value land on screen.
            float x = cx + (d - currentDegrees) * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Multiples of ten, negatives included since -20 % 10 is 0, get a tick a third of the
            // height; the others get a sixth, drawn up from the bottom edge.
            float len = d % 10 == 0 ? h / 3f : h / 6f;
            paint.setColor(d % 10 == 0 ? textColor : pointColor);
            canvas.drawLine(x, h - len, x, h, paint);
        }
        paint.setColor(centerTextColor);
        canvas.drawText(String.valueOf(currentDegrees), cx, paint.getTextSize(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (scrollListener != null) {
                    scrollListener.onScrollStart();
                }
                // Returning true claims the gesture, so the following MOVE and UP events come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging left raises the value: 40 px at 16 px per tick gives (int) 2.5 = 2
                // steps; the cast truncates toward zero, so a right drag gives negative steps.
                int steps = (int) ((lastX - event.getX()) / tickSpacing);
                if (steps != 0) {
                    // Only the whole steps used are taken off lastX, so the leftover 8 px carry
                    // into the next move.
                    lastX -= steps * tickSpacing;
                    int before = currentDegrees;
                    setCurrentDegrees(currentDegrees + steps);
                    if (scrollListener != null && before != currentDegrees) {
                        scrollListener.onScroll(currentDegrees);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    scrollListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
