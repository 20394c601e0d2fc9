/*
 * Handles a tap on a film overlay item by posting a SelectAction through ActivityHelper. When that
 * action runs, it builds the overlay URL from the item index and asks the editor to display it.
 */
package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.ListFilmy;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import java.util.Locale;

/**
 * Opens the selected film overlay in the editor.
 */
public final class FilmyClickListener implements View.OnClickListener {
    public final ListFilmy filmy;
    public final int index;

    public FilmyClickListener(ListFilmy filmy, int index) {
        this.filmy = filmy;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Only the action is queued here; the URL is built and the image displayed when
        // ActivityHelper runs it.
        ActivityHelper.getInstance().post(new SelectAction());
    }

    public final class SelectAction implements ExportStep {
        @Override
        public void run() {
            if (filmy.activityCallback != null) {
                // Locale.US keeps the index in ASCII digits, so index 3 gives the same URL on
                // every device language.
                String filmyPath = String.format(Locale.US,
                        Constants.domainUrl + Constants.filmOverlayPathFormat, index);
                // activityCallback must be a PhotoEditorActivity, otherwise this cast throws
                // ClassCastException.
                final PhotoEditorActivity act = (PhotoEditorActivity) filmy.activityCallback;

                // While canLoad is false the tap is dropped, not queued.
                if (act.canLoad) {
                    act.displayImage(filmyPath, 6);
                }
            }
        }
    }
}
