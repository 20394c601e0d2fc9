package com.jalsanex.photo.editor.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;

import ads.AdManager;
import com.jalsanex.photo.editor.R;

import app.editor.AppConstants;
import app.editor.AppConstants2;
import app.editor.DownloadCallback;
import helpers.FileDownloadTask;
import app.prefs.PrefsHelper;
import config.AdConfig;
import imaging.BitmapUtils;
import premium.AdsManager;

/**
 * What the effect screens share. Items: a server image is downloaded once into the frame cache
 * (named after the item) and shown from there. Save: after the interstitial (skipped for purchased users) the
 * picture of the screen's composed view becomes BitmapUtils.pendingBitmap and the screen finishes
 * with RESULT_OK and MESSAGE "done".
 */
public final class EffectHelper {
    /** The screen's close button goes back; its save button saves the picture view. */
    public static void bindCloseAndSave(final Activity activity, final View picture) {
        activity.findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        activity.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(activity, picture);
            }
        });
    }

    public static void save(final Activity activity, final View picture) {
        if (AdsManager.isPurchased()) {
            finishWith(activity, picture);
        } else {
            AdManager.showInterstitial(activity, AdConfig.interstitialPlacement, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
                @Override
                public void onContinue() {
                    finishWith(activity, picture);
                }
            });
        }
    }

    /** The view drawn at its laid-out size. */
    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void finishWith(Activity activity, View picture) {
        BitmapUtils.pendingBitmap = capture(picture);
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", "done");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Shows the cached file of the item, or downloads fileUrl first (one download at a time: a
     * visible progress bar means busy). A failed download leaves the view as it was.
     */
    public static void loadInto(final Activity activity, String fileUrl, final String name, final ImageView imageView, final ProgressBar progressBar) {
        if (progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(activity, "Please wait", Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(AppConstants.getFrameCacheDir(activity) + name + ".webp");
        if (file.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            new FileDownloadTask(activity, new DownloadCallback() {
                @Override
                public void onDownloadComplete() {
                    progressBar.setVisibility(View.GONE);
                    if (file.exists()) {
                        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }
                }
            }).execute(fileUrl);
        }
    }
}
