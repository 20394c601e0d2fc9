package app.editor;

import android.os.Handler;
import android.view.View;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jalsanex.photo.editor.frame.TutPinchZoomOverlay;

import app.prefs.PrefsHelper;

/**
 * Handler task for displaying or hiding the tutorial zoom overlay based on user preferences.
 * This runnable checks if the tutorial zoom has been completed before showing the overlay.
 */
public final class TutorialZoomTask implements Runnable {

    public final PhotoEditorActivity activity;
    public final boolean show;

    public TutorialZoomTask(PhotoEditorActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        // Nothing runs once the activity is finishing.
        if (!activity.isFinishing()) {
            if (show) {
                TutPinchZoomOverlay photoTutZoom = activity.photoTutZoom;
                // The preference defaults to false, so the overlay shows until TUT_ZOOM_DONE is
                // stored as true.
                if (PrefsHelper.getBoolean("TUT_ZOOM_DONE", false)) {
                    photoTutZoom.dismiss();
                } else {
                    photoTutZoom.setVisibility(View.VISIBLE);
                    // The Handler binds to the running thread's Looper. The overlay starts 300 ms
                    // after it becomes visible.
                    new Handler().postDelayed(photoTutZoom.new StartRunnable(), 300L);
                }
            } else {
                activity.photoTutZoom.setVisibility(View.GONE);
            }
        }
    }
}
