/*
 * Draws a 270-degree arc in a centred square and, while the view is on screen, advances its start
 * angle and asks for the next animation frame, so the redraw loop drives itself and stops once the
 * view is hidden.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Indeterminate loading spinner of the image picker: an arc that turns while the view shows. */
public class ProgressWheel extends View {
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        barPaint.setColor(0xFF4CAF50);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square is shrunk by the stroke width on each side so the round-capped stroke stays
        // inside the view; a 100 by 60 view with an 8-pixel stroke gets a 44-pixel square at left
        // 28, top 8.
        float inset = barPaint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        bounds.set(left, top, left + side, top + side);
        canvas.drawArc(bounds, angle, 270f, false, barPaint);
        if (isShown()) {
            // About one turn a second at 60 frames.
            angle = (angle + 6f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
