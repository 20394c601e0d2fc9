/*
 * Shows caller details and ads on one screen: onCreate binds every required view, fills caller
 * texts from intent extras and the stored call time, picks one ad path, and opens a tabbed pager
 * at the page named by an intent extra. A missing view aborts setup with a NullPointerException
 * naming it. onPause and onResume share flags: from the second pause on, the task is closed unless
 * a theme was chosen, the night mode differs from the stored one, or auto-close was cancelled.
 * Each pause may also post a delayed runnable on the main handler, which the next resume or
 * onDestroy removes.
 */
package com.jaltanix.aftercall;

import callbacks.DelayedRevealRunnable;
import callbacks.OverlayResultCallback;
import callbacks.TimerBackClickListener;

import ads.AdUtilsBase;

import screen.AfterCallBinding;
import screen.LoadingBinding;

import nativead.NativeAdLoader;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.PrefsHelper;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jaltanix.customadstimer.AppDataUtils;

import common.BannerAdSlot;
import common.NativeAdSlot;
import network.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import prefs.AppPreferences;

import storage.PrefsHolder;

import backpress.BackPressCallback;
import handlers.OnBackHandler;
import adcallbacks.AdFallbackCallback;
import retry.RetryCallback;
import pager.AfterCallPagerAdapter;
import pager.AppBarOffsetListener;

public final class AfterCallScreenActivity extends AppCompatActivity {
    /**
     * True from posting the delayed runnable in onPause until onResume removes it; while true,
     * onPause posts no second runnable.
     */
    public boolean delayPending;
    /**
     * Starts true and is reset to true on every resume; cancelAutoClose or a night-mode mismatch
     * in onPause clears it, which stops that pause from finishing the task.
     */
    public boolean isActive = true;
    /**
     * Created in onCreate after the views bind; the lifecycle methods throw if they run before
     * that.
     */
    public AppPreferences preferencesUtil;

    public AfterCallBinding binding;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently posted runnable so onResume and onDestroy can remove it from the
     * handler.
     */
    public DelayedRevealRunnable delayedRunnable;
    /**
     * Stays null when the activity has no intent; otherwise getIntExtra supplies 0 when the extra
     * is absent.
     */
    public Integer afterViewType;
    /**
     * Set at the end of every onPause and cleared only just before finishing, so the finish check
     * runs from the second pause on.
     */
    public boolean wasPaused;
    /**
     * Set only by cancelAutoClose and never cleared here; once set, onPause posts no more delayed
     * runnables.
     */
    public boolean skipTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the binding can be built and checked before the view
        // becomes the content view.
        View rootView = getLayoutInflater().inflate(2131558428, null, false);
        // The ID is recorded before each lookup so that a missing view is reported by its name
        int missingId;
        // Every failed lookup breaks out of this labelled block to the single throw after it; only
        // a complete bind reaches the return at its end.
        bindViews:
        {
            missingId = 2131362335;
            AppBarLayout appBarLayout = (AppBarLayout) PrefsHelper.findChildViewById(2131362335, rootView);
            if (appBarLayout == null) break bindViews;
            missingId = 2131362338;
            ImageView iconImage = (ImageView) PrefsHelper.findChildViewById(2131362338, rootView);
            if (iconImage == null) break bindViews;
            missingId = 2131362356;
            ImageView closeImage = (ImageView) PrefsHelper.findChildViewById(2131362356, rootView);
            if (closeImage == null) break bindViews;
            missingId = 2131362451;
            TextView titleText = (TextView) PrefsHelper.findChildViewById(2131362451, rootView);
            if (titleText == null) break bindViews;
            missingId = 2131362450;
            TextView subtitleText = (TextView) PrefsHelper.findChildViewById(2131362450, rootView);
            if (subtitleText == null) break bindViews;
            missingId = 2131362452;
            TextView statusText = (TextView) PrefsHelper.findChildViewById(2131362452, rootView);
            if (statusText == null) break bindViews;
            missingId = 2131362503;
            // Some views are only checked for presence and are not passed to the binding.
            if ((CollapsingToolbarLayout) PrefsHelper.findChildViewById(2131362503, rootView) == null) break bindViews;
            missingId = 2131362600;
            if ((CoordinatorLayout) PrefsHelper.findChildViewById(2131362600, rootView) == null) break bindViews;
            missingId = 2131362608;
            TextView timeText = (TextView) PrefsHelper.findChildViewById(2131362608, rootView);
            if (timeText == null) break bindViews;
            missingId = 2131363029;
            ImageView logoImage = (ImageView) PrefsHelper.findChildViewById(2131363029, rootView);
            if (logoImage == null) break bindViews;
            missingId = 2131363178;
            LinearLayout adContainer = (LinearLayout) PrefsHelper.findChildViewById(2131363178, rootView);
            if (adContainer == null) break bindViews;
            // The inflated root is cast directly, so a root of another type fails with
            // ClassCastException rather than the missing-view error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            missingId = 2131363560;
            RelativeLayout contentLayout = (RelativeLayout) PrefsHelper.findChildViewById(2131363560, rootView);
            if (contentLayout == null) break bindViews;
            missingId = 2131363773;
            View nativeAdInclude = PrefsHelper.findChildViewById(2131363773, rootView);
            if (nativeAdInclude == null) break bindViews;
            // Views missing inside an included layout are named from that layout's resources
            View nativeAdPlaceholder = PrefsHelper.findChildViewById(2131363366, nativeAdInclude);
            if (nativeAdPlaceholder == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(nativeAdInclude.getResources().getResourceName(2131363366)));
            }
            ShimmerFrameLayout nativeAdShimmer = (ShimmerFrameLayout) PrefsHelper.findChildViewById(2131363773, nativeAdInclude);
            if (nativeAdShimmer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(nativeAdInclude.getResources().getResourceName(2131363773)));
            }
            RelativeLayout nativeAdRoot = (RelativeLayout) nativeAdInclude;
            NativeAdSlot nativeAdSlot = new NativeAdSlot(4, nativeAdPlaceholder, nativeAdShimmer, false);
            missingId = 2131363776;
            View bannerAdInclude = PrefsHelper.findChildViewById(2131363776, rootView);
            if (bannerAdInclude == null) break bindViews;
            View bannerAdPlaceholder = PrefsHelper.findChildViewById(2131363366, bannerAdInclude);
            if (bannerAdPlaceholder == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(bannerAdInclude.getResources().getResourceName(2131363366)));
            }
            ShimmerFrameLayout bannerAdShimmer = (ShimmerFrameLayout) PrefsHelper.findChildViewById(2131363776, bannerAdInclude);
            if (bannerAdShimmer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(bannerAdInclude.getResources().getResourceName(2131363776)));
            }
            RelativeLayout bannerAdRoot = (RelativeLayout) bannerAdInclude;
            BannerAdSlot bannerAdSlot = new BannerAdSlot(bannerAdPlaceholder, bannerAdShimmer);
            missingId = 2131363844;
            TabLayout tabLayoutView = (TabLayout) PrefsHelper.findChildViewById(2131363844, rootView);
            if (tabLayoutView == null) break bindViews;
            missingId = 2131363975;
            if ((LinearLayout) PrefsHelper.findChildViewById(2131363975, rootView) == null) break bindViews;
            missingId = 2131364108;
            View topDivider = PrefsHelper.findChildViewById(2131364108, rootView);
            if (topDivider == null) break bindViews;
            missingId = 2131364109;
            View bottomDivider = PrefsHelper.findChildViewById(2131364109, rootView);
            if (bottomDivider == null) break bindViews;
            missingId = 2131364122;
            ViewPager2 pagerView = (ViewPager2) PrefsHelper.findChildViewById(2131364122, rootView);
            if (pagerView == null) break bindViews;

            // Later code reads the views through the binding's own field names, such as
            // callerNameText, not through these locals.
            this.binding = new AfterCallBinding(rootLayout, appBarLayout, iconImage, closeImage, titleText,
                    subtitleText, statusText, timeText, logoImage, adContainer, contentLayout, nativeAdSlot,
                    bannerAdSlot, tabLayoutView, topDivider, bottomDivider, pagerView);
            // The content view is set only after every view has bound, so a failed bind shows no
            // layout before the throw.
            setContentView(rootLayout);
            this.preferencesUtil = new AppPreferences(this);
            // A missing extra yields null, which setText shows as empty text; without an intent
            // the texts keep their layout values and afterViewType stays null.
            if (getIntent() != null) {
                getIntent().getStringExtra("recentNumber");
                AfterCallBinding afterCallBinding = this.binding;
                if (afterCallBinding == null) {
                    // Each of these guards throws UninitializedPropertyAccessException when
                    // binding is unset.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    afterCallBinding = null;
                }
                String callerName = getIntent().getStringExtra("callerName");
                ((TextView) afterCallBinding.callerNameText).setText(callerName);
                AfterCallBinding afterCallBinding2 = this.binding;
                if (afterCallBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    afterCallBinding2 = null;
                }
                String completeTime = getIntent().getStringExtra("completeTime");
                ((TextView) afterCallBinding2.completeTimeText).setText(completeTime);
                AfterCallBinding afterCallBinding3 = this.binding;
                if (afterCallBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    afterCallBinding3 = null;
                }
                String callType = getIntent().getStringExtra("call_type");
                ((TextView) afterCallBinding3.callTypeText).setText(callType);
                this.afterViewType = Integer.valueOf(getIntent().getIntExtra("afterView", 0));
            }
            OnBackPressedDispatcher aoDispatcher = getOnBackPressedDispatcher();
            Intrinsics.checkNotNullExpressionValue(aoDispatcher, "onBackPressedDispatcher");
            // Registered with this activity as lifecycle owner, so the callback only receives back
            // presses while the activity is started and is removed when it is destroyed.
            aoDispatcher.addCallback(this, new BackPressCallback(true, new OnBackHandler(this, 1)));
            AfterCallBinding size = this.binding;
            if (size == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                size = null;
            }
            // Both shimmers come from the bound ad slots and are passed to every loading path
            // below, so each path decides which one is visible.
            ShimmerFrameLayout shimmerTextLayout = size.bannerAdSlot.shimmerLayout;
            ShimmerFrameLayout shimmerMediaLayout = size.nativeAdSlot.shimmerLayout;
            AdFallbackCallback adFallbackCallback = new AdFallbackCallback(this, 5);
            RetryCallback retryCallback = new RetryCallback(this, 4);
            Handler mainHandler = AppDataUtils.mainHandler;
            // Both placement flags are read up front; native takes precedence when both are
            // enabled, and banner is tried only when native is off.
            boolean isNativeAdRequested = AdUtilsBase.isEnabled("Native_After_Call_Screen");
            boolean isBannerAdRequested = AdUtilsBase.isEnabled("Banner_After_Call_Screen");
            // Premium users and offline devices skip ad requests and go straight to the fallback,
            // each with its own reason text.
            if (!PrefsHelper.getBoolean("is_premium_user")) {
                if (NetworkUtils.isOnline(this)) {
                    LinearLayout linearLayout = (LinearLayout) size.adContainer;
                    if (isNativeAdRequested) {
                        // The native path shows the banner slot's shimmer and hides the native
                        // slot's; the banner path below does the reverse.
                        shimmerTextLayout.setVisibility(View.VISIBLE);
                        shimmerMediaLayout.setVisibility(View.GONE);
                        NativeAdLoader.load(this, linearLayout, AdUtilsBase.nativeAdUnitId, AdUtilsBase.nativeAdPlacement,
                                AdUtilsBase.nativeAdOptions, 2131558455,
                                new LoadingBinding(adFallbackCallback, shimmerTextLayout, shimmerMediaLayout, this,
                                        linearLayout, retryCallback));
                    } else if (isBannerAdRequested) {
                        shimmerTextLayout.setVisibility(View.GONE);
                        shimmerMediaLayout.setVisibility(View.VISIBLE);
                        AdUtilsBase.loadBanner(this, linearLayout, shimmerMediaLayout, retryCallback);
                    } else {
                        // Reached when the device is online and neither placement is enabled.
                        AdUtilsBase.loadFallback(adFallbackCallback, retryCallback, shimmerTextLayout, shimmerMediaLayout, "NativeAd & BannerAd not requested. AdPlacement name of NativeAd and BannerAd is null/empty or showAd(NativeAd & BannerAd) flag is false");
                    }
                } else {
                    AdUtilsBase.loadFallback(adFallbackCallback, retryCallback, shimmerTextLayout, shimmerMediaLayout, "NativeAd & BannerAd not requested. No internet connection");
                }
            } else {
                AdUtilsBase.loadFallback(adFallbackCallback, retryCallback, shimmerTextLayout, shimmerMediaLayout, "NativeAd & BannerAd not requested. Premium User");
            }
            // getApplicationIcon on this app's own ApplicationInfo gives the app's icon for the
            // header image.
            Drawable icon = getPackageManager().getApplicationIcon(getApplicationInfo());
            Intrinsics.checkNotNullExpressionValue(icon, "packageManager.getApplicationIcon(applicationInfo)");
            AfterCallBinding afterCallBinding4 = this.binding;
            if (afterCallBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                afterCallBinding4 = null;
            }
            afterCallBinding4.appIcon.setImageDrawable(icon);
            AfterCallBinding afterCallBinding5 = this.binding;
            if (afterCallBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                afterCallBinding5 = null;
            }
            AppPreferences appPreferences = this.preferencesUtil;
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                appPreferences = null;
            }
            // Defaults to 0 when no call time was stored, which formats as the epoch in the device
            // zone, for example 12:00 AM under UTC.
            long callTime = appPreferences.sharedPreferences.getLong("call_time", 0L);
            // hh gives a 12-hour clock, so a call at 15:05 shows as 03:05 with the locale's PM
            // marker.
            String timeString = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(callTime));
            Intrinsics.checkNotNullExpressionValue(timeString, "timeString");
            ((TextView) afterCallBinding5.callTimeText).setText(timeString);
            AfterCallBinding afterCallBinding6 = this.binding;
            if (afterCallBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                afterCallBinding6 = null;
            }
            ((ImageView) afterCallBinding6.backButton).setOnClickListener(new TimerBackClickListener(this, 3));
            AfterCallBinding afterCallBinding7 = this.binding;
            if (afterCallBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                afterCallBinding7 = null;
            }
            ViewPager2 viewPager = (ViewPager2) afterCallBinding7.viewPager;
            // The adapter is set before choosing a page so the index refers to its pages.
            viewPager.setAdapter(new AfterCallPagerAdapter(this, 0));
            Integer num = this.afterViewType;
            // An extra of 1 or 2 opens that page; 0, a missing extra, a null type or an unknown
            // value such as 5 falls to page 0.
            if (num != null && num.intValue() == 1) {
                AfterCallBinding afterCallBinding8 = this.binding;
                if (afterCallBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    afterCallBinding8 = null;
                }
                ((ViewPager2) afterCallBinding8.viewPager).setCurrentItem(1);
            } else if (num != null && num.intValue() == 2) {
                AfterCallBinding afterCallBinding9 = this.binding;
                if (afterCallBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    afterCallBinding9 = null;
                }
                ((ViewPager2) afterCallBinding9.viewPager).setCurrentItem(2);
            } else {
                AfterCallBinding afterCallBinding10 = this.binding;
                if (afterCallBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    afterCallBinding10 = null;
                }
                ((ViewPager2) afterCallBinding10.viewPager).setCurrentItem(0);
            }
            AfterCallBinding afterCallBinding11 = this.binding;
            if (afterCallBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                afterCallBinding11 = null;
            }
            TabLayout tabLayout = (TabLayout) afterCallBinding11.tabLayout;
            ViewPager2 viewPager2 = (ViewPager2) afterCallBinding11.viewPager;
            // attach must follow setAdapter, because TabLayoutMediator throws
            // IllegalStateException when the pager has no adapter; the callback configures each
            // tab as it is created.
            new TabLayoutMediator(tabLayout, viewPager2, new OverlayResultCallback(this, 7)).attach();
            AfterCallBinding afterCallBinding13 = this.binding;
            if (afterCallBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                afterCallBinding13 = null;
            }
            AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener(this);
            ((AppBarLayout) afterCallBinding13.appBarLayout).addOnOffsetChangedListener(appBarOffsetListener);
            return;
        }
        // Only reached through a break; missingId then holds the ID of the lookup that failed,
        // resolved to its resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Stops further delayed runnables for the rest of this activity's life and blocks the finish
     * check until the next resume resets isActive; a runnable already posted stays scheduled.
     */
    public final void cancelAutoClose() {
        this.skipTimer = true;
        this.isActive = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes a still-pending runnable so it cannot run after the activity is destroyed, for
        // example when onPause posted one just before finishAndRemoveTask.
        DelayedRevealRunnable delayedRevealRunnable = this.delayedRunnable;
        if (delayedRevealRunnable != null) {
            this.handler.removeCallbacks(delayedRevealRunnable);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Skipped on the first pause because wasPaused is still false; from the second pause on,
        // the screen may close itself.
        if (this.wasPaused) {
            AppPreferences appPreferences = this.preferencesUtil;
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                appPreferences = null;
            }
            // When the user chose a theme in settings, this whole check is skipped and the pause
            // never finishes the task.
            if (!appPreferences.sharedPreferences.getBoolean("setting_theme", false)) {
                // Masking leaves only the night bits, 0x20 for night and 0x10 for day. With no
                // stored app_theme, or no holder preferences, the comparison is against -1, which
                // no masked value matches, so isActive is cleared and the task stays open.
                int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                SharedPreferences themePreferences = PrefsHolder.preferences;
                if (nightMode != (themePreferences != null ? themePreferences.getInt("app_theme", -1) : -1)) {
                    this.isActive = false;
                }
                // Still true only when night mode matches the stored theme and cancelAutoClose has
                // not run since the last resume.
                if (this.isActive) {
                    this.wasPaused = false;
                    // Execution continues after this call, so the delayed runnable below can still
                    // be posted; onDestroy removes it.
                    finishAndRemoveTask();
                }
            }
        }
        // At most one runnable is pending at a time, and none once cancelAutoClose has set
        // skipTimer.
        if (!this.delayPending && !this.skipTimer) {
            this.delayPending = true;
            DelayedRevealRunnable delayedRevealRunnable = new DelayedRevealRunnable(this, 5);
            this.delayedRunnable = delayedRevealRunnable;
            AppPreferences appPreferences2 = this.preferencesUtil;
            if (appPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                appPreferences2 = null;
            }
            // The delay comes from time_count, defaulting to 2000 ms; the runnable only runs if
            // the activity stays paused that long without resuming.
            this.handler.postDelayed(delayedRevealRunnable, appPreferences2.sharedPreferences.getLong("time_count", 2000L));
        }
        // Marks that a pause has happened so the next pause runs the finish check.
        this.wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppPreferences appPreferences = this.preferencesUtil;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
            appPreferences = null;
        }
        // Applies the stored choice app-wide only when the user picked a theme. Otherwise the
        // current mode is left alone.
        if (appPreferences.sharedPreferences.getBoolean("setting_theme", false)) {
            AppPreferences appPreferences2 = this.preferencesUtil;
            if (appPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                appPreferences2 = null;
            }
            // setDefaultNightMode can recreate started AppCompat activities when the mode actually
            // changes.
            if (appPreferences2.sharedPreferences.getBoolean("dark_mode", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
        // Resuming within the delay removes the pending runnable and lets onPause post a fresh one
        // next time.
        if (this.delayPending) {
            DelayedRevealRunnable delayedRevealRunnable = this.delayedRunnable;
            if (delayedRevealRunnable != null) {
                this.handler.removeCallbacks(delayedRevealRunnable);
                this.delayPending = false;
            }
        }
        // Re-arms the finish check on every resume, undoing a clear by cancelAutoClose or a theme
        // mismatch.
        this.isActive = true;
    }
}
