package app.editor;

/**
 * The server paths and preference keys under the name some screens use; every value is the one
 * AppConstants2 holds, so both names always agree.
 */
public final class Constants {
    public static String domainUrl = AppConstants2.domainUrl;
    public static String domainStoreKey = AppConstants2.domainStoreKey;
    public static String framePathFormat = AppConstants2.framePathFormat;
    public static String frameThumbPathFormat = AppConstants2.frameThumbPathFormat;
    public static String stickerPathFormat = AppConstants2.stickerPathFormat;
    public static String filterPathFormat = AppConstants2.filterPathFormat;
    public static String filterThumbPathFormat = AppConstants2.filterThumbPathFormat;
    public static String filmOverlayPathFormat = AppConstants2.filmOverlayPathFormat;
    public static String filmOverlayThumbPathFormat = AppConstants2.filmOverlayThumbPathFormat;
    public static String fullScreenAdsKey = AppConstants2.fullScreenAdsKey;
    public static String fromSplashKey = AppConstants2.fromSplashKey;
    public static String moreAppDataKey = AppConstants2.moreAppDataKey;
    public static String pickerTypeKey = AppConstants2.pickerTypeKey;
    /** Read (and unused) by FrameListAdapter before it handles a click, like the frame editor's masking branches. */
    public static int defaultCode = AppConstants2.defaultValue;
}
