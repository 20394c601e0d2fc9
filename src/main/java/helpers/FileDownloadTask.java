/*
 * Downloads a single URL on a background thread into the frame cache folder, then calls back on
 * the main thread. doInBackground makes the folder, streams the response into a ".part" file and
 * renames it to the final name only after the whole body is written. onPostExecute then calls the
 * callback.
 */
package helpers;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.editor.AppConstants;
import app.editor.DownloadCallback;

/**
 * Downloads one URL into the frame cache folder (AppConstants.getFrameCacheDir), named after the
 * URL's last path segment, then tells the callback on the main thread. A failed download leaves
 * no file.
 */
public class FileDownloadTask extends AsyncTask<String, Void, File> {
    public final Context context;
    public final DownloadCallback callback;

    public FileDownloadTask(Context context, DownloadCallback callback) {
        // Keeps the application context, so the running task holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected File doInBackground(String... urls) {
        File dir = new File(AppConstants.getFrameCacheDir(context));
        dir.mkdirs();
        String url = urls[0];
        // The file takes the text after the last slash, so ".../frames/f1.png" becomes "f1.png".
        File target = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        // Bytes go to "f1.png.part" first, so the final name only exists once the copy has
        // finished.
        File partial = new File(dir, target.getName() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // A non-200 reply returns before the partial file is opened, so nothing is
                // written; the finally block still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                connection.disconnect();
            }
            // Null if the rename fails.
            return partial.renameTo(target) ? target : null;
        } catch (Exception e) {
            // Any failure, whether network, stream or bad URL, removes whatever partial file was
            // written.
            partial.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // Runs whether the download succeeded or not, and the resulting file is not passed on.
        callback.onDownloadComplete();
    }
}
