/*
 * Builds the settings screen: it sets a fixed version label, fills one ad slot and wires the
 * share, feedback, privacy and back rows to listener objects. Ad choice follows the share screen.
 * A native ad in the 300dp slot is tried first. A medium rectangle banner goes into the same
 * container when the native platform does not match, or when the native ad reports failure and the
 * rectangle platform matches.
 */
package com.jalsanex.photo.editor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AdConfig;

import com.jalsanex.photo.editor.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.listeners.SettingsClickListener;
import app.listeners.PrivacyDialogClickListener;
import app.listeners.ActionClickListener;

import app.prefs.PrefsHelper;

import network.NetworkUtils;

import premium.AdsManager;

import ads.AdManager;

import app.listeners.BaseFullScreenActivity;

public class SettingsActivity extends BaseFullScreenActivity {
    public static final int DEFAULT_VALUE = 0;
    public ShimmerFrameLayout shimmer300;
    public ShimmerFrameLayout shimmerRectangle;
    /**
     * Shared container for the native ad and the rectangle banner; only one of the two shimmers is
     * made visible on each branch.
     */
    public LinearLayout adLayout;
    public LinearLayout privacyLayout;
    public ImageView backImage;
    public LinearLayout shareLayout;
    public LinearLayout feedbackLayout;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);

        shimmer300 = findViewById(R.id.shimmer_300);
        adLayout = findViewById(R.id.linear_ad);
        shimmerRectangle = findViewById(R.id.shimmer_medium_rectangle);

        backImage = (ImageView) findViewById(R.id.imgBack);
        ((TextView) findViewById(R.id.tv_version)).setText("1.12");

        // Nothing ad related runs offline or for ad-free users. AdConfig.load(this, false) comes
        // before the platform fields are read, because the branches below depend on them.
        if (NetworkUtils.isNetworkAvailable() && !AdsManager.isAdFree()) {

            AdConfig.load(this, false);
            if (!AdConfig.settingsNativePlatform.equals("Google")) {
                if (AdConfig.settingsRectanglePlatform.equals("Google")) {
                    shimmerRectangle.setVisibility(View.VISIBLE);
                    shimmer300.setVisibility(View.GONE);
                    AdManager.loadBannerAd(this, adLayout, shimmerRectangle, AdConfig.mediumRectIdPrimary, AdConfig.mediumRectIdSecondary, AdConfig.mediumRectIdTertiary, AdConfig.settingsRectanglePlatform, null);
                } else {
                    shimmerRectangle.setVisibility(View.GONE);
                    shimmer300.setVisibility(View.GONE);
                }
            } else {
                shimmer300.setVisibility(View.VISIBLE);
                shimmerRectangle.setVisibility(View.GONE);
                // The native ad is inflated from R.layout.top_on_300dp; onAdFailed switches the
                // placeholders and loads the rectangle only if its platform matches, otherwise the
                // 300dp shimmer stays shown.
                AdManager.loadNativeAd(this, adLayout, shimmer300, AdConfig.nativeIdPrimary, AdConfig.nativeIdSecondary, AdConfig.nativeIdTertiary, AdConfig.settingsNativePlatform, R.layout.top_on_300dp, new AdManager.AdLoadedListener() {
                    // Falls back to the medium rectangle when the native ad is not shown
                    @Override
                    public final void onAdFailed() {
                        if (AdConfig.settingsRectanglePlatform.equals("Google")) {
                            shimmerRectangle.setVisibility(View.VISIBLE);
                            shimmer300.setVisibility(View.GONE);
                            AdManager.loadBannerAd(SettingsActivity.this, adLayout, shimmerRectangle, AdConfig.mediumRectIdPrimary, AdConfig.mediumRectIdSecondary, AdConfig.mediumRectIdTertiary, AdConfig.settingsRectanglePlatform, null);
                        }
                    }

                    @Override
                    public final void onAdLoaded() {
                    }
                });
            }
        }

        shareLayout = (LinearLayout) findViewById(R.id.linearLayoutShare);
        feedbackLayout = (LinearLayout) findViewById(R.id.linearLayoutFeedback);
        privacyLayout = (LinearLayout) findViewById(R.id.linearLayoutPrivacy);
        // SettingsClickListener serves both the share row and the back arrow, told apart only by
        // the int it is built with (0 and 1).
        shareLayout.setOnClickListener(new SettingsClickListener(this, 0));
        feedbackLayout.setOnClickListener(new ActionClickListener(this, 1));
        // The privacy URL is the "privacy_policy" value that SplashActivity.applyRemoteConfig
        // stores. It is read once here, with "" if it was never stored.
        privacyLayout.setOnClickListener(new PrivacyDialogClickListener(this, PrefsHelper.getString("privacy_policy", ""), 2));
        backImage.setOnClickListener(new SettingsClickListener(this, 1));
    }
}
