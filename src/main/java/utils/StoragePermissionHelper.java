package utils;

import java.io.File;

/**
 * Checks a file path picked for loading: valid when it is non-empty and names an existing file.
 */
public final class StoragePermissionHelper {

    public static boolean isValid(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
