/*
 * Shows a just-saved photo with its path and lets the user open it full screen, send it to one
 * chosen app or any share target, or go home, while filling one ad slot. onCreate reads the saved
 * path from the launching intent into imagePath and imageFile, and every later handler reads these
 * two fields. The share row funnels into onClick, which hands fixed-package targets to shareToApp.
 * When ads apply, preview taps and the home button first go through an interstitial whose callback
 * does the navigation. For ad-free users the same navigation runs directly.
 */
package com.jalsanex.photo.editor.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import config.AdConfig;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.editor.AppConstants2;

import java.io.File;

import app.listeners.BaseFullScreenActivity;
import app.listeners.RateDialogRunnable;

import share.ShareConstants;

import app.prefs.PrefsHelper;

import broadcast.LocalBroadcastHelper;

import premium.AdsManager;

import network.NetworkUtils;

import ads.AdManager;

public class PhotoShareActivity extends BaseFullScreenActivity implements View.OnClickListener {

    /**
     * Built once in onCreate from imagePath; exists() is checked again at each tap, so a file
     * removed after the screen opened gives the "No Image Found" toast instead of opening the
     * viewer.
     */
    public File imageFile;
    /**
     * Taken from the BUNDLE_KEY_PHOTO_SAVED_PATH extra, shown in pathText, and passed on as the
     * "path" extra to FullScreenActivity.
     */
    public String imagePath;
    public ShimmerFrameLayout nativeShimmer;
    /**
     * One container receives whichever ad loads, native or banner; the code keeps at most one of
     * the two shimmer placeholders visible at a time.
     */
    public LinearLayout adLayout;
    public TextView pathText;
    public ShimmerFrameLayout bannerShimmer;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_photo);
        nativeShimmer = findViewById(R.id.shimmer_native_160_top_install);
        bannerShimmer = findViewById(R.id.shimmer_banner_large);
        this.adLayout = findViewById(R.id.linear_ad);
        this.pathText = findViewById(R.id.tv_Path);
        // Ads are set up only with a network and without ad-free status. AdConfig.load runs first
        // so the platform and unit id fields read below are filled.
        if (NetworkUtils.isNetworkAvailable() && !AdsManager.isAdFree()) {
            AdConfig.load(this, false);
            // The native ad is tried first when its platform is "Google". Failing that, the large
            // banner is used if its platform is "Google"; with neither, both placeholders are
            // hidden.
            if (!AdConfig.shareNativePlatform.equals("Google")) {
                if (AdConfig.shareBannerPlatform.equals("Google")) {
                    bannerShimmer.setVisibility(View.VISIBLE);
                    nativeShimmer.setVisibility(View.GONE);
                    AdManager.loadBannerAd(this, adLayout, bannerShimmer, AdConfig.largeBannerIdPrimary, AdConfig.largeBannerIdSecondary, AdConfig.largeBannerIdTertiary, AdConfig.shareBannerPlatform, null);
                } else {
                    nativeShimmer.setVisibility(View.GONE);
                    bannerShimmer.setVisibility(View.GONE);
                }
            } else {
                nativeShimmer.setVisibility(View.VISIBLE);
                bannerShimmer.setVisibility(View.GONE);
                AdManager.loadNativeAd(this, adLayout, nativeShimmer, AdConfig.nativeIdPrimary, AdConfig.nativeIdSecondary, AdConfig.nativeIdTertiary, AdConfig.shareNativePlatform, R.layout.top_on_160_top_install, new AdManager.AdLoadedListener() {
                    // Falls back to the large banner when the native ad is not shown
                    @Override
                    public final void onAdFailed() {
                        if (AdConfig.shareBannerPlatform.equals("Google")) {
                            bannerShimmer.setVisibility(View.VISIBLE);
                            nativeShimmer.setVisibility(View.GONE);
                            AdManager.loadBannerAd(PhotoShareActivity.this, adLayout, bannerShimmer, AdConfig.largeBannerIdPrimary, AdConfig.largeBannerIdSecondary, AdConfig.largeBannerIdTertiary, AdConfig.shareBannerPlatform, null);
                        }
                    }

                    @Override
                    public final void onAdLoaded() {
                    }
                });
            }
        }
        // getExtras() is dereferenced directly, so this screen must be started with the saved-path
        // extra present.
        this.imagePath = getIntent().getExtras().getString("BUNDLE_KEY_PHOTO_SAVED_PATH");
        imageFile = new File(imagePath);
        this.pathText.setText(this.imagePath);
        Uri.parse(this.imagePath);
        // The Handler is created on the main thread during onCreate, so the rate dialog runnable
        // runs there about 2000 ms after the screen is built.
        new Handler().postDelayed(new RateDialogRunnable(PhotoShareActivity.this), 2000);
        // Glide loads the preview only when the file exists; otherwise the image view keeps
        // whatever the layout gives it.
        if (imageFile.exists()) {
            Glide.with(getApplicationContext()).load(imageFile).into((ImageView) findViewById(R.id.image_view_preview));
        }

        findViewById(R.id.image_view_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ad-free users skip the interstitial; the navigation below matches what
                // onContinue does on the ad path.
                if (AdsManager.isAdFree()) {
                    if (imageFile.exists()) {
                        Intent intent = new Intent(PhotoShareActivity.this, FullScreenActivity.class);
                        intent.putExtra("path", imagePath);
                        startActivity(intent);
                        return;
                    }
                    Toast.makeText(PhotoShareActivity.this, "No Image Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loader flag, loader time and full-screen loader flag come from preferences,
                // falling back to false, 1500 and false. onContinue performs the navigation;
                // onReloadAd preloads the next interstitial with all four ids.
                AdManager.showInterstitial(PhotoShareActivity.this, AdConfig.interstitialPlatform, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.showAdLoaderFullScreenKey, false), new AdManager.AdCallback() {
                    @Override
                    public final void onContinue() {
                        if (imageFile.exists()) {
                            Intent intent = new Intent(PhotoShareActivity.this, FullScreenActivity.class);
                            intent.putExtra("path", imagePath);
                            startActivity(intent);
                            return;
                        }
                        Toast.makeText(PhotoShareActivity.this, "No Image Found", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public final void onReloadAd() {
                        AdManager.loadInterstitial(PhotoShareActivity.this, AdConfig.interstitialIdPrimary, AdConfig.interstitialIdSecondary, AdConfig.interstitialIdTertiary, AdConfig.interstitialIdExtra);
                    }
                });

            }
        });

        // The share row and the bottom Share button go to onClick (the preview keeps its own listener above).
        for (int id : new int[]{R.id.linear_layout_whatsapp, R.id.linear_layout_facebook, R.id.linear_layout_instagram, R.id.linear_layout_messenger, R.id.linear_layout_twitter, R.id.linear_layout_share_more, R.id.linearLayoutShareOne})
            findViewById(id).setOnClickListener(this);

        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoShareActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.imageViewHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // finish() after starting MainActivity takes this screen off the back stack, on
                // both the ad-free and the ad path.
                if (AdsManager.isAdFree()) {
                    Intent intent = new Intent(PhotoShareActivity.this, MainActivity.class);
                    PhotoShareActivity.this.startActivity(intent);
                    PhotoShareActivity.this.finish();
                    return;
                }
                AdManager.showInterstitial(PhotoShareActivity.this, AdConfig.interstitialPlatform, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.showAdLoaderFullScreenKey, false), new AdManager.AdCallback() {
                    @Override
                    public final void onReloadAd() {
                        AdManager.loadInterstitial(PhotoShareActivity.this, AdConfig.interstitialIdPrimary, AdConfig.interstitialIdSecondary, AdConfig.interstitialIdTertiary, AdConfig.interstitialIdExtra);
                    }

                    @Override
                    public final void onContinue() {
                        Intent intent = new Intent(PhotoShareActivity.this, MainActivity.class);
                        PhotoShareActivity.this.startActivity(intent);
                        PhotoShareActivity.this.finish();
                    }
                });
            }
        });

        // Sent once at the end of onCreate through LocalBroadcastHelper with the action
        // REMOVE_WATERMARK, reaching any receiver registered for that action.
        LocalBroadcastHelper.getInstance(this).sendBroadcast(new Intent("REMOVE_WATERMARK"));
    }

    /**
     * Every fixed-package target goes through shareToApp. share_more builds its own chooser.
     * linearLayoutShareOne and any other id return without doing anything. A null view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.image_view_preview:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The authority must match a declared FileProvider, or getUriForFile throws
                    // IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getResources().getString(R.string.file_provider), imageFile), "image/*");
                    // The grant flags let the viewer app read and write through the content URI
                    // without needing its own storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(intent);
                    return;
                case R.id.linearLayoutShareOne:
                    return;

                case R.id.linear_layout_facebook:
                    shareToApp("com.facebook.katana", "Facebook");

                    return;

                case R.id.linear_layout_instagram:
                    shareToApp("com.instagram.android", "Instagram");

                    return;

                case R.id.linear_layout_messenger:
                    shareToApp("com.facebook.orca", "Messenger");

                    return;

                case R.id.linear_layout_share_more:
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_SEND);
                    // Here the authority is the package name plus ".provider", not
                    // R.string.file_provider as in the viewer case.
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile));
                    // The message carries a store link built from getPackageName(), so it follows
                    // whatever package id the app is installed under.
                    intent2.putExtra(Intent.EXTRA_TEXT, "Download this awesome app\n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
                    intent2.setType("image/*");
                    // createChooser shows the picker each time, even when the user has set a
                    // default app for ACTION_SEND.
                    startActivity(Intent.createChooser(intent2, "Share Image"));
                    return;

                case R.id.linear_layout_twitter:
                    shareToApp(ShareConstants.TWITTER_PACKAGE, "Twitter");

                    return;

                case R.id.linear_layout_whatsapp:
                    shareToApp(ShareConstants.WHATSAPP_PACKAGE, "whatsapp");

                    return;

                default:
                    return;
            }
        }
    }

    public final void shareToApp(String packageName, String appName) {
        boolean install = false;

        if (imageFile != null) {
            try {
                // A fresh File from the same path. The stream extra here is a file URI from
                // Uri.fromFile, not a FileProvider content URI as in onClick.
                File file = new File(imageFile.getPath());
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.setType("image/*");
                try {
                    getPackageManager().getApplicationInfo(packageName, 0);
                    install = true;
                } catch (PackageManager.NameNotFoundException e) {
                    install = false;
                }
                if (install) {
                    // setPackage narrows the chooser to activities of that single package.
                    intent.setPackage(packageName);
                    startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
