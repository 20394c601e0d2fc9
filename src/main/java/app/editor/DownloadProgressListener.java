package app.editor;

/**
 * Progress of the editor's image download, forwarded to the result handler as a percentage.
 */
public final class DownloadProgressListener {
    public final DownloadResultHandler handler;

    public DownloadProgressListener(DownloadResultHandler handler) {
        this.handler = handler;
    }
}
