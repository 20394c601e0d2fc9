/*
 * ScrollView whose scrolling can be switched off at run time through setScrollingEnabled or the
 * public scrollingEnabled field, while child views still receive their touches.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    public boolean scrollingEnabled = true;

    public LockableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled it never intercepts, so the whole gesture goes to the children.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            default:
                return super.onTouchEvent(ev);
            // Returning false on ACTION_DOWN while disabled stops this view from claiming the
            // gesture; every other action always goes to super.
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                return scrollingEnabled && super.onTouchEvent(ev);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
