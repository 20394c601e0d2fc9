package app.editor;

/**
 * Progress of the editor's image download, forwarded to the result handler as a percentage.
 */
public final class DownloadProgressListener {
    public final DownloadResultHandler handler;

    public DownloadProgressListener(DownloadResultHandler handler) {
        this.handler = handler;
    }

    /** current and total in bytes; an unknown total (0 or less) reports nothing. */
    public void onProgressUpdate(long current, long total) {
        if (total > 0) {
            handler.onProgress((int) (current * 100 / total));
        }
    }
}
