/*
 * Step that moves the shared download dialog's bar to a fixed progress value, doing nothing unless
 * that dialog exists and is showing. It switches the bar to determinate first so the value is
 * drawn.
 */
package app.editor;

public final class UpdateProgressTask implements ExportStep {

    public final ActivityHelper taskExecutor;
    public final int progress;

    public UpdateProgressTask(ActivityHelper taskExecutor, int progress) {
        this.taskExecutor = taskExecutor;
        this.progress = progress;
    }

    @Override
    public final void execute() {
        if (taskExecutor.loadingDialog != null && taskExecutor.loadingDialog.isShowing()) {
            taskExecutor.loadingDialog.setIndeterminate(false);
            taskExecutor.loadingDialog.setProgress(progress);
        }
    }
}
