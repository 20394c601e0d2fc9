/*
 * Builds the DCIM app folder path and, from it, the hidden sticker folder path ending in
 * ".IMG/Stickers".
 */
package app.editor;

import android.os.Environment;

public final class StoragePaths {

    public static String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            + "/ChristmasPhotoEditor/";

    public static final String stickerFolder = basePath + ".IMG/" + "Stickers";
}
