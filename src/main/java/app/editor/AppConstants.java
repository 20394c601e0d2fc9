/*
 * Holds shared storage paths, extension and color lists for the editor. photoDir is computed once
 * when the class loads, from the public DCIM folder. fontsDir and stickerDir are final and built
 * from photoDir at that moment, so a later reassignment of photoDir does not change them.
 */
package app.editor;

import android.content.Context;
import android.os.Environment;

import java.util.Objects;

public final class AppConstants {

    public static String photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/ChristmasPhotoEditor/";

    static {
        // Result is not used
        Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    public static final String fontsPath = AppConstants2.domainUrl + "/fonts/";
    /**
     * photoDir already ends in a slash, so this gives the hidden folder ".Fonts" inside it, with
     * no trailing slash, unlike stickerDir.
     */
    public static final String fontsDir = photoDir+".Fonts";
    public static final String stickerDir = photoDir+".IMG/";

    public static String[] imageExtensions = new String[]{"jpg", "png", "gif", "jpeg", "mp4"};

    public static String[] frameColors = new String[]{"#f5f5f5", "#e7e7e7"};

    /**
     * The path lies inside the app's private cache directory, so it needs no storage permission
     * and is removed whenever the app cache is cleared.
     */
    public static String getFrameCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/Chrismas Photo Frame/";
    }

    /**
     * Entry 0 is the text "header", not a color. A grey row of six follows, then rows of five
     * shades, each a six-digit RRGGBB string with no leading '#'.
     */
    public static final String[] colorHexes = {
            "header",
            "FFFFFF", "F5F5F5", "E0E0E0", "9E9E9E", "616161", "212121",
            "FFF9C4", "FFF176", "FFEB3B", "FBC02D", "F57F17",
            "FFECB3", "FFD54F", "FFC107", "FFA000", "FF6F00",
            "FFCCBC", "FF8A65", "FF5722", "E64A19", "BF360C",
            "F0F4C3", "DCE775", "CDDC39", "AFB42B", "827717",
            "DCEDC8", "AED581", "8BC34A", "689F38", "33691E",
            "C8E6C9", "81C784", "4CAF50", "388E3C", "1B5E20",
            "B2DFDB", "4DB6AC", "009688", "00796B", "004D40",
            "B2EBF2", "4DD0E1", "00BCD4", "0097A7", "006064",
            "BBDEFB", "64B5F6", "2196F3", "1976D2", "0D47A1",
            "C5CAE9", "7986CB", "3F51B5", "303F9F", "1A237E",
            "D1C4E9", "9575CD", "673AB7", "512DA8", "311B92",
            "E1BEE7", "BA68C8", "9C27B0", "7B1FA2", "4A148C",
            "F8BBD0", "F06292", "E91E63", "C2185B", "880E4F"
    };
}
