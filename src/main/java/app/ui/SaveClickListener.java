/*
 * Saves the rendered mirror layout when clicked. Ad-free users get the save at once. Everyone else
 * first goes through an interstitial. The save then runs whether the ad is dismissed or fails, so
 * a failed ad never blocks it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.AdManager;
import config.AdConfig;
import app.editor.AppConstants2;
import app.prefs.PrefsHelper;
import premium.AdsManager;

public final class SaveClickListener implements View.OnClickListener {

    public final MirrorFragment host;

    public SaveClickListener(MirrorFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AdsManager.isAdFree()) {
            // The task is an inner class of the host fragment, so it is created through the host
            // instance.
            AsyncTask task = host.new SaveBitmapTask();
            Bitmap[] bitmapArr = new Bitmap[1];
            // The view is captured on the UI thread before execute, in a one-element array that
            // serves as the task's varargs.
            bitmapArr[0] = host.captureView(host.wrapperLayout);
            task.execute(bitmapArr);
            return;
        }
        FragmentActivity activity = host.requireActivity();
        String str = AdConfig.adUnitId;
        int i = AppConstants2.adConstant;
        // The same "showLoaderInAds" flag fills two arguments; when no loader time is stored, it
        // defaults to 1500.
        AdManager.showInterstitial(activity, str, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean("showLoaderInAds", false), new AdManager.AdCallback() {
            @Override
            public void onAdDismissed() {
                // Ads are reloaded only after a dismissal, so another one is ready for the next
                // save.
                AdManager.loadAds(host.requireActivity(), AdConfig.adId1, AdConfig.adId2, AdConfig.adId3, AdConfig.adId4);
                AsyncTask task = host.new SaveBitmapTask();
                Bitmap[] bitmapArr2 = new Bitmap[1];
                // The layout is captured when the callback runs, not when the click happens.
                bitmapArr2[0] = host.captureView(host.wrapperLayout);
                task.execute(bitmapArr2);
            }

            @Override
            public void onAdFailed() {
                AsyncTask task = host.new SaveBitmapTask();
                Bitmap[] bitmapArr3 = new Bitmap[1];
                bitmapArr3[0] = host.captureView(host.wrapperLayout);
                task.execute(bitmapArr3);
            }
        });
    }
}
