/*
 * Reads the device's image list from MediaStore inside a Runnable and delivers the outcome by
 * posting to the listener source's Handler. ScanTask runs the query and keeps only rows whose file
 * exists and whose extension is not on an exclusion list. When asked, it also groups them by
 * bucket (folder) name in the order the folders are first met. Results travel as a
 * PhotoListUpdateTask and failures as an ErrorReportTask.
 */
package app.editor;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * A helper class to scan for images on the device and query MediaStore.
 */
public final class MediaScanner {

    public ExecutorService executorService;
    public Context context;

    /**
     * @param context Context
     */
    public MediaScanner(Context context) {
        this.context = context;
    }

    /**
     * Column order matters: run reads id, name, path and bucket through indexes 0 to 3 of this
     * array.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
    };

    /**
     * Contains the functionality to search for images on the device using MediaStore.
     */
    public final class ScanTask implements Runnable {

        public ScanListener listener;
        public boolean groupByFolder;

        /**
         * @param groupByFolder whether the returned source should group the media by folder
         * @param listener      the listener for the task
         */
        public ScanTask(boolean groupByFolder, ScanListener listener) {
            this.groupByFolder = groupByFolder;
            this.listener = listener;
        }

        /**
         * Results and errors are always posted to the listener host's handler, never delivered
         * from this thread. The listener must be a ResultListenerAdapter, or the cast throws
         * ClassCastException.
         */
        @Override
        public final void run() {
            // With no selection, all external images are returned, sorted by DATE_ADDED ascending.
            // The loop below walks the cursor backwards so the newest image comes first.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED);

            if (cursor == null) {
                ResultListenerAdapter scanListener = (ResultListenerAdapter) listener;
                // A null cursor is reported as a NullPointerException, and no result lists are
                // posted.
                scanListener.source.handler.post(new ErrorReportTask(scanListener, new NullPointerException()));

                return;
            }

            // The row count is an upper bound, since rows can be dropped below.
            ArrayList<ImageItem> images = new ArrayList<>(cursor.getCount());
            Map<String, CategoryItem> mediaEntryMap = null;
            ArrayList<CategoryItem> mediaEntries = null;

            // A LinkedHashMap keeps folders in first-seen order. With the backwards walk, that
            // orders folders by their newest image.
            if (groupByFolder)
                mediaEntryMap = new LinkedHashMap<>();

            // moveToLast fails on an empty cursor, so with no rows empty lists are still posted.
            if (cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String bucket = cursor.getString(cursor.getColumnIndex(projection[3]));
                    File file = null;

                    try {
                        // A null or empty path leaves file null, and the row is skipped below.
                        if (path != null && !path.isEmpty()) {
                            file = new File(path);
                        }
                    } catch (Exception e) {
                        // unusable path, the entry is skipped
                    }


                    if (file == null || !file.exists()) {
                        continue;
                    }

                    ImageItem image = new ImageItem(id, name, path);
                    boolean video = false;

                    // The flag is true for every extension in this list, still images such as gif,
                    // tif and svg as well as video types, and such rows are dropped. The extension
                    // is the text after the last dot, compared without regard to case: "/p/a.GIF"
                    // gives "GIF" and is excluded. A path with no dot is compared whole.
                    video = (path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("tif") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("tiff") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("gif") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("xbm") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("svg") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("psd") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("jp2") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("mng") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("flv") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("wmv") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("ts") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("m2ts") ||
                            image.path.substring(image.path.lastIndexOf(".") + 1).equalsIgnoreCase("mpg"));

                    if (!video) {
                        images.add(image);

                        if (groupByFolder) {
                            // Images with a null bucket name share one group under the null key,
                            // which LinkedHashMap accepts.
                            CategoryItem entry = mediaEntryMap.get(bucket);

                            if (entry == null) {
                                entry = new CategoryItem(bucket);
                                mediaEntryMap.put(bucket, entry);
                            }

                            entry.items.add(image);
                        }
                    }
                } while (cursor.moveToPrevious());
            }

            // The cursor is closed before anything is posted, so the handler never sees an open
            // cursor.
            cursor.close();

            if (mediaEntryMap != null) {
                // When grouping is off this stays null, and the update task receives null for the
                // folder list.
                mediaEntries = new ArrayList<>(mediaEntryMap.values());
            }

            ResultListenerAdapter scanListener = (ResultListenerAdapter) listener;
            PhotoListUpdateTask photoListUpdate = new PhotoListUpdateTask(scanListener, images, mediaEntries);

            scanListener.source.handler.post(photoListUpdate);
        }
    }
}
