/*
 * Shows the image whose path arrives as the "path" intent extra in a zoomable view. It fills a
 * banner slot only when the device is online, the user is not ad-free and the configured network
 * for this screen is "Google"; in every other case the shimmer placeholder is hidden.
 */
package com.jalsanex.photo.editor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ads.AdManager;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jsibbold.zoomage.ZoomageView;

import config.AdConfig;

import network.NetworkUtils;

import premium.AdsManager;

import app.listeners.BaseFullScreenActivity;

public class FullScreenActivity extends BaseFullScreenActivity {
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerBanner;
    public ZoomageView imageView;
    public String path;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        imageView = findViewById(R.id.image_iv);
        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);

        // A banner is requested only when online and not ad-free; otherwise the placeholder is
        // hidden.
        if (NetworkUtils.isConnected() && !AdsManager.isAdFree()) {
            // Loads the ad configuration first, so that fullScreenBannerNetwork and the three
            // banner ids read below come from it.
            AdConfig.load(this, false);
            String adNetwork = AdConfig.fullScreenBannerNetwork;
            // Any network value other than "Google" leaves the ad slot empty and hides the shimmer
            // placeholder.
            if (adNetwork.equals("Google")) {
                AdManager.showBanner(this, adContainer, shimmerBanner, AdConfig.fullScreenBannerId, AdConfig.fullScreenBannerIdSecondary, AdConfig.fullScreenBannerIdTertiary, AdConfig.fullScreenBannerNetwork, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // Glide unchanged.
        path = getIntent().getStringExtra("path");

        // Using the application context ties the Glide request to the application's lifecycle
        // rather than to this activity's.
        Glide.with(getApplicationContext()).load(path).into(imageView);
    }
}
