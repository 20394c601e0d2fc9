/*
 * Shows or hides the editor's bottom tool bar, waiting for the bar to exist if needed. While
 * bottomTools is null it re-posts itself to the activity's handler until the bar appears or the
 * activity is finishing. To show, it posts ToolsBottomAction with 1 through ActivityHelper; to
 * hide, it calls hide directly.
 */
package app.editor;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jalsanex.photo.editor.frame.ToolsBottom;

import java.util.Objects;

public final class ToolsUpdateTask implements Runnable {

    public final PhotoEditorActivity activity;
    public final boolean showBottom;

    public ToolsUpdateTask(PhotoEditorActivity activity, boolean showBottom) {
        this.activity = activity;
        this.showBottom = showBottom;
    }

    @Override
    public final void run() {
        // Posted from the editor's background setup, which runs before onFinish builds the tools:
        // wait in the queue behind onFinish.
        if (activity.bottomTools == null) {
            // Once the activity is finishing the retries stop and the task is dropped; otherwise
            // each run queues the next.
            if (!activity.isFinishing()) {
                activity.handler.post(this);
            }
            return;
        }
        if (showBottom) {
            ToolsBottom tools = activity.bottomTools;
            Objects.requireNonNull(tools);
            ActivityHelper.getInstance().post(new ToolsBottomAction(tools, 1));
        } else {
            activity.bottomTools.hide();
        }
    }
}
