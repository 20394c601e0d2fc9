/*
 * Prepares a camera capture and later hands the result to the media scanner. createCaptureIntent
 * makes a JPEG file in the configured folder, exposes it through a FileProvider URI, grants each
 * matching camera activity read and write access, and stores the file's absolute path in
 * photoPath. scanToMediaStore reads that path, so it only has a result after a successful
 * createCaptureIntent. ScanCompletion then reports the scanned file to the ScanCallback.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.EventLogger;

/**
 * Creates camera capture intents and registers the captured photo with the media scanner.
 */
public final class CaptureSession implements Serializable {

    /**
     * Stays null until createCaptureIntent creates a file. It is the class's only field, so it is
     * what serializing the session keeps.
     */
    public String photoPath;

    public Intent createCaptureIntent(Context context, PickerConfig config) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;

        File dir;
        String path = config.source.label;
        // A default source uses its label as the folder path itself. Any other label names a
        // subfolder of the public DCIM directory.
        if (config.source.isDefault) {
            dir = new File(path);
        } else {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), path);
        }

        File capturedFile = null;
        // If the folder is missing and cannot be created, no file is made and the method returns
        // null.
        if (!dir.exists() && !dir.mkdirs()) {
            EventLogger.log("ImageHelper", "Oops! Failed create ".concat(path));
        } else {
            String fileName = "IMG_"
                    .concat(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
            try {
                // createTempFile puts random characters between the prefix and ".jpg", so two
                // captures in the same second still get distinct files.
                capturedFile = File.createTempFile(fileName, ".jpg", dir);
            } catch (IOException e) {
                EventLogger.log("ImageHelper", "Oops! Failed create "
                        .concat(fileName).concat(" file"));
            }
        }

        if (capturedFile != null) {
            Context appContext = context.getApplicationContext();
            // The authority is the package name followed by ".provider", so it has to match the
            // provider the app declares.
            uri = FileProvider.getUriForFile(appContext,
                    String.format(Locale.ENGLISH, "%s%s",
                            appContext.getPackageName(), ".provider"),
                    capturedFile);

            this.photoPath = capturedFile.getAbsolutePath();

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // The grant goes to every activity that answers the intent, because the camera the
            // user will pick is not known here.
            for (ResolveInfo resInfo : context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                context.grantUriPermission(resInfo.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            return intent;
        }

        return null;
    }

    public void scanToMediaStore(Context context, ScanCallback callback) {
        // Without a captured file the callback gets null at once and no scan starts.
        if (this.photoPath == null) {
            callback.onResult(null);
            return;
        }

        // The path has no scheme, so getPath gives back the same absolute path for the scanner.
        Uri uri = Uri.parse(new File(this.photoPath).toString());
        if (uri != null) {
            String[] paths = new String[]{uri.getPath()};
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    paths, null, new ScanCompletion(this, callback, context, uri));
        }
    }
}
