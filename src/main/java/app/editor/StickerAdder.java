package app.editor;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Keeps each started task in the activity's task list.
 */
public final class StickerAdder implements ItemAddCallback {
    public final PhotoEditorActivity activity;

    public StickerAdder(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LoadResult task) {
        // Every task is appended; nothing here removes finished ones.
        activity.asyncTasks.add(task);
    }
}
