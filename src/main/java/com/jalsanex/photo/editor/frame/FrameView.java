/*
 * An image view that stores its own laid-out width and height in public fields the first time a
 * global layout pass completes. It then detaches the listener, so later layouts leave those values
 * alone. Until that first pass the fields read 0, unless a caller has set them through the
 * setters.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import picker.ViewUtils;

public class FrameView extends AppCompatImageView {

    public int height;
    public int width;

    public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            FrameView.this.width = FrameView.this.getWidth();
            FrameView.this.height = FrameView.this.getHeight();
            // Measure only once
            ViewUtils.removeOnGlobalLayoutListener(FrameView.this, this);
        }
    }

    public int getHeightFrameView() {
        return this.height;
    }

    public int getWidthFrameView() {
        return this.width;
    }

    public void setHeightFrameView(int heightFrameView2) {
        this.height = heightFrameView2;
    }

    public void setWidthFrameView(int widthFrameView2) {
        this.width = widthFrameView2;
    }

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears any image that the layout attributes set in super, so the view starts empty.
        setImageBitmap(null);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }
}
