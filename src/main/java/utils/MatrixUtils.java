package utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import grid.QueShotGrid;

/**
 * Geometry helpers for collage pieces.
 */
public final class MatrixUtils {
    /** Shared scratch matrix; callers reset it before use. */
    public static final Matrix tempMatrix = new Matrix();

    /** The four corners of rect as x,y pairs: top-left, top-right, bottom-right, bottom-left. */
    public static float[] cornersOf(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /** The smallest axis-aligned rectangle holding all the x,y pairs. */
    public static RectF boundsOf(float[] points) {
        RectF r = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i + 1 < points.length; i += 2) {
            r.left = Math.min(r.left, points[i]);
            r.right = Math.max(r.right, points[i]);
            r.top = Math.min(r.top, points[i + 1]);
            r.bottom = Math.max(r.bottom, points[i + 1]);
        }
        return r;
    }

    /**
     * The scale at which the grid's image, turned by its current rotation, covers its whole area.
     */
    public static float getMinScale(QueShotGrid grid) {
        float w = grid.getImageWidth(), h = grid.getImageHeight();
        if (w <= 0 || h <= 0) {
            return 1f;
        }
        Matrix m = new Matrix();
        m.setRotate(-grid.getRotation());
        float[] area = cornersOf(grid.area.getAreaRect());
        m.mapPoints(area);
        RectF bounds = boundsOf(area);
        return Math.max(bounds.width() / w, bounds.height() / h);
    }
}
