package app.editor;

import util.PrefsHelper;

public final class AppConstants2 {
    /**
     * Read once when the class initializes. It defaults to empty and does not follow later
     * preference changes.
     */
    public static String domainUrl = PrefsHelper.getString("domain_url", "");
    /**
     * Relative paths. %s takes a folder name and %d an index.
     */
    public static String framePathFormat = "/Frame/%s/%d.webp";
    public static String frameThumbPathFormat = "/Frame_thumb/%s/%d.webp";
    public static String stickerPathFormat = "/Sticker/%s/%d.webp";
    /**
     * Built during class initialization, so it keeps the domainUrl value from that moment.
     */
    public static String backgroundUrl = domainUrl + "/uploads/bg/background%d.png";
    public static String overlayPathFormat = "/overlays/%d.webp";
    public static String overlayThumbPathFormat = "/overlay_thumb/%d.webp";

    public static String filmOverlayPathFormat = "/filmyoverlay/%d.webp";
    public static String filmOverlayThumbPathFormat = "/filmyoverlay_thumb/%d.webp";
    public static String filterPathFormat = "/filter/%d.webp";
    public static String filterThumbPathFormat = "/filter_thumb/%d.webp";
    public static String scratchPathFormat = "/scratches/%d.webp";
    public static String scratchThumbPathFormat = "/scratches_thumb/%d.webp";

    /**
     * Lists the case variants explicitly. Mixed case such as ".Jpg" does not match.
     */
    public static String[] imageExtensions =
            new String[]{".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"};

    /**
     * Key strings for preferences and extras.
     */
    public static String termsUrlKey = "terms_and_condition_url";
    public static String adDataIdKey = "ad_data_id";
    public static String effectKey = "EFFECT_KEY";
    public static String moreAppDataKey = "more_app_data";
    public static String domainStoreKey = "domain_url_store";
    public static String premiumKey = "is_premium_user";
    public static String fullScreenAdsKey = "adsLoaderFullScreen";
    public static String fromSplashKey = "isFromSplash";

    /**
     * These fields start at 0.
     */
    public static int constant01;
    public static int constant02;
    public static int constant03;
    public static int constant04;
    public static int constant05;
    public static int constant06;
    public static int constant07;
    public static int constant08;
    public static int constant09;
    public static int constant10;
    public static int constant11;
    public static int constant12;
    public static int constant13;
    public static int constant14;
    public static int constant15;
    public static int constant16;
    public static int constant17;
    public static int constant18;
    public static int constant19;
    public static int constant20;
    public static int constant21;
    public static int constant22;
    public static int constant23;
    public static int constant24;
    public static int constant25;
    public static int constant26;
    public static int constant27;

}
