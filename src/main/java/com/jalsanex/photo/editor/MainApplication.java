/*
 * Sets up process-wide state when the app starts. attachBaseContext hands the application to
 * ContextInstaller first. onCreate then registers a notification channel, publishes static handles
 * to itself and to shared preferences, and starts the ad SDK and timer helpers. It also records
 * install age and night mode in preferences. Other code reaches these through static fields, so
 * they hold null until onCreate has run.
 */
package com.jalsanex.photo.editor;

import callbacks.DelayedRevealRunnable;
import common.NotificationUtils;

import ads.AdUtilsBase;

import timer.TimerLauncher;

import app.prefs.PrefsHelper;

import theme.ThemeHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import com.anythink.core.api.ATSDK;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import base.ContextInstaller;
import base.BaseApplication;

import storage.PrefsHolder;

public class MainApplication extends BaseApplication {
    public static MainApplication instance;

    /**
     * Returns null if called before onCreate has assigned instance.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextInstaller.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // An empty builder yields a VM policy with no detections enabled, which replaces whatever
        // policy was active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Notification channels exist only from API 26, so older devices skip channel
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationUtils.createChannel();
            NotificationUtils.setupChannel(channel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        instance = this;
        // The default preferences file is named after the package plus "_preferences", so this
        // handle and PrefsHelper.sharedPrefs below open the same file.
        AdUtilsBase.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList splashActivities = new ArrayList<>();
        splashActivities.add("LoadingActivity");
        String packageName = getPackageName();
        PrefsHelper.sharedPrefs = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE);
        AppDataUtils.timerScreenLayout = 2131558654;
        AppDataUtils.serverEnvironment = "production";
        ATSDK.init(this, "YOUR_ATSDK_APP_ID", AppDataUtils.atSdkAppKey);
        // Runs only while "success_referrer" is not stored as true; the single-thread executor
        // runs the task once off the main thread, and shutdown lets it finish before the thread
        // ends.
        if (!PrefsHelper.getBoolean("success_referrer")) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DelayedRevealRunnable(this, 8));
            executor.shutdown();
        }
        // The launcher is not kept in a field, so its work starts from this constructor call.
        new TimerLauncher(this, AppDataUtils.timerScreenLayout, splashActivities);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 0);
        long todayMS = cal.getTimeInMillis();
        // The install timestamp is written only on the first launch; apply updates the in-memory
        // preferences at once, so the read below already sees it.
        if (!PrefsHelper.getBoolean("is_installed_date_setted")) {
            PrefsHelper.putBoolean("is_installed_date_setted", true);
            SharedPreferences prefs = PrefsHelper.sharedPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("installed_date", todayMS);
                editor.apply();
            }
        }
        SharedPreferences prefs = PrefsHelper.sharedPrefs;
        long installedDateMS;
        if (prefs != null) {
            installedDateMS = prefs.getLong("installed_date", 0);
        } else {
            installedDateMS = 0;
        }
        long diff = todayMS - installedDateMS;
        // toDays truncates, so anywhere from 0 to 23 hours after install gives 0 and the label
        // "New", while 3 days and 5 hours gives "Day 3".
        int daysSinceInstall = (int) TimeUnit.MILLISECONDS.toDays(diff);
        if (daysSinceInstall == 0) {
            String label = "New";
            PrefsHelper.putString("ad_retention", label);
        } else {
            String label = "Day " + daysSinceInstall;
            PrefsHelper.putString("ad_retention", label);
        }
        // Masking uiMode keeps only the night bits, which are stored as the raw UI_MODE_NIGHT_*
        // value under "app_theme".
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ThemeHelper themeHelper = new ThemeHelper(this);
        String prefsName = getPackageName() + "_preferences";
        SharedPreferences sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        PrefsHolder.preferences = sharedPreferences;
        PrefsHelper.themeHelper = themeHelper;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("app_theme", currentNightMode);
            editor.apply();
        }
    }
}
