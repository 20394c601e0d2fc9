/*
 * When run, passes an error to the scan-result view by casting the source's view to
 * ScanResultView; if no view is attached, the error is dropped.
 */
package app.editor;

/**
 * Runnable that reports error to the view.
 */
public final class ErrorReportTask implements Runnable {
    public final ResultListenerAdapter presenterHolder;
    public final Throwable error;

    public ErrorReportTask(ResultListenerAdapter presenterHolder, Throwable error) {
        this.presenterHolder = presenterHolder;
        this.error = error;
    }

    @Override
    public void run() {
        if (presenterHolder.source.isViewAttached()) {
            ((ScanResultView) presenterHolder.source.view).showError(error);
        }
    }
}
