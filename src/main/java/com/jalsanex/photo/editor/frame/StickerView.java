package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.editor.StickerIcon;
import app.editor.TransformableItem;

/**
 * The editor's picture: it holds the photo and its layers (filter, overlay, film, scratch, frame,
 * the placed texts and stickers, the watermark) and draws movable stickers over them, so that a
 * capture of it (PhotoEditorActivity.captureSticker) is the picture shown. A touch selects the
 * topmost sticker under the finger (handlingSticker); one finger drags it, two fingers scale and
 * rotate it. The selected sticker gets a border and corner icons (close, zoom, flip), whose
 * IconEvent runs while the icon is held. Moves are divided by the zoom layout's scale so a sticker
 * follows the finger on a zoomed photo.
 */
public class StickerView extends FrameLayout {
    public final List<TransformableItem> stickers = new ArrayList<>();
    public List<StickerIcon> icons = new ArrayList<>();
    public TransformableItem handlingSticker;
    public OnStickerListener eventListener;
    public boolean showIcons = false;
    public boolean showBorder = false;
    /** When set, a dragged sticker is kept with its centre inside the view. */
    public boolean constrained = false;
    public boolean iconsEnabled = true;
    public float minScaleWidth = 0f;
    public float zoomLayoutScale = 1f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private StickerIcon currentIcon;
    private float downX, downY, oldDistance, oldRotation;
    /** 0 none, 1 drag, 2 pinch, 3 icon held. */
    private int touchMode = 0;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    public TransformableItem getCurrentSticker() {
        return handlingSticker;
    }

    public boolean isEmpty() {
        return stickers.isEmpty();
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public void setMinScaleWidth(float minScaleWidth) {
        this.minScaleWidth = minScaleWidth;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setZoomLayoutScale(float scale) {
        this.zoomLayoutScale = scale <= 0 ? 1f : scale;
    }

    /** The four corners of a sticker on screen: left-top, right-top, left-bottom, right-bottom. */
    public float[] corners(TransformableItem sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        sticker.matrix.mapPoints(points);
        return points;
    }

    /**
     * With a photo in its first layer (the photo editor mode), the view takes the photo's shape,
     * fitted into the room it is given as the layers fit the photo, so it holds the picture alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable photo = getChildAt(0) instanceof ImageView ? ((ImageView) getChildAt(0)).getDrawable() : null;
        if (photo != null && photo.getIntrinsicWidth() > 0 && photo.getIntrinsicHeight() > 0) {
            int w = photo.getIntrinsicWidth();
            int h = photo.getIntrinsicHeight();
            float scale = Math.min((float) MeasureSpec.getSize(widthMeasureSpec) / w,
                    (float) MeasureSpec.getSize(heightMeasureSpec) / h);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(w * scale), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(h * scale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The layers first, then the movable stickers over them. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (TransformableItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null || !stickers.contains(handlingSticker)) {
            return;
        }
        float[] c = corners(handlingSticker);
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        }
        if (showIcons && iconsEnabled) {
            for (StickerIcon icon : icons) {
                int corner = icon.getPosition() & 3;
                float half = icon.getIconWidth() / 2;
                Drawable d = icon.getDrawable();
                float x = c[corner * 2];
                float y = c[corner * 2 + 1];
                d.setBounds((int) (x - half), (int) (y - half), (int) (x + half), (int) (y + half));
                d.draw(canvas);
            }
        }
    }

    private StickerIcon iconAt(float x, float y) {
        if (handlingSticker == null || !showIcons || !iconsEnabled) {
            return null;
        }
        float[] c = corners(handlingSticker);
        for (StickerIcon icon : icons) {
            int corner = icon.getPosition() & 3;
            float half = icon.getIconWidth() / 2;
            if (Math.abs(x - c[corner * 2]) <= half && Math.abs(y - c[corner * 2 + 1]) <= half) {
                return icon;
            }
        }
        return null;
    }

    private TransformableItem stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            TransformableItem sticker = stickers.get(i);
            if (sticker.matrix.invert(inverse)) {
                float[] p = {x, y};
                inverse.mapPoints(p);
                if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.getWidth() && p[1] <= sticker.getHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    public float[] center(TransformableItem sticker) {
        float[] p = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(p);
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = iconAt(downX, downY);
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    touchMode = 3;
                    downMatrix.set(handlingSticker.matrix);
                    float[] c = center(handlingSticker);
                    oldDistance = distance(c[0], c[1], downX, downY);
                    oldRotation = rotation(c[0], c[1], downX, downY);
                    currentIcon.iconEvent.onActionDown(this, event);
                } else {
                    handlingSticker = stickerAt(downX, downY);
                    if (handlingSticker == null) {
                        touchMode = 0;
                        invalidate();
                        return false;
                    }
                    touchMode = 1;
                    downMatrix.set(handlingSticker.matrix);
                    if (eventListener != null) {
                        eventListener.onStickerTouched(handlingSticker);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchMode != 3 && handlingSticker != null && event.getPointerCount() >= 2) {
                    touchMode = 2;
                    downMatrix.set(handlingSticker.matrix);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 3) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (touchMode == 1 && handlingSticker != null) {
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate((event.getX() - downX) / zoomLayoutScale, (event.getY() - downY) / zoomLayoutScale);
                    if (constrained) {
                        keepInside(handlingSticker);
                    }
                } else if (touchMode == 2 && handlingSticker != null && event.getPointerCount() >= 2) {
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    float angle = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
                    transform(scale, angle, midX, midY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (touchMode != 3) {
                    touchMode = 0;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchMode == 3) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                touchMode = 0;
                currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Scales and rotates the selected sticker from its pose at touch-down, about (px, py). */
    private void transform(float scale, float angle, float px, float py) {
        Matrix m = new Matrix(downMatrix);
        m.postScale(scale, scale, px, py);
        m.postRotate(angle, px, py);
        float[] probe = {0, 0, handlingSticker.getWidth(), 0};
        m.mapPoints(probe);
        if (distance(probe[0], probe[1], probe[2], probe[3]) >= minScaleWidth) {
            handlingSticker.matrix.set(m);
        }
    }

    /** The zoom icon: scale and rotate about the sticker centre as the icon is dragged. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float[] c = center(handlingSticker);
        float scale = distance(c[0], c[1], event.getX(), event.getY()) / Math.max(1f, oldDistance);
        float angle = rotation(c[0], c[1], event.getX(), event.getY()) - oldRotation;
        transform(scale, angle, c[0], c[1]);
        invalidate();
    }

    /** The flip icon: mirror the selected sticker left-right about its centre. */
    public void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        float[] c = center(handlingSticker);
        handlingSticker.matrix.postScale(-1, 1, c[0], c[1]);
        invalidate();
    }

    /** The close icon: remove the selected sticker. */
    public void removeCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        TransformableItem removed = handlingSticker;
        stickers.remove(removed);
        handlingSticker = null;
        if (eventListener != null) {
            eventListener.onStickerDeleted(removed);
        }
        invalidate();
    }

    private void keepInside(TransformableItem sticker) {
        float[] c = center(sticker);
        float moveX = c[0] < 0 ? -c[0] : c[0] > getWidth() ? getWidth() - c[0] : 0;
        float moveY = c[1] < 0 ? -c[1] : c[1] > getHeight() ? getHeight() - c[1] : 0;
        sticker.matrix.postTranslate(moveX, moveY);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** Told when a sticker is selected or deleted; both do nothing unless overridden. */
    public interface OnStickerListener {
        default void onStickerTouched(TransformableItem sticker) {
        }

        default void onStickerDeleted(TransformableItem sticker) {
        }
    }

    /** What a corner icon does while it is held: down, each move, and up. */
    public interface IconEvent {
        void onActionDown(StickerView view, MotionEvent event);

        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }
}
