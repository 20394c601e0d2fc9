package com.jalsanex.photo.editor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.model.FrameMaskPair;

/**
 * The splash square: the preview picture (the photo without colour), fitted in the view, with the
 * shape of a mask cut out of it so the coloured photo behind shows through, and the shape's frame
 * drawn round the hole. A finger drags the shape.
 */
public class SplashSquareView extends View {
    public Bitmap bitmap;
    public final ArrayList<FrameMaskPair> sticker = new ArrayList<>();
    /** The shape's place in the picture, in fractions of the picture's width and height. */
    public final RectF shape = new RectF(0.25f, 0.25f, 0.75f, 0.75f);
    public int splashMode;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    final Paint cut = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    float lastX, lastY;

    public SplashSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public ArrayList<FrameMaskPair> getSticker() {
        return sticker;
    }

    public void setcSplashMode(int mode) {
        splashMode = mode;
    }

    /** Puts the shape of pair in place of the one shown, keeping its place. */
    public void setFrame(FrameMaskPair pair) {
        sticker.clear();
        if (pair != null && pair.mask != null && pair.frame != null) {
            sticker.add(pair);
        }
        invalidate();
    }

    /** Where the picture is drawn in the view: fitted and centred, as the background photo is. */
    RectF pictureRect() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    /** The preview with its hole and frame, drawn over the given rectangle of canvas. */
    void drawSplash(Canvas canvas, RectF picture) {
        int layer = canvas.saveLayer(picture, null);
        canvas.drawBitmap(bitmap, null, picture, paint);
        RectF place = new RectF(picture.left + shape.left * picture.width(), picture.top + shape.top * picture.height(),
                picture.left + shape.right * picture.width(), picture.top + shape.bottom * picture.height());
        for (FrameMaskPair pair : sticker) {
            canvas.drawBitmap(pair.mask, null, place, cut);
        }
        canvas.restoreToCount(layer);
        for (FrameMaskPair pair : sticker) {
            canvas.drawBitmap(pair.frame, null, place, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && getWidth() > 0) {
            drawSplash(canvas, pictureRect());
        }
    }

    /** The coloured photo source with the splash drawn over it at the photo's own size. */
    public Bitmap renderSplash(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, new Matrix(), paint);
        if (bitmap != null) {
            drawSplash(canvas, new RectF(0, 0, source.getWidth(), source.getHeight()));
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || sticker.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF picture = pictureRect();
            shape.offset((event.getX() - lastX) / picture.width(), (event.getY() - lastY) / picture.height());
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
