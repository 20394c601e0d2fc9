package app.download;

/**
 * Told when a download starts, when it has finished, and when it failed (then onFinish is not
 * called). Only onFinish must be given.
 */
public interface DownloadListener {
    default void onStart() {
    }

    void onFinish();

    default void onError() {
    }
}
