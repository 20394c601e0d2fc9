package app.editor;

import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts photos by their parent folder in descending order. Order 0 compares image counts and any
 * other order compares the total length of the files in the folder.
 */
public final class FolderSizeComparator implements Comparator {
    // Fields
    public final int order;
    public final GalleryFragment owner;


    public FolderSizeComparator(GalleryFragment fragment, int order) {
        this.owner = fragment;
        this.order = order;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        PhotoItem item1 = (PhotoItem) obj1;
        PhotoItem item2 = (PhotoItem) obj2;
        
        // Format URI with ID
        Uri uri1 = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Long.toString(item1.id));
        Uri uri2 = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Long.toString(item2.id));
        
        // A new resolver and two path lookups run on every comparison, not once per item.
        util.UriPathResolver resolver =
                new util.UriPathResolver(owner.appContext);
        
        // Get file paths
        String path1 = resolver.getPath(uri1);
        String path2 = resolver.getPath(uri2);
        
        // Create File objects for parent directories
        File parent1 = new File(new File(path1).getParent());
        File parent2 = new File(new File(path2).getParent());
        
        // Calculate value based on sort type
        long value1 = (order == 0)
                ? owner.countImages(parent1)
                : folderSize(parent1);
        
        long value2 = (order == 0)
                ? owner.countImages(parent2)
                : folderSize(parent2);
        
        // Select comparison result
        return (value1 > value2) ? -1
                : (value1 < value2) ? 1 : 0;
    }

    private static long folderSize(File dir) {
        long total = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    total += f.length();
                }
            }
        }
        return total;
    }
}
