/*
 * Turns one- and two-finger touches on an ImageView into moves of one kept matrix, which is set
 * back on the view after every move. A first touch copies the view's current image matrix, so each
 * gesture builds on where the image already sits. The last finger position and the last pinch
 * distance carry over between events. Lifting a finger clears the pinch baseline, so the next
 * two-finger move starts a fresh one.
 */
package touch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags and pinch-zooms the image of the view it is attached to (the back layer of the PixLab
 * screen) by changing the view's image matrix.
 */
public final class DripTouchListener implements View.OnTouchListener {
    /**
     * Owned by this listener and reloaded from the view at each first touch; every drag and pinch
     * step accumulates here.
     */
    private final Matrix matrix = new Matrix();
    /**
     * A lastDistance of 0 means no pinch baseline yet, and moves skip scaling until a positive
     * distance has been recorded.
     */
    private float lastX, lastY, lastDistance;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only an ImageView has an image matrix to change; returning false lets other views'
        // touches go elsewhere.
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With any other scale type the view keeps laying the image out by that type's own
                // rule, so the matrix set below would have no visible effect.
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                matrix.set(imageView.getImageMatrix());
                lastX = event.getX();
                lastY = event.getY();
                break;
            // A second finger sets the pinch baseline; for example, fingers 200 px apart give
            // lastDistance 200.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    // Both distances must be positive, so the scale ratio never divides by zero or
                    // collapses the image to nothing.
                    if (lastDistance > 0f && d > 0f) {
                        float midX = (event.getX(0) + event.getX(1)) / 2f;
                        float midY = (event.getY(0) + event.getY(1)) / 2f;
                        // The ratio is applied around the fingers' midpoint: a baseline of 200 and
                        // a new distance of 250 scale by 1.25, and the point between the fingers
                        // stays where it is.
                        matrix.postScale(d / lastDistance, d / lastDistance, midX, midY);
                    }
                    lastDistance = d;
                } else {
                    // With one finger the image shifts by how far that finger moved since the last
                    // event; moving from x 100 to x 130 shifts it 30 px right.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Clearing the baseline makes a later pinch start fresh instead of scaling against
                // a distance from the earlier pair of fingers.
                lastDistance = 0f;
                // the remaining finger continues the drag from where it is
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Measures the distance between pointers 0 and 1; it is only called when at least two pointers
     * are down.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
