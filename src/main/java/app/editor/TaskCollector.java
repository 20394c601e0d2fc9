/*
 * ResultCallback that appends each started LoadResult to the activity's asyncTasks collection,
 * keeping every task reachable from that activity.
 */
package app.editor;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class TaskCollector implements ResultCallback {
    public final PhotoEditorActivity activity;

    public TaskCollector(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LoadResult task) {
        this.activity.asyncTasks.add(task);
    }
}
