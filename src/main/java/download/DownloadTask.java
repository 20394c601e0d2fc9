/*
 * Downloads one HTTP(S) URL to a file on a new thread for each startDownload call. onStart is
 * posted to the main thread first. The thread then streams the body into "<fileName>.part" in
 * dirPath and renames it to fileName, and posts onFinish if that worked or onError for any
 * failure. Byte counts go to the main thread through mainHandler after each buffer is written. The
 * Builder only carries the three strings into the constructor; progressListener is set directly on
 * the task and is read from the download thread.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.DownloadListener;
import callbacks.ProgressCallback;

/**
 * Downloads one URL into dirPath/fileName on a background thread. The listener's onStart, onFinish
 * (or onError when it failed) and the progress callback run on the main thread. The file is
 * written under a temporary name and renamed when complete, so a failed download leaves no
 * partial file.
 */
public class DownloadTask<T> {
    public final String url;
    public final String dirPath;
    public final String fileName;
    /**
     * Optional; when null, no progress is posted, but the download still runs.
     */
    public ProgressCallback progressListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(Builder<T> builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public void startDownload(final DownloadListener listener) {
        mainHandler.post(listener::onStart);
        new Thread(() -> {
            if (download()) {
                mainHandler.post(listener::onFinish);
            } else {
                mainHandler.post(listener::onError);
            }
        }).start();
    }

    private boolean download() {
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            // Only a 2xx status goes on: a 404 gives 404 / 100 = 4, so the method fails before any
            // part file is created.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            // HttpURLConnection returns -1 when the server sends no length, and that -1 is then
            // the total in every onProgress call.
            final long total = connection.getContentLengthLong();
            long received = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    received += n;
                    // The lambda needs an effectively final copy; each posted runnable carries its
                    // own count, e.g. 8192, then 16384.
                    final long soFar = received;
                    if (progressListener != null) {
                        mainHandler.post(() -> progressListener.onProgress(soFar, total));
                    }
                }
            }
            // The rename result is the method result, so onFinish is posted only if the finished
            // part file took the target name.
            return temp.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            // Timeouts land here as exceptions (15 s to connect, 20 s between reads); the part
            // file written so far is deleted before false is returned.
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class Builder<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
