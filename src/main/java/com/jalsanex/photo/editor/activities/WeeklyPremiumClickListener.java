package com.jalsanex.photo.editor.activities;

import android.content.Intent;
import android.view.View;

import app.editor.AppConstants2;
import app.prefs.PrefsHelper;

/**
 * Premium screen: 0 Continue starts the weekly subscription purchase, 1 close (as Back),
 * 2 terms and 3 privacy open their page (URLs from the remote config) in the web view.
 */
public class WeeklyPremiumClickListener implements View.OnClickListener {
    /** Product id of the weekly subscription. */
    public static final String WEEKLY_PRODUCT_ID = "weekly_premium";
    public final WeeklyPremiumActivity activity;
    public final int mode;

    public WeeklyPremiumClickListener(WeeklyPremiumActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                if (activity.adLoader != null) {
                    activity.adLoader.launchPurchase(activity, WEEKLY_PRODUCT_ID);
                }
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                openPage(PrefsHelper.getString(AppConstants2.termsUrlKey, ""));
                break;
            default:
                openPage(PrefsHelper.getString("privacy_policy", ""));
                break;
        }
    }

    private void openPage(String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }
}
