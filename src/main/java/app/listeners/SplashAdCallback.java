/*
 * Reacts to the end of the splash screen's ad: once it closes, the main screen opens and the four
 * configured ad units start loading.
 */
package app.listeners;

import com.jalsanex.photo.editor.activities.SplashActivity;

import ads.AdManager;
import config.AdConfig;

public final class SplashAdCallback implements AdManager.AdCallback {
    public final SplashActivity activity;

    @Override
    public final void onAdFailed() {
    }

    @Override
    public final void onAdClosed() {
        // Opens the main screen before requesting the next ads, so loading them does not hold up
        // navigation.
        this.activity.openMainActivity();
        AdManager.loadAds(this.activity, AdConfig.adUnitFirst, AdConfig.adUnitSecond, AdConfig.adUnitThird, AdConfig.adUnitFourth);
    }

    public SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
