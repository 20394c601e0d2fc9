/*
 * Resets the shared drawing view's zoom to 1 and recomputes the brush size from the size slider at
 * that zoom, then resets the scale and redraws.
 */
package com.jalsanex.photo.editor.layout;

import android.view.View;

public final class FitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SplashLayout.drawingView.zoomScale = 1.0F;
        float i = (float) (SplashLayout.sizeSeekBar.getProgress() + 10);
        SplashLayout.drawingView.brushSize = i / SplashLayout.drawingView.zoomScale;
        SplashLayout.drawingView.resetScale();
        SplashLayout.drawingView.redraw();
    }
}
