package app.editor;

/**
 * Work handed to ActivityHelper.runAsync: onStart runs on a pool thread, then onFinish on the main
 * thread. helpers.FileDownloadTask calls onDownloadComplete on the main thread once its file is
 * written. Each caller overrides the phases it uses; the others do nothing.
 */
public interface DownloadCallback {
    default void onStart() {
    }

    default void onFinish() {
    }

    default void onDownloadComplete() {
    }
}
