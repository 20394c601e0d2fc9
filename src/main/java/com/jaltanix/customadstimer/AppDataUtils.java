/*
 * Static helpers for ad and app-data loading, backed by a native library loaded when the class
 * initializes. If that library is missing the load error is swallowed, and the native methods
 * throw UnsatisfiedLinkError when called. loadAppData decrypts the bundled default data with
 * Blowfish when no app_data is cached, stores the result, and hands the text to a
 * LoadResultRunnable on a single-use background executor. The ad loaders first check the activity,
 * premium status, show flags or network state, then either start an AdLoadRunnable in the
 * background or report why not, through postResult on the main thread or the callback's
 * onUnavailable.
 */
package com.jaltanix.customadstimer;

import tasks.AdLoadRunnable;

import callbacks.AdLoadCallback;

import ads.AdUtilsBase;

import loading.LoadCallback;

import loading.LoadResultRunnable;

import app.prefs.PrefsHelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;

import com.jalsanex.photo.editor.activities.LoadingActivity;
import com.jalsanex.photo.editor.activities.LoadingListener;

import network.NetworkUtils;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppDataUtils extends AdUtilsBase {
   public static boolean isInitialized = false;
   public static int screenIndex = 0;
   public static final String cipherKeyHex = "aada2cbe9009d8e0dec90fdb4814b5fb";
   public static String appKey;
   /**
    * Main-looper handler, so that postResult delivers results on the main thread.
    */
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());

   static {
      try {
         System.loadLibrary("AppData");
      } catch (UnsatisfiedLinkError e) {
      }

   }

   public static native String appURL();

   public static native String defaultData();

   /**
    * Width in dp is pixels divided by density; 1080 px at density 3.0 gives 360, and a null
    * activity yields 700.
    */
   public static int getScreenWidthDp(Activity activity) {
      if (activity != null) {
         Display display = activity.getWindowManager().getDefaultDisplay();
         DisplayMetrics metrics = new DisplayMetrics();
         display.getMetrics(metrics);
         float density = metrics.density;
         return (int)((float)metrics.widthPixels / density);
      } else {
         return 700;
      }
   }

   /**
    * Each pair of hex digits becomes one byte, with the first digit shifted left by 4; "4f" gives
    * 0x4F. Null or odd-length input returns null.
    */
   public static byte[] hexToBytes(String hex) {
      if (hex != null && hex.length() % 2 == 0) {
         byte[] bytes = new byte[hex.length() / 2];

         for(int index = 0; index < hex.length(); index += 2) {
            int byteIndex = index / 2;
            int high = Character.digit(hex.charAt(index), 16);
            bytes[byteIndex] = (byte)((high << 4) + Character.digit(hex.charAt(index + 1), 16));
         }

         return bytes;
      } else {
         return null;
      }
   }

   /**
    * Ads load only with a non-null activity, a non-premium user and at least one of the three show
    * flags true; each rejection posts its reason through postResult.
    */
   public static void loadAdsIfAllowed(Activity activity, AdLoadCallback callback) {
      if (activity != null) {
         if (!PrefsHelper.getBoolean("is_premium_user")) {
            if (!PrefsHelper.getBoolean("show_interstitial_ad") && !PrefsHelper.getBoolean("show_banner_ad") && !PrefsHelper.getBoolean("show_native_ad")) {
               postResult(callback, "API not call : CustomInterstitialAd, CustomNativeAd and CustomBannerAd show flag is false");
            } else {
               // A new single-thread executor runs one AdLoadRunnable with index 6. shutdown lets
               // that task finish and then releases the thread.
               ExecutorService executor = Executors.newSingleThreadExecutor();
               executor.execute(new AdLoadRunnable(activity, 6, callback));
               executor.shutdown();
            }
         } else {
            postResult(callback, "API not call : Premium User");
         }
      } else {
         postResult(callback, "API not call : Activity is null");
      }
   }

   public static void loadAppData(LoadingActivity activity, LoadingListener listener) {
      String decodedData = "";
      // A missing or empty app_data value triggers decryption. A crypto or native-link failure
      // leaves decodedData as "", which is still stored and passed on, so the next call tries to
      // decrypt again.
      if (PrefsHelper.getString("app_data", "").isEmpty()) {
         try {
            // Decrypts the bundled default data with the key from the native library.
            String key = securityKey();
            byte[] encryptedBytes = hexToBytes(defaultData());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE. Asking for plain "Blowfish" leaves the mode and
            // padding to the provider's defaults.
            cipher.init(2, skeySpec);
            byte[] decodedBytes = cipher.doFinal(encryptedBytes);
            decodedData = new String(decodedBytes);
         } catch (GeneralSecurityException | UnsatisfiedLinkError e) {
         }

         PrefsHelper.putString("app_data", decodedData);

         ExecutorService executor = Executors.newSingleThreadExecutor();
         executor.execute(new LoadResultRunnable(decodedData, activity, listener));
         executor.shutdown();
      } else {
         decodedData = PrefsHelper.getString("app_data", "");
         ExecutorService executor = Executors.newSingleThreadExecutor();
         executor.execute(new LoadResultRunnable(decodedData, activity, listener));
         executor.shutdown();
      }
   }

   /**
    * A missing activity or no network connection calls onUnavailable on the caller's thread;
    * otherwise an AdLoadRunnable with index 4 runs in the background.
    */
   public static void loadWithNetworkCheck(Activity activity, LoadCallback callback) {
      if (activity != null) {
         if (NetworkUtils.isConnected(activity)) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new AdLoadRunnable(activity, 4, callback));
            executor.shutdown();
         } else {
            callback.onUnavailable();
         }
      } else {
         callback.onUnavailable();
      }
   }

   /**
    * A null callback drops the message. Otherwise the callback's activity and listener must be a
    * LoadingActivity and a LoadingListener, or the casts throw ClassCastException.
    */
   public static void postResult(AdLoadCallback callback, String message) {
      if (callback != null && mainHandler != null) {
         LoadingActivity loadingActivity = (LoadingActivity) callback.activity;
         LoadingListener loadingListener = (LoadingListener) callback.listener;
         String statusMessage = message;

         mainHandler.post(
                 new LoadResultRunnable(
                         loadingActivity,
                         loadingListener,
                         statusMessage
                 )
         );
      }
   }

   /**
    * The key text for loadAppData; its bytes come from String.getBytes in the platform's default
    * charset.
    */
   public static native String securityKey();
}
