/*
 * Receives the media scanner's completion and turns the scanned path into a one-item ImageItem
 * list for the ScanCallback. It then revokes the read and write grants on the stored URI.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/** Reports the scanned photo and releases the temporary URI permission. */
public final class ScanCompletion implements MediaScannerConnection.OnScanCompletedListener {
    public final CaptureSession owner;
    public final ScanCallback callback;
    public final Context context;
    public final Uri uri;

    public ScanCompletion(CaptureSession owner, ScanCallback callback, Context context, Uri uri) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void onScanCompleted(String path, Uri scannedUri) {
        // When the scanner reports no path, the session's photoPath is used instead.
        if (path == null) {
            path = owner.photoPath;
        }
        // With no path from either source the callback gets null, and the grant is still revoked
        // before returning.
        if (path == null) {
            callback.onResult(null);
            context.revokeUriPermission(uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return;
        }

        ArrayList<ImageItem> list = new ArrayList<>();
        // The file name starts after the last separator: "/a/b/IMG_1.jpg" gives "IMG_1.jpg". A
        // path with no separator is used whole.
        int slash = path.contains(File.separator)
                ? path.lastIndexOf(File.separator) + 1
                : 0;
        list.add(new ImageItem(0, path.substring(slash), path));
        callback.onResult(list);
        // The grant is revoked after the callback has been given the result, in both branches.
        context.revokeUriPermission(uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
