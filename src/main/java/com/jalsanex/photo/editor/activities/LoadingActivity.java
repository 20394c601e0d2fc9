/*
 * Runs the splash screen. onCreate checks the layout, stores the screen size, decides whether the
 * ad placeholder shows, and creates an AdLoader with an ActivityCallback bound to this activity.
 * onResume either consumes a pending AppDataUtils.isInitialized flag through checkForUpdate, or,
 * after a return from the background, queries purchases again or rebuilds the AdLoader.
 * queryInAppPurchases, loadRemoteConfig and initAds each drop to the next step when their starting
 * condition (an AdLoader, a network) is missing. After a dialog closes, the bar is filled to 100;
 * navigateAfterSplash and openNextScreen then pick the agreement, permission, language,
 * premium-opener or main screen.
 */
package com.jalsanex.photo.editor.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;
import com.jalsanex.photo.editor.activities.aftercall.CallPermissionActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jaltanix.customadstimer.AppDataUtils;

import config.AdConfig;
import adloader.AdLoader;
import ads.AdUtils;
import bindings.BindingHolder;
import callbacks.ActivityCallback;
import config.RemoteConfigListener;
import overlay.OverlayUtils;
import helpers.AppUtils;
import holders.ValueHolder;
import listeners.ConfigFetchListener;
import tasks.AdLoadRunnable;
import navigation.PermissionSettingsOpener;
import network.BillingResultHandler;
import network.NetworkUtils;
import callbacks.OverlayResultCallback;
import prefs.PrefManager;
import purchases.PurchaseQueryListener;
import remoteconfig.ConfigUpdateHandler;
import update.UpdatePopupRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public BindingHolder binding;
    /**
     * Created in onCreate and replaced in onResume; its billingClient is checked in onResume, used
     * by queryInAppPurchases and handled again in onDestroy.
     */
    public AdLoader adLoader;
    /**
     * Together with wasPaused and isDialogShowing, this gates the restart in onResume: a true
     * value blocks it.
     */
    public boolean isNavigating = false;
    public boolean wasPaused = false;
    public boolean isDialogShowing = false;

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState. <b>Note: Otherwise it is
     *                           null.</b>
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Android 9 and above, the window may draw into the display cutout; this is set before
        // the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Inflated without a parent, so the root can be passed to setContentView once every
        // required child has been found.
        View view = getLayoutInflater().inflate(2131558443, null, false);
        /* Looks up the required views; a missing one ends in an exception naming its ID */
        int missingId = 2131362457;
        // missingId is set before each lookup, so a break out of this labelled block leaves the ID
        // of the first absent view for the exception after the block.
        lookup:
        {
            if ((RelativeLayout) AppUtils.findChildViewById(2131362457, view) == null) {
                break lookup;
            }
            missingId = 2131363102;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363102, view) == null) {
                break lookup;
            }
            missingId = 2131363224;
            LinearLayout firstLayout = (LinearLayout) AppUtils.findChildViewById(2131363224, view);
            if (firstLayout == null) {
                break lookup;
            }
            missingId = 2131363220;
            LinearLayout secondLayout = (LinearLayout) AppUtils.findChildViewById(2131363220, view);
            if (secondLayout == null) {
                break lookup;
            }
            missingId = 2131363360;
            View adContainer = AppUtils.findChildViewById(2131363360, view);
            if (adContainer == null) {
                break lookup;
            }
            // The two children of the ad container are tracked in a separate missingChildId,
            // because their resource name is resolved through adContainer and thrown inside the
            // block rather than after it.
            int missingChildId = 2131363377;
            if ((LinearLayout) AppUtils.findChildViewById(2131363377, adContainer) != null) {
                missingChildId = 2131363775;
                ShimmerFrameLayout shimmerLayout =
                        (ShimmerFrameLayout) AppUtils.findChildViewById(2131363775, adContainer);
                if (shimmerLayout != null) {
                    RelativeLayout adRoot = (RelativeLayout) adContainer;
                    // binding.child later hands this holder back, and its value is cast to
                    // ShimmerFrameLayout to set the placeholder's visibility.
                    ValueHolder shimmerHolder = new ValueHolder(shimmerLayout, 15);
                    missingId = 2131363471;
                    LinearProgressIndicator progressIndicator =
                            (LinearProgressIndicator) AppUtils.findChildViewById(2131363471, view);
                    if (progressIndicator == null) {
                        break lookup;
                    }
                    LinearLayout root = (LinearLayout) view;
                    missingId = 2131364049;
                    TextView titleText = (TextView) AppUtils.findChildViewById(2131364049, view);
                    if (titleText == null) {
                        break lookup;
                    }
                    missingId = 2131364066;
                    TextView progressText = (TextView) AppUtils.findChildViewById(2131364066, view);
                    if (progressText == null) {
                        break lookup;
                    }
                    // binding is assigned only after every lookup succeeds; updateProgress and the
                    // visibility code below rely on it being set.
                    binding = new BindingHolder(root, firstLayout, secondLayout, shimmerHolder,
                            progressIndicator, titleText, progressText, 6);
                    setContentView(root);
                    /* Gets the device screen display's metrics */
                    final Display defaultDisplay = ((WindowManager)
                            getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(metrics);
                    /* Stores the screen width & height */
                    PrefManager.screenWidth = metrics.widthPixels;
                    PrefManager.screenHeight = metrics.heightPixels;
                    Handler handler = AppDataUtils.mainHandler;
                    /* Hides the ad placeholder for premium users or when it should not be shown */
                    if (AppUtils.getBoolean("is_premium_user")) {
                        ((ShimmerFrameLayout) ((ValueHolder) binding.child).value).setVisibility(View.GONE);
                    } else {
                        // With ads on, the placeholder shows only once a language has been chosen,
                        // matching openNextScreen, which still routes to language selection while
                        // that flag is false.
                        if (!AdConfig.isAdsEnabled()) {
                            ((ShimmerFrameLayout) ((ValueHolder) binding.child).value).setVisibility(View.GONE);
                        } else {
                            if (PrefManager.preferences.getBoolean(OverlayUtils.KEY_LANGUAGE_SELECTED, false)) {
                                ((ShimmerFrameLayout) ((ValueHolder) binding.child).value).setVisibility(View.VISIBLE);
                            } else {
                                ((ShimmerFrameLayout) ((ValueHolder) binding.child).value).setVisibility(View.GONE);
                            }
                        }
                    }
                    ActivityCallback callback = new ActivityCallback(this, 21);
                    adLoader = new AdLoader(this, callback);
                    // The normal end of onCreate; the throws below run only after a failed lookup.
                    return;
                }
            }
            // Reached when either child of the ad container is missing.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(adContainer.getResources().getResourceName(missingChildId)));
        }
        // Reached by any break out of lookup, with missingId naming the view that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // b() is called on the AdLoader's billingClient only when the loader and client exist and
        // c() returns true, the same test onResume uses.
        AdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            z1.a_2 billingClient = (z1.a_2) adLoader.billingClient;
            if (billingClient != null && billingClient.c()) {
                ((z1.a_2) adLoader.billingClient).b();
            }
        }
        // A collection request after teardown; the runtime is free to ignore it.
        Runtime.getRuntime().gc();
    }

    /**
     * Completes the progress and continues after a short delay.
     */
    @Override
    public final void onDialogDismiss() {
        // The bar is set to 100 first, and 1500 ms later a SplashRunnable for this activity runs
        // on a Handler bound to the current thread's looper.
        super.onDialogDismiss();
        updateProgress(100);
        new Handler().postDelayed(new SplashRunnable(this, 0), 1500L);
    }

    /**
     * Called as part of the activity lifecycle when an activity is going into the background, but has not (yet) been killed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Read and cleared in onResume, so each return from the background triggers its restart at
        // most once.
        wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before checkForUpdate runs, so it is consumed once and later resumes
        // take the other branch.
        if (AppDataUtils.isInitialized) {
            AppDataUtils.isInitialized = false;
            checkForUpdate();
        } else {
            // wasPaused is reset here so the restart does not repeat until the next onPause.
            if (wasPaused && !isDialogShowing && !isNavigating) {
                wasPaused = false;

                // A usable billingClient leads to a new purchase query; otherwise a fresh AdLoader
                // is built with the same callback kind as in onCreate.
                if (adLoader != null && adLoader.billingClient != null
                        && ((z1.a_2) adLoader.billingClient).c()) {
                    queryInAppPurchases();
                } else {
                    adLoader = new AdLoader(this, new ActivityCallback(this, 21));
                }
            }
        }
    }

    public final void checkForUpdate() {
        // Every outcome except a posted popup calls listener.onFinished(false) right away. If the
        // stored update_app text is not a JSON object with version, update_message and
        // redirect_link, the JSONException branch does the same. For example, version 18 passes 17
        // < 18 and the popup is posted, while version 17 fails the test and onFinished(false)
        // runs.
        LoadingListener listener = new LoadingListener(this);
        Handler handler = AppDataUtils.mainHandler;

        try {
            JSONObject jsonObject = new JSONObject(AppUtils.getString("update_app", ""));
            int availableVersion = jsonObject.getInt("version");
            String updateMessage = jsonObject.getString("update_message");
            String redirectLink = jsonObject.getString("redirect_link");
            /* Posts the update popup when the remote version is above 17 */
            if (17 < availableVersion) {
                Handler mainThreadHandler = AppDataUtils.mainHandler;
                // Without a main handler the popup cannot be posted, so control falls through to
                // onFinished(false) as if no update existed.
                if (mainThreadHandler != null) {
                    mainThreadHandler.post(new UpdatePopupRunnable(this, updateMessage, redirectLink, listener, 1));
                    return;
                }
            }
            listener.onFinished(false);
        } catch (JSONException e) {
            listener.onFinished(false);
        }
    }

    public final void queryInAppPurchases() {
        // With no AdLoader the purchase step is skipped and remote config loads directly.
        // Otherwise the result goes to a PurchaseQueryListener given the AdLoader and a
        // BillingResultHandler bound to this activity.
        AdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            BillingResultHandler resultHandler = new BillingResultHandler(this, 18);
            /* Queries the purchases of the "inapp" product type */
            z1.a_2 billingClient = (z1.a_2) adLoader.billingClient;
            if (billingClient != null) {
                P3.q_2 paramsBuilder = new P3.q_2();
                paramsBuilder.n = "inapp";
                billingClient.f(paramsBuilder.d(), new PurchaseQueryListener(adLoader, resultHandler, 0));
            }
        } else {
            loadRemoteConfig();
        }
    }

    public final void loadRemoteConfig() {
        RemoteConfigListener listener = new RemoteConfigListener(this, 18);
        Handler handler = AppDataUtils.mainHandler;
        // Offline, remote config is skipped and initAds runs at once.
        if (NetworkUtils.isNetworkAvailable(this)) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            ConfigUpdateHandler onConfigUpdateListener = new ConfigUpdateHandler(remoteConfig, 0);
            /* Registers the update listener with the config's listener set */
            remoteConfig.addOnConfigUpdateListener(onConfigUpdateListener);
            Task<Boolean> task = remoteConfig.fetchAndActivate();
            ConfigFetchListener successListener = new ConfigFetchListener(remoteConfig, 10, listener);
            // Both the success and failure listeners run on the main thread, and both pass the
            // result on to the same RemoteConfigListener.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new OverlayResultCallback(listener, 9));
        } else {
            initAds();
        }
    }

    public final void initAds() {
        // Both paths report to a LoadingListener on this activity: offline through
        // AppDataUtils.loadAppData, online through an AdLoadRunnable off the main thread.
        LoadingListener loadingListener = new LoadingListener(this);
        Handler handler = AppDataUtils.mainHandler;
        /* Loads the app data offline when there is no network */
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppDataUtils.loadAppData(this, loadingListener);
            return;
        }
        ExecutorService adExecutor = Executors.newSingleThreadExecutor();
        adExecutor.execute(new AdLoadRunnable(this, 5, loadingListener));
        // shutdown lets the one submitted runnable finish but accepts no new tasks, so the worker
        // thread ends after it.
        adExecutor.shutdown();
    }

    public final void openNextScreen() {
        // Routing order: no language chosen leads to LanguageSelectionActivity. A non-premium user
        // whose init_count is below the limit (default 5) gets the count raised and the opener
        // call. Everyone else goes to MainActivity. For example, a count of 4 with limit 5 passes
        // (4 < 5), stores 5 and calls the opener; on the next launch 5 < 5 fails and MainActivity
        // opens.
        if (!PrefManager.preferences.getBoolean(OverlayUtils.KEY_LANGUAGE_SELECTED, false)) {
            Intent intent = new Intent(this, LanguageSelectionActivity.class);
            intent.putExtra(OverlayUtils.KEY_FROM_SPLASH, true);
            startActivity(intent);
        } else {
            if (!AdUtils.isPremium() && PrefManager.preferences.getInt("init_count", 0)
                    < PrefManager.preferences.getInt("after_splash_premium_screen_show_count", 5)) {
                // putInt takes the value first and the key second.
                PrefManager.putInt(PrefManager.preferences.getInt("init_count", 0) + 1, "init_count");
                PermissionSettingsOpener.openWithExtra(this, OverlayUtils.KEY_FROM_SPLASH, Boolean.TRUE);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(OverlayUtils.KEY_FROM_SPLASH, true);
                startActivity(intent);
            }
        }
        // Every route ends here, so the splash never stays in the back stack.
        finish();
    }

    public final void navigateAfterSplash() {
        int initFlag = OverlayUtils.INIT_FLAG;
        /* Low-RAM devices on Android 10 and above skip the permission screens */
        if (((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isLowRamDevice()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openNextScreen();
        } else {
            // Overlay permission, phone-state permission and an accepted agreement must all hold
            // to skip the agreement and permission screens.
            if (Settings.canDrawOverlays(this) && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && PrefManager.preferences.getBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, false)) {
                openNextScreen();
            } else {
                if (PrefManager.preferences.getBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, false)) {
                    /* Shows the permission screen a limited number of times */
                    if (PrefManager.preferences.getInt("init_permission_count", 0)
                            < PrefManager.preferences.getInt("permission_screen_count", 2)) {
                        // With defaults, counts 0 and 1 show CallPermissionActivity and raise the
                        // count. At 2, 2 < 2 fails and openNextScreen runs instead.
                        PrefManager.putInt(PrefManager.preferences.getInt("init_permission_count", 0) + 1,
                                "init_permission_count");
                        Intent intent = new Intent(this, CallPermissionActivity.class);
                        startActivity(intent);
                    } else {
                        openNextScreen();
                    }
                } else {
                    // Without an accepted agreement, AgreementActivity opens whatever the
                    // permission state.
                    Intent intent = new Intent(this, AgreementActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Animates the bar to progress and writes it into the please_wait text. It needs binding, so
     * it is valid only after onCreate succeeds.
     */
    public final void updateProgress(int progress) {
        ((LinearProgressIndicator) binding.progressIndicator).setProgressCompat(progress, true);
        ((TextView) binding.progressText).setText(getString(R.string.please_wait, Integer.valueOf(progress)));
    }
}
