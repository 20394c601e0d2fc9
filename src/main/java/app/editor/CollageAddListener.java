/*
 * Adds every LoadResult it is handed to the editor activity's asyncTasks list; nothing else is
 * done with the result here.
 */
package app.editor;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class CollageAddListener implements ResultCallback {

    public final PhotoEditorActivity activity;

    public CollageAddListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(LoadResult result) {
        activity.asyncTasks.add(result);
    }
}
