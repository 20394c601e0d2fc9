package com.jalsanex.photo.editor.frame;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.prefs.PrefsHelper;

/**
 * Pinch-to-zoom tutorial over the editor photo: two finger dots that move apart and together on a
 * dimmed background. A tap, or back, hides it and remembers that it was seen (TUT_ZOOM_DONE), so
 * it is not shown again.
 */
public class TutPinchZoomOverlay extends AppCompatImageView {
    private final Paint dimPaint = new Paint();
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** 0 with the fingers together, 1 with them fully apart. */
    private float spread = 0f;

    public TutPinchZoomOverlay(Context context) {
        this(context, null);
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        fingerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setOnClickListener(v -> hide());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, h, dimPaint);
        float cx = w / 2;
        float cy = h / 2;
        float radius = Math.min(w, h) / 20;
        float offset = radius * (1.5f + 3 * spread);
        canvas.drawCircle(cx - offset, cy + offset, radius, fingerPaint);
        canvas.drawCircle(cx + offset, cy - offset, radius, fingerPaint);
        canvas.drawText("Pinch to zoom", cx, cy + radius * 7, textPaint);
    }

    /** Starts the finger animation (posted by TutorialZoomTask once the overlay is visible). */
    public final class StartRunnable implements Runnable {
        @Override
        public void run() {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(a -> {
                spread = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }

    /** Stops the animation and takes the overlay away. */
    public void dismiss() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setVisibility(View.GONE);
    }

    /** The user has seen the tutorial: take it away for good. */
    public void hide() {
        PrefsHelper.putBoolean("TUT_ZOOM_DONE", true);
        dismiss();
    }
}
