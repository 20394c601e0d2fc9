package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.google.android.gms.ads.AdSize;

import java.util.List;

/**
 * Loads and shows the app's ads. No ad network is linked into this build (the SDKs are stand-ins),
 * so no request ever fills: banner and native slots hide their shimmer placeholder and report the
 * failure, full-screen ads are never shown and the caller is told to go on at once. Results are
 * posted to the main thread, as an ad SDK delivers them.
 */
public final class AdManager {
    /** Set from the remote config ("show_ad_revenue_event"): log paid-ad revenue events. */
    public static boolean showAdRevenueEvent = false;
    /** The preloaded TopOn splash ad; none is ever loaded. */
    public static ATSplashAd splashAd = null;


    /**
     * What a caller hears back from a full-screen ad. The callers name the "go on" step
     * differently (onAdClosed, onContinue, onApply ...); each default passes it to the next name,
     * so the one a caller overrides runs once (onAdComplete before onAdDismissed: the splash-square
     * dialog applies in the first and leaves the second empty). The other hooks (ad shown, reload, failed) belong
     * to an ad that was displayed, which never happens here.
     */
    public interface AdCallback {
        default void onAdNotShown() { onAdClosed(); }
        default void onAdClosed() { onAdComplete(); }
        default void onAdComplete() { onAdDismissed(); }
        default void onAdDismissed() { onContinue(); }
        default void onContinue() { onComplete(); }
        default void onComplete() { onApply(); }
        default void onApply() { onAdFinished(); }
        default void onAdFinished() { onItemRemoved(); }
        default void onItemRemoved() { onAccept(); }
        default void onAccept() { }

        default void onAdShown() { }
        default void onClick() { }
        default void loadAd() { }
        default void onAdLoad() { }
        default void onAdFailed() { }
        default void onFailed() { }
        default void onDismiss() { }
        default void onReload() { }
        default void onReloadAd() { }
        default void onAdRewarded() { }
    }

    /** Rewarded-ad callback: loaded, reward result, or failed (onLoaderReady / dismissDialog). */
    public interface RewardedAdCallback {
        default void onAdLoaded() { }
        default void onDownloadResult(boolean rewarded) { onWatermarkVisibilityChanged(rewarded); }
        default void onWatermarkVisibilityChanged(boolean rewarded) { }
        default void onLoaderReady() { dismissDialog(); }
        default void dismissDialog() { }
    }

    /** Native-ad callback: loaded, or failed (onAdFailed / loadBanner / showAd: the caller's banner fallback). */
    public interface AdLoadedListener {
        default void onAdLoaded() { }
        default void onAdFailed() { loadBanner(); }
        default void loadBanner() { showAd(); }
        default void showAd() { }
    }

    // ---- full-screen ads: never shown, the caller goes on ----

    public static void showInterstitial(Context context, String adId, boolean showLoader, int loaderTime, boolean fullScreen, AdCallback callback) {
        notShown(callback);
    }

    public static void showAd(Context context, String adId, boolean showLoader, int loaderTime, boolean fullScreen, AdCallback callback) {
        notShown(callback);
    }

    public static void showAdWithLoader(Context context, String adId, boolean showLoader, int loaderTime, boolean fullScreen, AdCallback callback) {
        notShown(callback);
    }

    public static void showInterstitialWithLoader(Context context, String adId, boolean showLoader, int loaderTime, boolean fullScreen, AdCallback callback) {
        notShown(callback);
    }

    public static void showLoadingAd(Context context, String adType, boolean showLoader, int loaderTime, boolean fullScreen, AdCallback callback) {
        notShown(callback);
    }

    /** Rewarded ad: it fails to load, so the caller's failure path (its fallback) runs. */
    public static void showRewardedAd(Context context, String id1, String id2, String id3, String placement, RewardedAdCallback callback) {
        main().post(callback::onLoaderReady);
    }

    private static void notShown(AdCallback callback) {
        if (callback != null) {
            main().post(callback::onAdNotShown);
        }
    }

    // ---- full-screen ads without a callback, and preloads: each id is tried in turn and none
    // fills, so nothing is kept ready and there is nothing to report ----

    public static void showInterstitial(Context context, String id1, String id2, String id3, String network) {
        // no fill
    }

    public static void showFullScreenAd(Context context, String id1, String id2, String id3, String id4) {
        // no fill
    }

    public static void showFullScreen(Context context, String id1, String id2, String id3, String id4) {
        // no fill
    }

    public static void showFallbackAd(Context context, String id1, String id2, String id3, String id4) {
        // no fill
    }

    public static void loadInterstitial(Context context, String id1, String id2, String id3, String network) {
        // no fill
    }

    public static void loadAd(Context context, String id1, String id2, String id3, String id4) {
        // no fill
    }

    public static void loadAds(Context context, String id1, String id2, String id3, String id4) {
        // no fill
    }

    public static void trackAd(Context context, String id1, String id2, String id3, String id4) {
        // no fill
    }

    public static void loadAppOpenAd(Context context, String id1, String id2, String id3) {
        // no fill
    }

    // ---- banner and native slots: the shimmer placeholder is hidden, the slot stays empty ----

    public static void loadBanner(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, Object size) {
        noFill(shimmer, null);
    }

    public static void loadBannerAd(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, Object size) {
        noFill(shimmer, null);
    }

    public static void showBanner(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, Object size) {
        noFill(shimmer, null);
    }

    public static void showBannerAd(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, Object size) {
        noFill(shimmer, null);
    }

    public static void showLargeBanner(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, Object size) {
        noFill(shimmer, null);
    }

    public static void loadNativeAd(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, int layoutId, AdLoadedListener listener) {
        noFill(shimmer, listener);
    }

    public static void showNative(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, int layoutId, AdLoadedListener listener) {
        noFill(shimmer, listener);
    }

    public static void showNativeAd(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, int layoutId, AdLoadedListener listener) {
        noFill(shimmer, listener);
    }

    public static void loadNative(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, int layoutId, AdLoadedListener listener) {
        noFill(shimmer, listener);
    }

    /** Native slot inside a list (items, position): the slot's placeholder is hidden. */
    public static void loadNative(Context context, ViewGroup container, View shimmer, String id1, String id2, String id3, String network, int layoutId, List<?> items, int position, AdLoadedListener listener) {
        noFill(shimmer, listener);
    }

    private static void noFill(View shimmer, AdLoadedListener listener) {
        main().post(() -> {
            if (shimmer != null) {
                shimmer.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onAdFailed();
            }
        });
    }

    /** Anchored adaptive banner size: the full screen width in dp, 50 dp high. */
    public static AdSize getAdaptiveBannerAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize((int) (metrics.widthPixels / metrics.density), 50);
    }

    /**
     * With no banner above it (ad-free), the container gets a top padding of 10 dp so the content
     * below does not touch the toolbar.
     */
    public static void applyTopPadding(LinearLayout container, androidx.fragment.app.Fragment fragment) {
        int top = Math.round(10 * fragment.getResources().getDisplayMetrics().density);
        container.setPadding(container.getPaddingLeft(), top, container.getPaddingRight(), container.getPaddingBottom());
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
