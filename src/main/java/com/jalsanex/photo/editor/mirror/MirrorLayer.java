package com.jalsanex.photo.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A see-through layer over one copy of the photo in a mirror layout. Dragging it moves the copy
 * below it (the view just before it in its parent) and moves each partner's copy the mirrored way,
 * so the halves of the layout stay reflections of each other.
 */
public class MirrorLayer extends View {
    public MirrorLayer[] partners = new MirrorLayer[0];
    public View image;
    float lastX, lastY;

    public MirrorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds the copy of the photo under the layer and puts it back in place. */
    public void init() {
        ViewGroup parent = (ViewGroup) getParent();
        image = parent.getChildAt(parent.indexOfChild(this) - 1);
        image.setTranslationX(0f);
        image.setTranslationY(0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            int rest = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(rest) + event.getRawX() - event.getX();
            lastY = event.getY(rest) + event.getRawY() - event.getY();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }

    /** Moves this copy by dx, dy and the partners' copies by the same amount, reflected as each is. */
    public void moveBy(float dx, float dy) {
        image.setTranslationX(image.getTranslationX() + dx);
        image.setTranslationY(image.getTranslationY() + dy);
        for (MirrorLayer partner : partners) {
            View other = partner.image;
            float sx = Math.signum(other.getScaleX() * image.getScaleX());
            float sy = Math.signum(other.getScaleY() * image.getScaleY());
            other.setTranslationX(other.getTranslationX() + dx * sx);
            other.setTranslationY(other.getTranslationY() + dy * sy);
        }
    }

    /** Scales this copy and the partners' copies alike, keeping each one's reflection. */
    public void scaleBy(float factor) {
        image.setScaleX(image.getScaleX() * factor);
        image.setScaleY(image.getScaleY() * factor);
        for (MirrorLayer partner : partners) {
            partner.image.setScaleX(partner.image.getScaleX() * factor);
            partner.image.setScaleY(partner.image.getScaleY() * factor);
        }
    }
}
