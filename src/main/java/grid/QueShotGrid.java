/*
 * Holds one collage cell's picture and the matrix that places it. setDrawable fits the picture to
 * cover its area; scale and translate post-multiply user moves onto that matrix; and every change
 * re-maps the corner points through refresh. draw clips the canvas to the area, rounded when it
 * has a radius, and paints the drawable at its intrinsic size through the matrix, so the matrix
 * alone sets where the picture shows.
 */
package grid;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * One piece of a collage: a drawable placed in an area through a matrix. srcPoints are the
 * drawable's corners, mappedPoints the same corners after the matrix (refresh updates them).
 */
public class QueShotGrid {
    public Drawable drawable;
    public QueShotLayout.Area area;
    public final Matrix matrix = new Matrix();
    /**
     * Corners as x,y pairs: top-left, top-right, bottom-right, bottom-left; all zeros when there
     * is no drawable.
     */
    public float[] srcPoints = new float[8];
    public final float[] mappedPoints = new float[8];

    public QueShotGrid(Drawable drawable, QueShotLayout.Area area) {
        this.area = area;
        setDrawable(drawable);
    }

    /** Sets the drawable and fits it to cover the area, centred. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        float w = getImageWidth(), h = getImageHeight();
        srcPoints = new float[]{0, 0, w, 0, w, h, 0, h};
        matrix.reset();
        if (w > 0 && h > 0) {
            // max picks the larger ratio, so the picture covers the area and the other side is
            // cropped: a 400x400 picture in a 200x100 area gets s = max(0.5, 0.25) = 0.5, becomes
            // 200x200, and is shifted so its centre is on the area's centre, 50 px spilling past
            // the top and the bottom.
            float s = Math.max(area.getAreaRect().width() / w, area.getAreaRect().height() / h);
            matrix.postScale(s, s);
            matrix.postTranslate(area.centerX() - w * s / 2f, area.centerY() - h * s / 2f);
        }
        refresh();
    }

    public float getImageWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    public float getImageHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    public void refresh() {
        matrix.mapPoints(mappedPoints, srcPoints);
    }

    public float getScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        // With no skew, the length of the matrix's first column is the x scale even after
        // rotation: scale 2 turned 90 degrees stores (0, 2), and hypot gives 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public float getRotation() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    /** Centre of the image after the matrix. */
    public PointF getCenter() {
        float[] c = {getImageWidth() / 2f, getImageHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    public void scale(float sx, float sy, PointF center) {
        matrix.postScale(sx, sy, center.x, center.y);
        refresh();
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        refresh();
    }

    /** Draws the image clipped to its area. */
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        if (area.radius > 0) {
            android.graphics.Path path = new android.graphics.Path();
            path.addRoundRect(area.getAreaRect(), area.radius, area.radius, android.graphics.Path.Direction.CW);
            canvas.clipPath(path);
        } else {
            canvas.clipRect(area.getAreaRect());
        }
        canvas.concat(matrix);
        // Bounds at the intrinsic size match srcPoints, so the picture drawn is exactly the quad
        // in mappedPoints.
        drawable.setBounds(0, 0, (int) getImageWidth(), (int) getImageHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
