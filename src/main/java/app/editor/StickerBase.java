/*
 * Holds the geometry shared by stickers: a transform matrix and a mirrored flag, while subclasses
 * supply the drawable, size, drawing and alpha. Corners and the center are worked out in the
 * sticker's own size and mapped through the matrix to where the sticker sits.
 */
package app.editor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class StickerBase {
    public final float[] dstPoints = new float[8];
    public final float[] srcPoints = new float[8];
    public final Matrix matrix = new Matrix();

    public final float[] matrixValues = new float[9];
    public final RectF bounds = new RectF();
    public final float[] pointBuffer = new float[2];
    public final float[] cornerPoints = new float[8];
    public boolean mirrored;


    public abstract Drawable getDrawable();


    /**
     * dst needs at least eight floats, filled as x,y pairs for top-left, top-right, bottom-left
     * and bottom-right. Mirroring swaps the left and right x values, so a 100×50 sticker starts at
     * (100, 0).
     */
    public final void fillBoundPoints(float[] dst) {
        if (this.mirrored) {
            dst[0] = getWidth();
            dst[1] = 0.0f;
            dst[2] = 0.0f;
            dst[3] = 0.0f;
            dst[4] = getWidth();
            dst[5] = getHeight();
            dst[6] = 0.0f;
            dst[7] = getHeight();
            return;
        }
        dst[0] = 0.0f;
        dst[1] = 0.0f;
        dst[2] = getWidth();
        dst[3] = 0.0f;
        dst[4] = 0.0f;
        dst[5] = getHeight();
        dst[6] = getWidth();
        dst[7] = getHeight();
    }

    public final StickerBase setMatrix(Matrix matrix) {
        // Matrix.set copies the values, so later changes to the argument do not move the sticker.
        this.matrix.set(matrix);
        return this;
    }

    public final void mapPoints(float[] dst, float[] src) {
        this.matrix.mapPoints(dst, src);
    }

    /**
     * Returns sqrt(MSCALE_X² + MSKEW_Y²), the length of the first column, which stays the x scale
     * even under rotation: scale 2 rotated 90° gives values 0 and 2, so the result is 2. It reads
     * the argument rather than this.matrix and overwrites matrixValues.
     */
    public final float getScale(Matrix matrix) {
        matrix.getValues(this.matrixValues);
        double pow = Math.pow(this.matrixValues[0], 2.0d);
        matrix.getValues(this.matrixValues);
        return (float) Math.sqrt(pow + Math.pow(this.matrixValues[3], 2.0d));
    }

    public abstract void draw(Canvas canvas);

    public void release() {
    }

    public abstract StickerBase withAlpha(int alpha);


    public abstract int getWidth();

    public abstract int getHeight();


    public final void getCenter(PointF dst) {
        dst.set((getWidth() * 1.0f) / 2.0f, (getHeight() * 1.0f) / 2.0f);
    }

    /**
     * src and dst need at least two floats each. A 100×50 sticker translated by (10, 0) has its
     * center (50, 25) mapped to (60, 25).
     */
    public final void mapCenter(PointF center, float[] dst, float[] src) {
        getCenter(center);
        src[0] = center.x;
        src[1] = center.y;
        mapPoints(dst, src);
        center.set(dst[0], dst[1]);
    }
}
