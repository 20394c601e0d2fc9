/*
 * The base class keeps one matrix that maps the subclass's content box into view coordinates, and
 * drawing, the border, hit tests and handle positions all read it. Subclasses supply only the
 * content size, the drawing and the Callback. On ACTION_DOWN, onTouchEvent picks a mode, either
 * delete handle, scale handle, content or nothing, and snapshots the matrix into downMatrix. Each
 * later move rebuilds the matrix from that snapshot plus the whole gesture so far, so steps do not
 * compound. Each phase goes out through the Callback, and a release with the editor as callback
 * switches on its sticker edit state.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker placed in the editor's sticker container (an image or a text). The view fills the
 * container and draws its content through a matrix. One finger on the content moves it, two fingers
 * scale and rotate it, the bottom-right handle scales and rotates it about its centre, and the
 * top-left handle removes it. The border and handles show only while the sticker is selected.
 * Touches outside the content are not taken, so stickers below still get them.
 */
public abstract class StickerItemView extends View {
    /**
     * Public and changed in place by the gestures; corners(), center() and contains() all map
     * through it, so anything that changes it must call invalidate() to be drawn.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Also gates the handles in onTouchEvent: while it is false, neither the delete nor the scale
     * handle can be hit.
     */
    public boolean borderVisible = false;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final Matrix downMatrix = new Matrix();
    /**
     * Drawn at this radius but hit at 1.5 times it: at density 2 the circle is 24 px and a touch
     * within 36 px of the corner counts.
     */
    private final float handleRadius;
    private float downX, downY, oldDistance, oldAngle;
    /** 0 none, 1 move, 2 handle scale, 3 two-finger rotate. */
    private int mode = 0;
    /**
     * Once true it stays true, so later draws keep the pose the user made instead of refitting.
     */
    private boolean placed = false;

    public StickerItemView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        handlePaint.setColor(Color.WHITE);
        // It is fed every event at the top of onTouchEvent, but it only sees a gesture this view
        // took on ACTION_DOWN, so a double tap registers only on the content or a handle.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callback() != null) {
                    callback().onDoubleTap(StickerItemView.this);
                }
                return true;
            }
        });
    }

    /** Who is told about the gestures (the editor), or null. */
    protected abstract Callback callback();

    protected abstract float contentWidth();

    protected abstract float contentHeight();

    protected abstract void drawContent(Canvas canvas);

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /** Corners on screen: left-top, right-top, right-bottom, left-bottom. */
    protected float[] corners() {
        // Index pairs: c[0],c[1] is the left-top corner (the delete handle) and c[4],c[5] is the
        // right-bottom corner (the scale handle).
        float[] p = {0, 0, contentWidth(), 0, contentWidth(), contentHeight(), 0, contentHeight()};
        matrix.mapPoints(p);
        return p;
    }

    protected float[] center() {
        float[] p = {contentWidth() / 2, contentHeight() / 2};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Waits until the view is laid out and the content has a width, and draws with the
        // identity matrix until then. Example: container 1080x1920, content 400x200, scale =
        // 540/400 = 1.35, translate ((1080-540)/2, (1920-270)/2) = (270, 825).
        if (!placed && getWidth() > 0 && contentWidth() > 0) {
            // First draw: fit the content into half the container, centred.
            float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(contentWidth(), contentHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - contentWidth() * scale) / 2, (getHeight() - contentHeight() * scale) / 2);
            placed = true;
        }
        // The matrix applies only between save and restore, so the border below is drawn in view
        // coordinates and its 2 px stroke does not scale with the sticker.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
        if (borderVisible) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // Wraps the last corner to the first so the four lines close the outline.
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        }
    }

    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, counts as a miss.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= contentWidth() && p[1] <= contentHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] c = corners();
                downX = x;
                downY = y;
                downMatrix.set(matrix);
                // The delete handle is tested before the scale handle, so on a sticker small
                // enough for both zones to overlap, deletion wins.
                if (borderVisible && Math.hypot(x - c[0], y - c[1]) <= handleRadius * 1.5) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                if (borderVisible && Math.hypot(x - c[4], y - c[5]) <= handleRadius * 1.5) {
                    float[] m = center();
                    // The distance and angle from the centre at touch-down are the reference for
                    // every later move of the handle.
                    oldDistance = (float) Math.hypot(x - m[0], y - m[1]);
                    oldAngle = angle(m[0], m[1], x, y);
                    mode = 2;
                    if (callback() != null) callback().onScaleDown(this);
                    return true;
                }
                // Returning false for ACTION_DOWN gives up the rest of this gesture, so the view
                // below receives it.
                if (!contains(x, y)) {
                    mode = 0;
                    return false;
                }
                mode = 1;
                if (callback() != null) callback().onTouchDown(this);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger counts only once a gesture has begun, including a handle drag,
                // which becomes two-finger mode. Re-snapshotting makes the pinch start from the
                // pose reached so far.
                if (mode != 0 && event.getPointerCount() >= 2) {
                    downMatrix.set(matrix);
                    // Only pointers 0 and 1 are used; any further fingers are ignored.
                    oldDistance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    oldAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mode = 3;
                    if (callback() != null) callback().onRotateDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(downMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    if (callback() != null) callback().onTouchMove(this);
                } else if (mode == 2) {
                    float[] m = center();
                    // The centre is recomputed but stays fixed, because scaling and rotating about
                    // it do not move it. Example: oldDistance 100, touch now 150 from the centre,
                    // scale 1.5. Angle 30 to 75 gives +45 degrees. The 1 px floor avoids dividing
                    // by zero.
                    float scale = (float) Math.hypot(x - m[0], y - m[1]) / Math.max(1f, oldDistance);
                    matrix.set(downMatrix);
                    matrix.postScale(scale, scale, m[0], m[1]);
                    matrix.postRotate(angle(m[0], m[1], x, y) - oldAngle, m[0], m[1]);
                    if (callback() != null) callback().onScaleMove(this);
                } else if (mode == 3 && event.getPointerCount() >= 2) {
                    // The pinch pivots about the current midpoint of the two fingers.
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    float scale = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) / Math.max(1f, oldDistance);
                    matrix.set(downMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldAngle, midX, midY);
                    if (callback() != null) callback().onRotateMove(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends two-finger mode, and the remaining finger does not move
                // the sticker until a new touch.
                if (mode == 3) {
                    mode = 0;
                    if (callback() != null) callback().onRotateUp(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback() != null) {
                    // Only a handle drag ends with onScaleUp; modes 0, 1 and 3 all end with
                    // onTouchUp.
                    if (mode == 2) {
                        callback().onScaleUp(this);
                    } else {
                        callback().onTouchUp(this);
                    }
                }
                // A cancel does not open the tools, only a real release.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && callback() instanceof PhotoEditorActivity) {
                    // Released, the sticker is being edited: the sticker tools show its opacity bar.
                    PhotoEditorActivity editor = (PhotoEditorActivity) callback();
                    editor.stickerTools.setToolsVisibility(VISIBLE);
                    editor.setStickerEditMode(true);
                    // Alpha 0..1 becomes the bar's 0..255: an alpha of 0.5 gives Math.round(127.5)
                    // = 128.
                    editor.seekBarAlphaForStickerView.setProgress(Math.round(getAlpha() * 255));
                }
                mode = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Degrees of the vector from the first point to the second, in the range -180 to 180; 0 points
     * right and positive angles turn clockwise on screen.
     */
    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** The phases of a sticker gesture, each with the sticker view. */
    public interface Callback {
        void onDoubleTap(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }
}
