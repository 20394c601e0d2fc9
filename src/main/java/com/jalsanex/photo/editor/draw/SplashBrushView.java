package com.jalsanex.photo.editor.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the colour-splash brush: a circle of the brush size, filled at the brush opacity.
 */
public class SplashBrushView extends View {
    public boolean isSizePreview = true;
    public float radius = 20f;
    public final BrushPreview brushPreview = new BrushPreview();

    /** Fill of the preview circle. */
    public final class BrushPreview {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BrushPreview() {
            paint.setColor(Color.WHITE);
        }

        /** opacity 0..240 (the opacity bar's range); 255 is opaque. */
        public void setOpacity(int opacity) {
            paint.setAlpha(Math.max(0, Math.min(255, opacity + 15)));
        }
    }

    public SplashBrushView(Context context) {
        this(context, null);
    }

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The brush size in pixels; the circle's radius is half of it. */
    public void setShapeRadiusRatio(float size) {
        radius = size / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSizePreview) {
            brushPreview.paint.setStyle(Paint.Style.STROKE);
        } else {
            brushPreview.paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, brushPreview.paint);
    }
}
