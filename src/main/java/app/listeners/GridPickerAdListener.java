/*
 * Ad-load callback for the grid picker, where onAdLoaded does nothing. When the configured network
 * string matches the one checked, loadBanner shows the banner shimmer and hides the native
 * shimmer. It then asks AdManager to show a banner in the activity's ad layout using three
 * configured unit ids.
 */
package app.listeners;

import android.view.View;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

import ads.AdManager;
import config.AdConfig;

public final class GridPickerAdListener implements AdManager.AdLoadedListener {
    public final GridPickerActivity activity;

    public GridPickerAdListener(GridPickerActivity gridPickerActivity) {
        this.activity = gridPickerActivity;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void loadBanner() {
        if (AdConfig.adNetwork.equals("Google")) {
            this.activity.shimmerBanner.setVisibility(View.VISIBLE);
            this.activity.shimmerNative.setVisibility(View.GONE);
            GridPickerActivity gridPickerActivity = this.activity;
            AdManager.showBanner(gridPickerActivity, gridPickerActivity.adLayout, gridPickerActivity.shimmerBanner, AdConfig.firstBannerId, AdConfig.secondBannerId, AdConfig.thirdBannerId, AdConfig.adNetwork, null);
        }
    }
}
