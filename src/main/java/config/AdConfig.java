/*
 * Holds ad settings as static strings that the ad code reads directly. load copies the one stored
 * network name into all the network, provider, platform and type fields, so all slots share one
 * network, while the unit-id fields are never written here. setup, init, initialize and loadConfig
 * only forward to load, and the loaded flag makes later calls without refresh do nothing.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.AdUtilsBase;

/**
 * Ad settings: the network of each ad slot and the ad unit ids. A slot is requested only when its
 * network is "Google" (the TopOn/Google placements); anything else, such as the empty default,
 * leaves the slot empty. The network comes from the remote config value "show_key_of_ads", which
 * SplashActivity stores before it calls load(this, true). The unit ids have no source in this
 * build and stay empty.
 */
public final class AdConfig {
    /** Network / platform / ad type of each slot. */
    public static String adNetwork = "", adProvider = "", appOpenPlatform = "", bannerNetwork = "",
            frameNativeNetwork = "", gridNativeAdNetwork = "", gridPickerBannerNetwork = "",
            gridPickerNativeNetwork = "", interstitialAdType = "", interstitialNetwork = "",
            interstitialPlatform = "", nativeNetwork = "", settingsNativePlatform = "",
            settingsRectanglePlatform = "", shareBannerPlatform = "", shareNativePlatform = "",
            splashAdType = "", startAdType = "";
    /**
     * More per-slot network fields; load writes each with the same value as the fields above, so
     * after a load they all match.
     */
    public static String bannerAdNetwork = "", bannerAdProvider = "", fullScreenBannerNetwork = "",
            interstitialAdNetwork = "", nativeAdProvider = "", pickerAdNetwork = "", fallbackAdNetwork = "";
    /** Ad unit ids and placements. */
    public static String adIdPrimary = "", adIdQuaternary = "", adIdSecondary = "", adIdTertiary = "",
            adUnitId = "", adUrl = "", appOpenIdPrimary = "", appOpenIdSecondary = "",
            appOpenIdTertiary = "", backupAdId = "", bannerAdAppId = "", bannerAdPlacement = "",
            bannerAdUnitId = "", bannerId1 = "", bannerId2 = "", bannerId3 = "", bannerPrimaryId = "",
            bannerSecondaryId = "", bannerTertiaryId = "", bannerUnitId = "", bannerUnitIdAlt = "",
            bannerUnitIdBackup = "", collageInterstitial = "", editorAdUnit = "", fallbackBannerId = "",
            firstBannerId = "", frameAdFirst = "", frameAdFourth = "", frameAdSecond = "", frameAdThird = "",
            frameAdUnit = "", frameListAd = "", frameNativePrimaryId = "", frameNativeSecondaryId = "",
            frameNativeTertiaryId = "", gridPickerBannerId = "", gridPickerBannerIdSecondary = "",
            gridPickerBannerIdTertiary = "", gridPickerNativeId = "", gridPickerNativeIdSecondary = "",
            gridPickerNativeIdTertiary = "", interstitialAdAppId = "", interstitialAdId = "",
            interstitialAdPlacement = "", interstitialAdUnitId = "", interstitialExtraId = "",
            interstitialFallbackId = "", interstitialId = "", interstitialId1 = "", interstitialId2 = "",
            interstitialId3 = "", interstitialId4 = "", interstitialIdExtra = "", interstitialIdPrimary = "",
            interstitialIdQuaternary = "", interstitialIdSecondary = "", interstitialIdTertiary = "",
            interstitialPlacement = "", interstitialPrimaryId = "", interstitialSecondaryId = "",
            interstitialTertiaryId = "", largeBannerIdPrimary = "", largeBannerIdSecondary = "",
            largeBannerIdTertiary = "", mediumBannerUnitId = "", mediumRectIdPrimary = "",
            mediumRectIdSecondary = "", mediumRectIdTertiary = "", nativeId1 = "", nativeId2 = "",
            nativeId3 = "", nativeIdPrimary = "", nativeIdSecondary = "", nativeIdTertiary = "",
            pixLabAdUnit = "", pixLabRewardedAdUnit = "", primaryAdId = "", primaryBannerId = "",
            quaternaryAdId = "", rewardedAdId1 = "", rewardedAdId2 = "", rewardedAdId3 = "",
            secondBannerId = "", secondaryAdId = "", secondaryBannerId = "", tertiaryAdId = "",
            thirdBannerId = "", toolAdKey = "", wingAdUnit = "", wingRewardedAdUnit = "",
            interstitialAdId1 = "", interstitialAdId2 = "", interstitialAdId3 = "",
            interstitialAdConfig4 = "";

    /**
     * Like the unit ids above, load does not write these; they keep their empty start value here.
     */
    public static String adId1 = "", adId2 = "", adId3 = "", adId4 = "", adUnitFirst = "", adUnitFourth = "",
            adUnitIdA = "", adUnitIdB = "", adUnitIdC = "", adUnitIdD = "", adUnitSecond = "",
            adUnitThird = "", bannerAdIdPrimary = "", bannerAdIdSecondary = "", bannerAdIdTertiary = "",
            bannerBackupId = "", bannerIdFirst = "", bannerIdPrimary = "", bannerIdSecond = "",
            bannerIdSecondary = "", bannerIdTertiary = "", bannerIdThird = "", frameSaveAdKey = "",
            fullScreenBannerId = "", fullScreenBannerIdSecondary = "", fullScreenBannerIdTertiary = "",
            interstitialUnitId = "", nativeAdIdPrimary = "", nativeAdIdSecondary = "",
            nativeAdIdTertiary = "", nativeBackupId = "", nativePrimaryId = "", nativeSecondaryId = "",
            pickerAdId = "", pickerAdPrimary = "", pickerAdPrimaryId = "", pickerAdQuaternary = "",
            pickerAdSecondary = "", pickerAdSecondaryId = "", pickerAdTertiary = "", pickerAdTertiaryId = "";

    /**
     * Static, so it holds for the whole process: once set, only a call with refresh reads the
     * preferences again.
     */
    private static boolean loaded = false;

    /** True when the stored config names an ad network. */
    public static boolean isAdsEnabled() {
        // Reads only AdUtilsBase.preferences, so while that is null the answer is false even if
        // load, which falls back to the default preferences, found a network.
        SharedPreferences preferences = AdUtilsBase.preferences;
        // A missing key gives the empty string and counts as off; any non-empty name counts as on
        // here, even one other than "Google".
        return preferences != null && !preferences.getString("show_key_of_ads", "").isEmpty();
    }

    /** Reads the stored config into the fields; once, unless refresh asks to read it again. */
    public static void load(Context context, boolean refresh) {
        // With refresh true the fields are read again after an earlier load, picking up a value
        // stored since.
        if (loaded && !refresh) {
            return;
        }
        loaded = true;
        // Falls back to the context's default preferences, so load still reads the stored network
        // before AdUtilsBase has set its field.
        SharedPreferences preferences = AdUtilsBase.preferences != null ? AdUtilsBase.preferences
                : PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields "", which overwrites any network an earlier load had set.
        String network = preferences.getString("show_key_of_ads", "");
        // All slots get the same name, so one stored "Google" turns every slot on at once and any
        // other value turns them all off.
        adNetwork = network;
        adProvider = network;
        appOpenPlatform = network;
        bannerNetwork = network;
        frameNativeNetwork = network;
        gridNativeAdNetwork = network;
        gridPickerBannerNetwork = network;
        gridPickerNativeNetwork = network;
        interstitialAdType = network;
        interstitialNetwork = network;
        interstitialPlatform = network;
        nativeNetwork = network;
        settingsNativePlatform = network;
        settingsRectanglePlatform = network;
        shareBannerPlatform = network;
        shareNativePlatform = network;
        splashAdType = network;
        startAdType = network;
        bannerAdNetwork = network;
        bannerAdProvider = network;
        fullScreenBannerNetwork = network;
        interstitialAdNetwork = network;
        nativeAdProvider = network;
        pickerAdNetwork = network;
        fallbackAdNetwork = network;
    }

    /**
     * Same as load, including the rule that a call without refresh after the first does nothing.
     */
    public static void setup(Context context, boolean refresh) {
        load(context, refresh);
    }

    public static void init(Context context, boolean refresh) {
        load(context, refresh);
    }

    public static void initialize(Context context, boolean refresh) {
        load(context, refresh);
    }

    public static void loadConfig(Context context, boolean refresh) {
        load(context, refresh);
    }
}
