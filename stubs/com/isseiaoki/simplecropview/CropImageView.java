// Stand-in for com.isseiaoki:simplecropview's CropImageView (the library is not served): a small
// working crop view with the members the app calls (CropFragment, ActionClickListener, ImageFlipper).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the bitmap fitted in the view with a crop frame on it. The frame is kept in bitmap pixels,
 * so getCroppedBitmap() does not depend on the layout. Drag a corner to resize the frame (keeping
 * the ratio of the crop mode, if any) or its inside to move it.
 */
public class CropImageView extends ImageView {

    /** Frame ratios (width:height); 0:0 means free. */
    public enum CropMode {
        FREE(0, 0), CUSTOM(0, 0), SQUARE(1, 1),
        RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_16_9(16, 9), RATIO_9_16(9, 16);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    private int customX = 1, customY = 1;
    /** The crop frame in source bitmap pixels. */
    private final RectF frame = new RectF();
    /** Where the bitmap is drawn in the view, and its scale (view px per bitmap px). */
    private final RectF imageRect = new RectF();
    private float scale = 1f;
    private int touchArea = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        source = bitmap;
        layoutImage();
        resetFrame();
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
        invalidate();
    }

    /** Fixed frame ratio ratioX:ratioY (CropMode.CUSTOM). */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        customX = ratioX;
        customY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    /** The name CropFragment calls for setCustomRatio. */
    public void n(int ratioX, int ratioY) {
        setCustomRatio(ratioX, ratioY);
    }

    /**
     * Rotates the image, code as in the library's RotateDegrees order (1-based): 1 = 90 degrees
     * clockwise, 2 = 180, 3 = 270, 4 = 90 counter-clockwise, 5 = -180, 6 = -270. The frame resets.
     */
    public void rotateImage(int code) {
        if (source == null || code < 1 || code > 6) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(code <= 3 ? 90 * code : -90 * (code - 3));
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /** The names CropFragment's rotate buttons call for rotateImage. */
    public void m(int code) {
        rotateImage(code);
    }

    public void setMode(int code) {
        rotateImage(code);
    }

    /** The frame's area of the shown bitmap, or null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = source;
        if (bitmap == null) {
            return null;
        }
        int x = Math.max(0, Math.round(frame.left));
        int y = Math.max(0, Math.round(frame.top));
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(frame.width())));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /** Width:height of the frame, or 0 when free. */
    private float ratio() {
        if (cropMode == CropMode.CUSTOM) {
            return (float) customX / customY;
        }
        return cropMode.ratioX == 0 ? 0f : (float) cropMode.ratioX / cropMode.ratioY;
    }

    /** Free modes frame the whole image; ratio modes the largest centred frame of that ratio. */
    private void resetFrame() {
        if (source == null) {
            frame.setEmpty();
            return;
        }
        float w = source.getWidth(), h = source.getHeight();
        float r = ratio();
        float fw = w, fh = h;
        if (r > 0) {
            if (w / h > r) {
                fw = h * r;
            } else {
                fh = w / r;
            }
        }
        frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
    }

    private void layoutImage() {
        int pad = Math.round(16 * density);
        float vw = getWidth() - 2 * pad, vh = getHeight() - 2 * pad;
        if (source == null || vw <= 0 || vh <= 0) {
            imageRect.setEmpty();
            return;
        }
        scale = Math.min(vw / source.getWidth(), vh / source.getHeight());
        float iw = source.getWidth() * scale, ih = source.getHeight() * scale;
        imageRect.set((getWidth() - iw) / 2f, (getHeight() - ih) / 2f, (getWidth() + iw) / 2f, (getHeight() + ih) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || imageRect.isEmpty()) {
            return;
        }
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(source, null, imageRect, paint);
        RectF f = toView(frame);
        // Dim everything outside the frame.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(f, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(outside, paint);
        // Frame, thirds guide lines and corner handles.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(f, paint);
        paint.setStrokeWidth(density / 2);
        for (int i = 1; i < 3; i++) {
            float gx = f.left + f.width() * i / 3f, gy = f.top + f.height() * i / 3f;
            canvas.drawLine(gx, f.top, gx, f.bottom, paint);
            canvas.drawLine(f.left, gy, f.right, gy, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        float handle = 7 * density;
        canvas.drawCircle(f.left, f.top, handle, paint);
        canvas.drawCircle(f.right, f.top, handle, paint);
        canvas.drawCircle(f.left, f.bottom, handle, paint);
        canvas.drawCircle(f.right, f.bottom, handle, paint);
    }

    private RectF toView(RectF r) {
        return new RectF(imageRect.left + r.left * scale, imageRect.top + r.top * scale,
                imageRect.left + r.right * scale, imageRect.top + r.bottom * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || imageRect.isEmpty()) {
            return false;
        }
        // Work in bitmap pixels.
        float x = (event.getX() - imageRect.left) / scale;
        float y = (event.getY() - imageRect.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hit(x, y);
                lastX = x;
                lastY = y;
                return touchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != NONE) {
                    dragCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = NONE;
                return true;
            default:
                return touchArea != NONE;
        }
    }

    private int hit(float x, float y) {
        float reach = 24 * density / scale;
        if (near(x, y, frame.left, frame.top, reach)) return LEFT_TOP;
        if (near(x, y, frame.right, frame.top, reach)) return RIGHT_TOP;
        if (near(x, y, frame.left, frame.bottom, reach)) return LEFT_BOTTOM;
        if (near(x, y, frame.right, frame.bottom, reach)) return RIGHT_BOTTOM;
        return frame.contains(x, y) ? MOVE : NONE;
    }

    private static boolean near(float x, float y, float px, float py, float reach) {
        return Math.abs(x - px) <= reach && Math.abs(y - py) <= reach;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y) within the image; the opposite corner stays put. */
    private void dragCorner(float x, float y) {
        boolean left = touchArea == LEFT_TOP || touchArea == LEFT_BOTTOM;
        boolean top = touchArea == LEFT_TOP || touchArea == RIGHT_TOP;
        float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top;
        // Room from the anchor to the image edge on the dragged side.
        float maxW = left ? ax : source.getWidth() - ax;
        float maxH = top ? ay : source.getHeight() - ay;
        float min = Math.min(48 * density / scale, Math.min(source.getWidth(), source.getHeight()));
        float w = Math.min(maxW, Math.max(min, left ? ax - x : x - ax));
        float h = Math.min(maxH, Math.max(min, top ? ay - y : y - ay));
        float r = ratio();
        if (r > 0) {
            w = Math.max(w, h * r);
            w = Math.min(w, Math.min(maxW, maxH * r));
            h = w / r;
        }
        frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
