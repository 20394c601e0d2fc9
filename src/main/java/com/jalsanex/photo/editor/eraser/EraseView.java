package com.jalsanex.photo.editor.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the sticker being cleaned; where the finger goes, the sticker's pixels are cleared within
 * the brush radius (in bitmap pixels).
 */
public class EraseView extends AppCompatImageView {
    public Bitmap bitmap;
    public float brushRadius = 20f;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        this(context, null);
    }

    public EraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Works on a copy, so the sticker handed in stays as it was until the result is taken. */
    public void setSticker(Bitmap sticker) {
        bitmap = sticker.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        new Canvas(bitmap).drawCircle(point[0], point[1], brushRadius, erasePaint);
        invalidate();
        return true;
    }
}
