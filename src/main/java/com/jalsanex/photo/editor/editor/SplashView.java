package com.jalsanex.photo.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalsanex.photo.editor.layout.SplashLayout;

/**
 * Colour-splash canvas. It shows the effect bitmap (grayscale or tinted) and the strokes the
 * finger paints reveal the original photo (SplashLayout.originalBitmap) through them.
 * brushSize is in bitmap pixels at zoom 1; brushOpacity is 0..255.
 */
public class SplashView extends AppCompatImageView {
    public float brushSize = 40f;
    public int brushOpacity = 255;
    public float zoomScale = 1f;
    public float scale = 1f;
    public int selectedColor = -2;
    public int strokeCount;
    public Bitmap effectBitmap;
    public Bitmap resultBitmap;
    public final Paint revealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Matrix viewToBitmap = new Matrix();

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        revealPaint.setStyle(Paint.Style.STROKE);
        revealPaint.setStrokeCap(Paint.Cap.ROUND);
        revealPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** First setup from SplashLayout's static bitmaps. */
    public void setupView() {
        effectBitmap = SplashLayout.currentBitmap;
        applyEffectBitmap();
    }

    /** Starts again from effectBitmap: result = a fresh copy of it. */
    public void applyEffectBitmap() {
        if (effectBitmap != null) {
            resultBitmap = effectBitmap.copy(Bitmap.Config.ARGB_8888, true);
            setScaleType(ScaleType.FIT_CENTER);
            setImageBitmap(resultBitmap);
        }
        updateBrush();
    }

    /** Discards strokes: the result shows effectBitmap again. */
    public void clearDrawing() {
        strokeCount = 0;
        path.reset();
        applyEffectBitmap();
    }

    /** Back to the grayscale base (SplashLayout.currentBitmap), no strokes, no zoom. */
    public void reset() {
        effectBitmap = SplashLayout.currentBitmap;
        zoomScale = 1f;
        setScaleX(1f);
        setScaleY(1f);
        clearDrawing();
    }

    public void resetDrawing() {
        clearDrawing();
    }

    public void finishDrawing() {
        path.reset();
        invalidate();
    }

    /** Applies the stroke width and opacity to the reveal paint. */
    public void updateBrush() {
        revealPaint.setStrokeWidth(brushSize);
        revealPaint.setAlpha(brushOpacity);
        Bitmap original = SplashLayout.originalBitmap;
        revealPaint.setShader(original == null ? null : new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /** Applies scale as the zoom of the view. */
    public void updateScale() {
        zoomScale = scale;
        setScaleX(scale);
        setScaleY(scale);
        updateBrush();
    }

    public void resetScale() {
        scale = 1f;
        updateScale();
    }

    public void rebuild() {
        reset();
        updateScale();
    }

    public void redraw() {
        updateBrush();
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null) {
            return super.onTouchEvent(event);
        }
        getImageMatrix().invert(viewToBitmap);
        float[] p = {event.getX(), event.getY()};
        viewToBitmap.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(p[0], p[1]);
                strokeCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(p[0], p[1]);
                new Canvas(resultBitmap).drawPath(path, revealPaint);
                path.reset();
                path.moveTo(p[0], p[1]);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishDrawing();
                break;
            default:
                break;
        }
        return true;
    }
}
