package gestures;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.jalsanex.photo.editor.mirror.Mirror2D_2Layer;
import com.jalsanex.photo.editor.mirror.MirrorLayer;

/**
 * Touches of a Mirror2D_2Layer: the layer's own pinch detector sees every event, and the layer
 * (linked here to its partner) drags both copies.
 */
public class MirrorTouchListener implements View.OnTouchListener {
    public final Mirror2D_2Layer layer;
    public final ScaleGestureDetector detector;

    public MirrorTouchListener(Mirror2D_2Layer layer, ScaleGestureDetector detector, Mirror2D_2Layer partner) {
        this.layer = layer;
        this.detector = detector;
        layer.partners = new MirrorLayer[]{partner};
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return layer.onTouchEvent(event);
    }
}
