/*
 * Runs at launch: sets up a full-screen window, starts the ad SDK and startup helpers, loads app
 * configuration and offers a start button. loadAppData fetches fresh data on a background task
 * when online. Offline it applies cached or bundled JSON through applyRemoteConfig, which copies
 * keys into preferences and static AppConstants2 fields and then loads AdConfig. proceedToNext
 * preloads ads and picks an update dialog path. onResume repeats that update check once when
 * UpdateManager.checkPending is set, or reloads data after a pause. openMainActivity hands over to
 * MainActivity and drops the splash from the back stack.
 */
package com.jalsanex.photo.editor.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import config.AdConfig;

import com.anythink.core.api.ATSDK;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.utils.NativeUtils;

import app.editor.AppConstants2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.MultiActionClickListener;
import app.listeners.SplashLoadTask;

import app.prefs.PrefsHelper;
import helpers.UpdateDialogRunnable;
import helpers.UpdateManager;

import premium.AdsManager;

import network.NetworkUtils;

import ads.AdManager;

import common.ItemCallbacks;

import startup.StartupInitializer;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout startButtonLayout;
    public LinearLayout loadingLayout;
    public TextView messageText;
    public boolean initialized = false;
    /**
     * Set in onPause. onResume clears it and calls loadAppData again only when no update check is
     * pending and updateChecked is false.
     */
    public boolean paused = false;
    public boolean updateChecked = false;


    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full-screen window flags are set before setContentView so the first layout pass already
        // excludes the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Short-edges cutout mode exists only from API 28; it lets the layout extend into a
        // display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        setContentView(R.layout.activity_splash);
        ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom_delay);
        startButtonLayout = (LinearLayout) findViewById(R.id.ly_btn_start);
        startButtonLayout.startAnimation(animation);
        loadingLayout = (LinearLayout) findViewById(R.id.linear_loading);
        messageText = (TextView) findViewById(R.id.txtAppMessage);

        StartupInitializer.init(this);
        ItemCallbacks.init(this);
        // loadAppData runs after StartupInitializer and ItemCallbacks are initialised. The start
        // button listener is attached last.
        loadAppData();
        startButtonLayout.setOnClickListener(new MultiActionClickListener(this, 0));
    }


    /**
     * Shows the loading view and, only for users who are not ad-free, the app message. It then
     * picks one of three data sources: the network task, the cached "key_app_data" JSON, or the
     * bundled JSON when nothing is cached.
     */
    public final void loadAppData() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        if (AdsManager.isAdFree()) {
            this.messageText.setVisibility(View.GONE);
        } else {
            this.messageText.setVisibility(View.VISIBLE);
        }
        if (NetworkUtils.isNetworkAvailable()) {
            // A single-thread executor runs SplashLoadTask. shutdown right after execute still
            // lets that task finish but refuses further work, so the thread ends once the task is
            // done.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SplashLoadTask(this, 0));
            executor.shutdown();
        } else if (PrefsHelper.getString("key_app_data", "").equals("")) {
            // Offline with nothing cached: fall back to the config bundled in the native library
            String libsKey = NativeUtils.libsKey();
            // The bundled JSON is cached under "key_app_data", so later offline launches take the
            // cached branch below.
            PrefsHelper.putString("key_app_data", libsKey);
            applyRemoteConfig(libsKey);
        } else {
            // Offline with cached data: the last stored JSON is applied again without any network
            // access.
            applyRemoteConfig(PrefsHelper.getString("key_app_data", ""));
        }
    }

    /**
     * Copies a JSON config into preferences and static fields. Optional keys are stored only when
     * present. The count keys are read with getInt, which throws JSONException when one is missing
     * or not a number. That skips the remaining counts, the AppConstants2 refresh, domainUrl and
     * the two ad keys. For example, JSON without "filter_count" stores overlay_count and
     * filmy_count, then jumps to the catch. AdConfig.load(this, true) runs on both paths, even for
     * text that is not JSON.
     */
    public final void applyRemoteConfig(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("api_key")) {
                PrefsHelper.putString("api_key", jsonObject.getString("api_key"));
            }
            if (jsonObject.has("domain")) {
                PrefsHelper.putString("domain_url", jsonObject.getString("domain"));
            }
            if (jsonObject.has("domain_store")) {
                PrefsHelper.putString(AppConstants2.domainStoreKey, jsonObject.getString("domain_store"));
            }
            if (jsonObject.has("privacy_policy")) {
                PrefsHelper.putString("privacy_policy", jsonObject.getString("privacy_policy"));
            }
            if (jsonObject.has("terms_and_condition_url")) {
                PrefsHelper.putString(AppConstants2.termsUrlKey, jsonObject.getString("terms_and_condition_url"));
            }
            if (jsonObject.has("show_loader_in_ad")) {
                PrefsHelper.putBoolean("showLoaderInAds", jsonObject.getBoolean("show_loader_in_ad"));
            }
            if (jsonObject.has("ad_loader_time")) {
                PrefsHelper.putInt("adsLoaderTime", jsonObject.getInt("ad_loader_time"));
            }
            if (jsonObject.has("show_ad_loader_in_full_screen")) {
                PrefsHelper.putBoolean(AppConstants2.showAdLoaderFullScreenKey, jsonObject.getBoolean("show_ad_loader_in_full_screen"));
            }
            if (jsonObject.has("show_ad_revenue_event")) {
                // This flag is written straight to a static field on AdManager, not to
                // preferences, so it holds only for the current process.
                AdManager.showAdRevenueEvent = jsonObject.getBoolean("show_ad_revenue_event");
            }
            if (jsonObject.has("update_app")) {
                PrefsHelper.putString("updateAppData", jsonObject.getString("update_app"));
            }
            // Several preference names differ from the JSON keys: filmy_overlay_count becomes
            // filmy_count, frame_count becomes fram_count, sticker_count becomes
            // sticker_sticker_count, sticker_cristmas_count becomes sticker_christmas_count. The
            // read-back below uses the preference names.
            PrefsHelper.putInt("overlay_count", jsonObject.getInt("overlay_count"));
            PrefsHelper.putInt("filmy_count", jsonObject.getInt("filmy_overlay_count"));
            PrefsHelper.putInt("filter_count", jsonObject.getInt("filter_count"));
            PrefsHelper.putInt("scratch_count", jsonObject.getInt("scratches_count"));
            PrefsHelper.putInt("neon_count", jsonObject.getInt("neon_count"));
            PrefsHelper.putInt("shape_count", jsonObject.getInt("shape_count"));
            PrefsHelper.putInt("fram_count", jsonObject.getInt("frame_count"));
            PrefsHelper.putInt("art_count", jsonObject.getInt("art_count"));
            PrefsHelper.putInt("pixlab_count", jsonObject.getInt("pixlab_count"));
            PrefsHelper.putInt("drip_count", jsonObject.getInt("drip_count"));
            PrefsHelper.putInt("drip_background_count", jsonObject.getInt("drip_background_Count"));
            PrefsHelper.putInt("wing_count", jsonObject.getInt("wing_count"));
            PrefsHelper.putInt("sticker_emoji_count", jsonObject.getInt("sticker_emoji_count"));
            PrefsHelper.putInt("sticker_bubble_count", jsonObject.getInt("sticker_bubble_count"));
            PrefsHelper.putInt("sticker_rage_count", jsonObject.getInt("sticker_rage_count"));
            PrefsHelper.putInt("sticker_cartoon_count", jsonObject.getInt("sticker_cartoon_count"));
            PrefsHelper.putInt("sticker_christmas_count", jsonObject.getInt("sticker_cristmas_count"));
            PrefsHelper.putInt("sticker_child_count", jsonObject.getInt("sticker_child_count"));
            PrefsHelper.putInt("sticker_delicious_count", jsonObject.getInt("sticker_delicious_count"));
            PrefsHelper.putInt("sticker_emoj_count", jsonObject.getInt("sticker_emoj_count"));
            PrefsHelper.putInt("sticker_flower_count", jsonObject.getInt("sticker_flower_count"));
            PrefsHelper.putInt("sticker_hand_count", jsonObject.getInt("sticker_hand_count"));
            PrefsHelper.putInt("sticker_popular_count", jsonObject.getInt("sticker_popular_count"));
            PrefsHelper.putInt("sticker_rainbow_count", jsonObject.getInt("sticker_rainbow_count"));
            PrefsHelper.putInt("sticker_sticker_count", jsonObject.getInt("sticker_count"));
            PrefsHelper.putInt("sticker_unicorn_count", jsonObject.getInt("sticker_unicorn_count"));
            PrefsHelper.putInt("sticker_valentine_count", jsonObject.getInt("sticker_valentine_count"));

            // The counts just stored are read back into static AppConstants2 fields. The second
            // argument is the fallback passed to PrefsHelper.getInt.
            AppConstants2.neonCount = PrefsHelper.getInt("neon_count", 14);
            AppConstants2.shapeCount = PrefsHelper.getInt("shape_count", 14);
            AppConstants2.frameCount = PrefsHelper.getInt("fram_count", 14);
            AppConstants2.artCount = PrefsHelper.getInt("art_count", 8);
            AppConstants2.pixlabCount = PrefsHelper.getInt("pixlab_count", 25);
            AppConstants2.dripCount = PrefsHelper.getInt("drip_count", 10);
            AppConstants2.dripBackgroundCount = PrefsHelper.getInt("drip_background_count", 20);
            AppConstants2.wingCount = PrefsHelper.getInt("wing_count", 20);
            AppConstants2.stickerEmojiCount = PrefsHelper.getInt("sticker_emoji_count", 46);
            AppConstants2.stickerBubbleCount = PrefsHelper.getInt("sticker_bubble_count", 28);
            AppConstants2.stickerRageCount = PrefsHelper.getInt("sticker_rage_count", 99);
            AppConstants2.stickerCartoonCount = PrefsHelper.getInt("sticker_cartoon_count", 30);
            AppConstants2.stickerChristmasCount = PrefsHelper.getInt("sticker_christmas_count", 26);
            AppConstants2.stickerChildCount = PrefsHelper.getInt("sticker_child_count", 28);
            AppConstants2.stickerDeliciousCount = PrefsHelper.getInt("sticker_delicious_count", 28);
            AppConstants2.stickerEmojCount = PrefsHelper.getInt("sticker_emoj_count", 30);
            AppConstants2.stickerFlowerCount = PrefsHelper.getInt("sticker_flower_count", 46);
            AppConstants2.stickerHandCount = PrefsHelper.getInt("sticker_hand_count", 25);
            AppConstants2.stickerPopularCount = PrefsHelper.getInt("sticker_popular_count", 18);
            AppConstants2.stickerRainbowCount = PrefsHelper.getInt("sticker_rainbow_count", 21);
            AppConstants2.stickerStickerCount = PrefsHelper.getInt("sticker_sticker_count", 31);
            AppConstants2.stickerUnicornCount = PrefsHelper.getInt("sticker_unicorn_count", 69);
            AppConstants2.stickerValentineCount = PrefsHelper.getInt("sticker_valentine_count", 24);
            AppConstants2.overlayCount = PrefsHelper.getInt("overlay_count", 25);
            AppConstants2.filmyCount = PrefsHelper.getInt("filmy_count", 65);
            AppConstants2.filterCount = PrefsHelper.getInt("filter_count", 10);
            AppConstants2.scratchCount = PrefsHelper.getInt("scratch_count", 50);

            // domainUrl comes from preferences, so a config without "domain" keeps the value
            // stored by an earlier run.
            AppConstants2.domainUrl = PrefsHelper.getString("domain_url", "");

            // These two ad keys are stored before AdConfig.load(this, true), which comes last on
            // the success path.
            if (jsonObject.has("ad_data_id_top_on")) {
                PrefsHelper.putString(AppConstants2.adDataIdTopOnKey, jsonObject.getString("ad_data_id_top_on"));
            }
            if (jsonObject.has("show_key_of_ads")) {
                PrefsHelper.putString("show_key_of_ads", jsonObject.getString("show_key_of_ads"));
            }
            AdConfig.load(this, true);
        } catch (JSONException e) {
            AdConfig.load(this, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // checkPending is cleared before the check, so each request triggers it once. The check
        // matches the one in proceedToNext.
        if (UpdateManager.checkPending) {
            UpdateManager.checkPending = false;

            try {
                String updateData = PrefsHelper.getString("updateAppData", "");
                JSONObject jsonObject = new JSONObject(updateData);
                int i = jsonObject.getInt("version");
                String message = jsonObject.getString("update_message");
                String redirectLink = jsonObject.getString("redirect_link");
                // The stored version is compared with 12. With 13 or higher, the update runnable
                // gets the message and redirect link. With 12 or lower, or with data that is not
                // valid JSON or lacks one of the three keys, showUpdateDialog(this, false) is
                // called.
                if (12 < i) {
                    runOnUiThread(new UpdateDialogRunnable(this, message, redirectLink, 0));
                } else {
                    UpdateManager.showUpdateDialog(this, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                UpdateManager.showUpdateDialog(this, false);
            }
        } else if (paused && !updateChecked) {
            paused = false;
            loadAppData();
        }
    }

    /**
     * Users who are not ad-free get an app-open ad preloaded when its platform matches, and an
     * interstitial every time, here with an empty fourth id. The stored update data then decides
     * which update dialog path runs.
     */
    public final void proceedToNext() {
        if (!AdsManager.isAdFree()) {
            if (AdConfig.appOpenPlatform.equals("Google")) {
                AdManager.loadAppOpenAd(this, AdConfig.appOpenIdPrimary, AdConfig.appOpenIdSecondary, AdConfig.appOpenIdTertiary);
            }
            AdManager.loadInterstitial(this, AdConfig.interstitialIdPrimary, AdConfig.interstitialIdSecondary, AdConfig.interstitialIdTertiary, "");
        }
        try {
            String updateData = PrefsHelper.getString("updateAppData", "");

            JSONObject jsonObject = new JSONObject(updateData);
            int i = jsonObject.getInt("version");
            String message = jsonObject.getString("update_message");
            String redirectLink = jsonObject.getString("redirect_link");
            if (12 < i) {
                runOnUiThread(new UpdateDialogRunnable(this, message, redirectLink, 0));
            } else {
                UpdateManager.showUpdateDialog(this, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            UpdateManager.showUpdateDialog(this, false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The fromSplashKey extra set to true tells MainActivity it was opened from the splash.
        intent.putExtra(AppConstants2.fromSplashKey, true);
        startActivity(intent);
        // finish removes the splash from the back stack; the fade transition is overridden right
        // after it.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public final void onBackPressed() {
        finish();
        // finish is followed by System.exit(0), which ends the whole process, not just this
        // activity.
        System.exit(0);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Plain IMMERSIVE flags are cleared by the system when the user swipes the bars in, so
        // they are applied again each time the window regains focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
