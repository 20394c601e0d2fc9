/*
 * Holds the app's process-wide settings as mutable static fields: server path formats, how many
 * items of each kind the server offers, and the names of preference and extra keys. All
 * initializers run once, in textual order, when the class is first loaded. Fields computed from
 * other fields keep the value they had at that moment. Every field is public and non-final, so any
 * class can overwrite it at run time.
 */
package app.editor;

import app.prefs.PrefsHelper;

public final class AppConstants2 {
    /** Read by the mirror dialog's save before its interstitial; nothing gives it another value. */
    public static int adConstant;
    /**
     * Read once from preferences when the class loads; if the key is absent this is the empty
     * default.
     */
    public static String domainUrl = PrefsHelper.getString("domain_url", "");
    /**
     * Frame and sticker formats take a string segment and then an integer, e.g.
     * String.format(framePathFormat, "a", 2) gives "/Frame/a/2.webp".
     */
    public static String framePathFormat = "/Frame/%s/%d.webp";
    public static String frameThumbPathFormat = "/Frame_thumb/%s/%d.webp";
    public static String stickerPathFormat = "/Sticker/%s/%d.webp";
    /**
     * Built from domainUrl while the class loads, so reassigning domainUrl later does not change
     * it; formatting with 3 gives domainUrl + "/uploads/bg/background3.png".
     */
    public static String backgroundUrl = domainUrl + "/uploads/bg/background%d.png";
    /**
     * These formats start with "/" and carry no scheme or host, so a full URL needs a base such as
     * domainUrl put in front.
     */
    public static String overlayPathFormat = "/overlays/%d.webp";
    public static String overlayThumbPathFormat = "/overlay_thumb/%d.webp";

    public static String filmOverlayPathFormat = "/filmyoverlay/%d.webp";
    public static String filmOverlayThumbPathFormat = "/filmyoverlay_thumb/%d.webp";
    public static String filterPathFormat = "/filter/%d.webp";
    public static String filterThumbPathFormat = "/filter_thumb/%d.webp";
    public static String scratchPathFormat = "/scratches/%d.webp";
    public static String scratchThumbPathFormat = "/scratches_thumb/%d.webp";
    /** Number of items of each editor layer on the server, numbered 1..N in the formats above. */
    public static int filterCount = 20;
    public static int overlayCount = 20;
    public static int scratchCount = 20;
    public static int filmyCount = 20;

    /**
     * Each casing is listed separately because String comparisons are case-sensitive; a mixed
     * spelling such as ".Png" matches none of these entries.
     */
    public static String[] imageExtensions =
            new String[]{".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"};

    /**
     * These hold key names, not the values stored under them.
     */
    public static String termsUrlKey = "terms_and_condition_url";
    public static String adDataIdKey = "ad_data_id";
    public static String effectKey = "EFFECT_KEY";
    public static String moreAppDataKey = "more_app_data";
    public static String domainStoreKey = "domain_url_store";
    public static String premiumKey = "is_premium_user";
    public static String fullScreenAdsKey = "adsLoaderFullScreen";
    public static String fromSplashKey = "isFromSplash";
    /** Pref: the effect the Tools tab chose; PhotoPickerActivity reads it to pick the screen. */
    public static String pickerTypeKey = "pickerType";
    /** Read (and unused) by the frame editor's masking branches and Constants.defaultCode. */
    public static int defaultValue;
    /** Number of PixLab styles on the server: /Christmasphotoeditordata/lab/style_1..style_N.webp. */
    public static int styleCount = 10;
    /** Content counts of the remote config (SplashActivity.applyRemoteConfig); defaults as it reads them. */
    public static int neonCount = 14;
    public static int shapeCount = 14;
    public static int frameCount = 14;
    public static int artCount = 8;
    public static int pixlabCount = 25;
    public static int dripCount = 10;
    public static int dripBackgroundCount = 20;
    public static int wingCount = 20;
    public static int stickerEmojiCount = 46;
    public static int stickerBubbleCount = 28;
    public static int stickerRageCount = 99;
    public static int stickerCartoonCount = 30;
    public static int stickerChristmasCount = 26;
    public static int stickerChildCount = 28;
    public static int stickerDeliciousCount = 28;
    public static int stickerEmojCount = 30;
    public static int stickerFlowerCount = 46;
    public static int stickerHandCount = 25;
    public static int stickerPopularCount = 18;
    public static int stickerRainbowCount = 21;
    public static int stickerStickerCount = 31;
    public static int stickerUnicornCount = 69;
    public static int stickerValentineCount = 24;
    /**
     * Copied from fullScreenAdsKey at load time, which is already set because it is declared
     * earlier; reassigning either field afterwards does not change the other.
     */
    public static String showAdLoaderFullScreenKey = fullScreenAdsKey;
    public static String adDataIdTopOnKey = "ad_data_id_top_on";

    /**
     * None of these has an initializer, so each starts at 0 until something assigns it.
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
