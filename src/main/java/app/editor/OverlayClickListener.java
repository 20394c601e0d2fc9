/*
 * Click listener that posts a task to the shared helper's handler instead of acting at once. When
 * the task runs, it builds the overlay image URL for its index and passes it to displayImage, but
 * only if the overlay has a listener activity whose canLoad is true.
 */
package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.ListOverlay;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import java.util.Locale;

public final class OverlayClickListener implements View.OnClickListener {
    public final ListOverlay overlay;
    public final int index;

    public OverlayClickListener(ListOverlay owner, int index) {
        this.overlay = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ActivityHelper.getInstance().post(new ShowMessageTask());
    }

    public final class ShowMessageTask implements Action2 {
        @Override
        public void run() {
            // The listener and canLoad are read when the task runs, not at click time.
            if (overlay.listener != null) {
                PhotoEditorActivity activity = overlay.listener;
                String imageUrl = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.overlayPathFormat, index);
                if (activity.canLoad) {
                    activity.displayImage(imageUrl, 4);
                }
            }
        }
    }
}
