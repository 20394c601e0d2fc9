/*
 * Handles a tap on a filter item by posting a SelectAction through ActivityHelper. When that
 * action runs, it builds the filter URL from the item index and asks the editor to display it.
 */
package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.ListFilter;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import java.util.Locale;

/**
 * Opens the selected filter in the editor.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final ListFilter filter;
    public final int index;

    public FilterClickListener(ListFilter filter, int index) {
        this.filter = filter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Only the action is queued; the URL is built and the image displayed later, when
        // ActivityHelper runs it.
        ActivityHelper.getInstance().post(new SelectAction());
    }

    public final class SelectAction implements ExportStep {
        @Override
        public void run() {
            if (filter.activityCallback != null) {
                // Locale.US keeps the index in ASCII digits, so index 5 gives the same path on
                // every device language.
                String filterPath = String.format(Locale.US,
                        Constants.domainUrl + Constants.filterPathFormat, index);
                final PhotoEditorActivity act = filter.activityCallback;
                // While canLoad is false the tap is ignored.
                if (act.canLoad) {
                    // Filters pass 1 as the second argument to displayImage, where film overlays
                    // pass 6.
                    act.displayImage(filterPath, 1);
                }
            }
        }
    }
}
