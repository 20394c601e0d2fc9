/*
 * Click listener for one scratch item. A click posts an ApplyStickerTask through ActivityHelper,
 * and the task builds a remote image path from the item's position and asks the editor activity to
 * display it. The ListScratch's scratchListener must be a PhotoEditorActivity, or the cast throws.
 * With no listener, or when the activity's canLoad is false, nothing happens.
 */
package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.ListScratch;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import java.util.Locale;

public final class StickerClickListener implements View.OnClickListener {

    public final ListScratch scratch;
    public final int position;

    public StickerClickListener(ListScratch scratch, int position) {
        this.scratch = scratch;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.getInstance().post(new ApplyStickerTask());
    }

    public final class ApplyStickerTask implements ExportStep {

        @Override
        public final void execute() {
            OnScratchSelectedListener listener = scratch.scratchListener;

            if (listener != null) {
                PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                // position fills the format's placeholder, with digits rendered for
                // Locale.US.
                final String scratchPath = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.scratchPathFormat, position);
                if (activity.canLoad) {
                    activity.displayImage(scratchPath, 5);
                }
            }
        }
    }
}
