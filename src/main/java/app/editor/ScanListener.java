package app.editor;

/**
 * Receiver of one MediaScanner scan. The scan posts its result (PhotoListUpdateTask) or error
 * (ErrorReportTask) to the handler of the presenter behind it (ResultListenerAdapter.source).
 */
public interface ScanListener {
}
