/*
 * Builds a new ListFrame and stores it as the activity's framePanel, reading mainView, folderName
 * and frameNumber when the task runs, not when it is created.
 */
package app.editor;

import com.jalsanex.photo.editor.frame.ListFrame;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Handler task for creating the ListFrame panel.
 */
public final class ListFrameCreationTask implements Runnable {

    public final PhotoEditorActivity activity;

    public ListFrameCreationTask(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.framePanel = new ListFrame(
            activity,
            activity.mainView,
            activity.folderName,
            activity.frameNumber
        );
    }
}
