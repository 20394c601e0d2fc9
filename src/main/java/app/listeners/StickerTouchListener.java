package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalsanex.photo.editor.activities.EditorActivity;

public final class StickerTouchListener implements View.OnTouchListener {
    public final EditorActivity activity;

    public StickerTouchListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditorActivity editorActivity = this.activity;
        // Hide the GL surface while pressed and show it again on release
        int action = motionEvent.getAction();
        // Down makes the GL surface transparent and up restores it, as does cancel. Returning true
        // keeps the gesture coming. Any other action leaves the alpha as it is.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                editorActivity.editorView.getGLSurfaceView().setAlpha(1.0f);
                return false;
            }
            return true;
        }
        editorActivity.editorView.getGLSurfaceView().setAlpha(0.0f);
        return true;
    }
}
