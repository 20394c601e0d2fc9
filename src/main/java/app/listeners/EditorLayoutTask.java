/*
 * Runnable that finishes a layout step on the EditorActivity; the constructor's int picks the
 * branch. Mode 0 closes the drawing tools, slides the main tools back in and sets the editor's
 * current bitmap as its image source again. Any other value sizes the editor view to the
 * proportions of the GL render viewport. Both branches end by clearing the activity's loading
 * state.
 */
package app.listeners;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsanex.photo.editor.activities.EditorActivity;

public final class EditorLayoutTask implements Runnable {
    public final EditorActivity activity;
    public final int mode;

    public EditorLayoutTask(EditorActivity editorActivity, int mode) {
        this.mode = mode;
        this.activity = editorActivity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                EditorActivity editorActivity = this.activity;
                // Drawing is disabled before the draw panels and header are hidden, and the main
                // header is shown before the two tool layouts slide. The editor's current bitmap
                // is set back as its image source only after updateControls has run.
                editorActivity.drawingView.setDrawingEnabled(false);
                editorActivity.drawControls.setVisibility(View.GONE);
                editorActivity.brushControls.setVisibility(View.GONE);
                editorActivity.paletteControls.setVisibility(View.GONE);
                editorActivity.drawHeader.setVisibility(View.GONE);
                editorActivity.mainHeader.setVisibility(View.VISIBLE);
                editorActivity.viewSlideUp(editorActivity.mainToolsLayout);
                editorActivity.viewSlideDown(editorActivity.drawToolsLayout);
                editorActivity.updateControls();
                editorActivity.editorView.setImageSource(editorActivity.editorView.getCurrentBitmap());
                editorActivity.setLoading(false);
                return;
            default:
                EditorActivity editorActivity2 = this.activity;
                ConstraintLayout constraintLayout = EditorActivity.rootLayout;
                // Fit the editor view into the container keeping the image aspect ratio
                try {
                    // Compares the height the image would need at full display width with the
                    // container's height. Example: display width 1080 with viewport c of 1000 and
                    // d of 1500 gives 1080*1500/1000 = 1620. With a 1400 container that is too
                    // tall, so the else branch sets the width to (int)(1400*1000/1500) = 933. Any
                    // exception is printed and skipped, and loading is still cleared after the
                    // catch.
                    Display defaultDisplay = editorActivity2.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int i = point.x;
                    int height = editorActivity2.imageContainer.getHeight();
                    int i2 = editorActivity2.editorView.getGLSurfaceView().getRenderViewport().c;
                    float f = editorActivity2.editorView.getGLSurfaceView().getRenderViewport().d;
                    if ((int) (i * f / i2) <= height) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                        layoutParams.addRule(13);
                        editorActivity2.editorView.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (height * (float) i2 / f), -1);
                        layoutParams2.addRule(13);
                        editorActivity2.editorView.setLayoutParams(layoutParams2);
                    }
                    editorActivity2.editorView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editorActivity2.setLoading(false);
                return;
        }
    }
}
