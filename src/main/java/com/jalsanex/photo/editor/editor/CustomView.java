package com.jalsanex.photo.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.drawing.BrushSettings;
import app.models.BrushGroup;
import v4.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's image: shows the current bitmap with stickers drawn over it. While drawing is
 * enabled, a finger paints strokes into the bitmap (in bitmap coordinates).
 */
public class CustomView extends AppCompatImageView {
    public Bitmap currentBitmap;
    public final List<Drawable> stickers = new ArrayList<>();
    public Object handlingSticker;
    public boolean drawingEnabled;
    /** Every picture set on the view, in order; historyIndex is the one shown (undo / redo move it). */
    public final ArrayList<Bitmap> historyBitmaps = new ArrayList<>();
    public int historyIndex = -1;
    public final BrushSettings brushSettings;
    /** The filter preview lying over the picture, and how strongly it shows (0..1). */
    public View filterLayer;
    public float filterIntensity = 1f;
    public int brushMode;
    public boolean eraser;
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** The view that draws the strokes: this one. */
    public final CustomView brushDrawingView = this;
    /** The magic brush strokes stamp (null: strokes paint a line), the stamp laid last, and where. */
    public BrushGroup magicBrush;
    int stampIndex;
    float stampX, stampY;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeWidth(20f);
        brushPaint.setColor(Color.WHITE);
        brushSettings = new BrushSettings(brushPaint);
    }

    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(currentBitmap);
        if (currentBitmap != null) {
            // a new edit drops the pictures that were undone
            while (historyBitmaps.size() > historyIndex + 1) {
                historyBitmaps.remove(historyBitmaps.size() - 1);
            }
            historyBitmaps.add(currentBitmap.copy(Bitmap.Config.ARGB_8888, false));
            historyIndex = historyBitmaps.size() - 1;
        }
    }

    /** Shows a picture of the history without adding to it. */
    public void setImageSourceUndoRedo(Bitmap bitmap) {
        currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(currentBitmap);
    }

    /** The bitmap with the stickers drawn in, at the bitmap's size. */
    public Bitmap getCurrentBitmap() {
        if (currentBitmap == null) {
            return null;
        }
        Bitmap out = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // stickers lie in view coordinates: back to the picture's
        Matrix toPicture = new Matrix();
        if (getImageMatrix().invert(toPicture)) {
            canvas.concat(toPicture);
        }
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
        return out;
    }

    public List<Drawable> getStickers() {
        return stickers;
    }

    /** The image sticker being handled (its opacity can change), or null. */
    public Sticker getCurrentSticker() {
        return handlingSticker instanceof Sticker ? (Sticker) handlingSticker : null;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return stickers.contains(who) || super.verifyDrawable(who);
    }

    public void addSticker(Drawable sticker) {
        sticker.setCallback(this);
        // new stickers start in the middle of the view
        int w = sticker.getBounds().width(), h = sticker.getBounds().height();
        int left = Math.max(0, (getWidth() - w) / 2), top = Math.max(0, (getHeight() - h) / 2);
        sticker.setBounds(left, top, left + w, top + h);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public void setHandlingSticker(Object sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        if (filterLayer != null) {
            filterLayer.setAlpha(intensity);
        }
    }

    /** The view that renders the picture's filter: the picture view itself here. */
    public CustomView getGLSurfaceView() {
        return this;
    }

    /** Stroke width in picture pixels. */
    public void setBrushSize(int size) {
        brushPaint.setStrokeWidth(size);
    }

    /** opacity 0..100 */
    public void setBrushOpacity(int opacity) {
        brushPaint.setAlpha(opacity * 255 / 100);
    }

    public void refresh() {
        invalidate();
    }

    /** Strokes lay the brush's stamps, in turn, along the finger (size and spacing: brushSettings). */
    public void setCurrentMagicBrush(BrushGroup brush) {
        magicBrush = brush;
        eraser = false;
        drawingEnabled = true;
        brushPaint.setShader(null);
    }

    /** Brush strokes paint in the brush colour again (the eraser is put away). */
    public void setBrushMode(int mode) {
        magicBrush = null;
        brushMode = mode;
        eraser = false;
        brushPaint.setShader(null);
    }

    /** Strokes bring back the picture as it was before the drawing (the last picture of the history). */
    public void enableEraser() {
        eraser = true;
        drawingEnabled = true;
        if (historyIndex >= 0) {
            Bitmap before = historyBitmaps.get(historyIndex);
            brushPaint.setShader(new BitmapShader(before, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled || currentBitmap == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // the finger in picture coordinates
        Matrix toPicture = new Matrix();
        getImageMatrix().invert(toPicture);
        float[] point = {event.getX(), event.getY()};
        toPicture.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                stampX = x;
                stampY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (magicBrush != null && !eraser) {
                    stamp(x, y);
                    break;
                }
                path.lineTo(x, y);
                new Canvas(currentBitmap).drawPath(path, brushPaint);
                path.reset();
                path.moveTo(x, y);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /** Lays magic brush stamps from the last one towards x, y, one every offset. */
    void stamp(float x, float y) {
        float size = Math.max(1, brushSettings.magicSize), step = Math.max(1, brushSettings.magicOffset);
        Canvas canvas = new Canvas(currentBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(brushPaint.getAlpha());
        while (Math.hypot(x - stampX, y - stampY) >= step) {
            float d = (float) Math.hypot(x - stampX, y - stampY);
            stampX += (x - stampX) * step / d;
            stampY += (y - stampY) * step / d;
            Bitmap brush = magicBrush.brushes.get(stampIndex++ % magicBrush.brushes.size());
            canvas.drawBitmap(brush, null, new RectF(stampX - size / 2, stampY - size / 2, stampX + size / 2, stampY + size / 2), paint);
        }
        invalidate();
    }
}
