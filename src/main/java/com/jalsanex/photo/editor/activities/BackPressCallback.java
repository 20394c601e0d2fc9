package com.jalsanex.photo.editor.activities;

/**
 * Runs when the premium screen's "close" interstitial is over (shown, skipped or failed): the
 * screen closes, into MainActivity when it was part of the onboarding.
 */
public class BackPressCallback implements ads.AdManager.AdCallback {
    public final WeeklyPremiumActivity activity;

    public BackPressCallback(WeeklyPremiumActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        activity.finishOrOpenMain();
    }
}
