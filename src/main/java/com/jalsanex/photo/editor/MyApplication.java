/*
 * Process-wide setup that runs once when the application is created, plus a static accessor that
 * lets code without a Context reach this Application. The instance is stored first, so any later
 * initializer that calls getAppContext gets this object instead of null.
 */
package com.jalsanex.photo.editor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import application.BaseApplication;

import com.jalsanex.photo.editor.ads.AppOpenManagerTopOn;
import com.google.android.gms.ads.MobileAds;

import logging.EventLogger;

import startup.StartupInitializer;

import utils.PrefsHelper;

public class MyApplication extends BaseApplication {

    public static MyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;
        // Replace the VM policy with one that enables no checks
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Notification channels exist only from API 26. Importance 2 is
        // NotificationManager.IMPORTANCE_LOW, and lockscreen visibility -1 is
        // Notification.VISIBILITY_SECRET.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("exampleChannel", "Example Channel", 2);
            notificationChannel.setLockscreenVisibility(-1);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        PrefsHelper.init(getApplicationContext());
        StartupInitializer.initialize(this);
        MobileAds.c(this);
        new AppOpenManagerTopOn(this);
        getApplicationContext();
        EventLogger.start();
    }

    /**
     * Returns null if it is called before onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }
}
