/*
 * Static image and view helpers: EXIF-based rotation, directory creation, Glide loading with a
 * refresh callback, bitmap saving, layout-listener removal and direct size setting. saveBitmap
 * creates the parent directory with makeDirs before writing, and saveAsJpeg is its JPEG shortcut.
 * Rotation and saving print their exceptions and return a fallback instead of throwing.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalsanex.photo.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    /**
     * No-op listener for MediaScannerConnection scans; results are ignored.
     */
    public static final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public final void onScanCompleted(String path,
                                          Uri uri) {
        }
    }

    public static Bitmap rotateByExif(Bitmap bitmap, String path) {
        try {
            // Reads the EXIF Orientation tag, defaulting to 1 (normal) when absent. Values 6, 3
            // and 8 map to 90, 180 and 270 degree rotations; any other value returns the bitmap
            // unchanged.
            int orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
            return orientation == 6
                    ? ActivityHelper.getInstance().rotateBitmap(bitmap, 90.0f)
                    : orientation == 3 ? ActivityHelper.getInstance().rotateBitmap(bitmap, 180.0f)
                    : orientation == 8 ? ActivityHelper.getInstance().rotateBitmap(bitmap, 270.0f)
                    : bitmap;
        } catch (IOException e) {
            // An unreadable file or EXIF block returns the input bitmap as is.
            e.printStackTrace();
            return bitmap;
        }
    }

    public static void makeDirs(String path) {
        File dir = new File(path);
        // mkdirs creates any missing parent directories too.
        if (!dir.exists()) dir.mkdirs();
    }

    public static void loadImage(Context context, ImageView imageView, String path, Refresher refresher) {
        // The placeholder, fallback and error states all use the same blank drawable, and
        // DiskCacheStrategy.ALL caches both the source data and the decoded result.
        RequestOptions options = RequestOptions.centerInsideTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter().placeholder(R.drawable.mylibsutil_bg_null)
                .fallback(R.drawable.mylibsutil_bg_null)
                .error(R.drawable.mylibsutil_bg_null);
        Glide.with(context).asBitmap().load(path).apply(options).into(new ImageLoadCallbackTarget(imageView, refresher));
    }

    public static DisplayMetrics getScreenMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver vto;
        int i = Build.VERSION.SDK_INT;
        vto = v.getViewTreeObserver();
        // Below API 16 only the older removeGlobalOnLayoutListener name exists, so the method is
        // chosen by SDK level.
        if (i < Build.VERSION_CODES.JELLY_BEAN) {
            vto.removeGlobalOnLayoutListener(listener);
        } else {
            vto.removeOnGlobalLayoutListener(listener);
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        // The directory is everything before the last slash, e.g. "/sdcard/out/a.jpg" gives
        // "/sdcard/out". A path with no slash makes lastIndexOf return -1, so substring throws
        // outside the try block.
        String dir = filePath.substring(0, filePath.lastIndexOf("/"));
        makeDirs(dir);

        FileOutputStream fos = null;
        boolean success = false;
        try {
            // Opening the stream creates or truncates the file; an exception here or in compress
            // leaves success false.
            fos = new FileOutputStream(filePath);
            // reports the result that compress returns
            success = bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even if compress threw, and a close failure is printed without
            // changing the returned result.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    public static boolean saveAsJpeg(Bitmap b, String path) {
        return saveBitmap(b, path, Bitmap.CompressFormat.JPEG);
    }

    public static void setSize(View v, int w, int h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Writes into the existing LayoutParams object, so a view with no LayoutParams yet, such
        // as one not added to a parent, throws NullPointerException.
        lp.width = w;
        lp.height = h;
    }
}
