/*
 * Ad listener for the image picker. When the configured picker network is exactly "Google", showAd
 * swaps the native shimmer for the banner shimmer and asks AdManager for a banner in the picker's
 * ad container. onAdLoaded does nothing.
 */
package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.ImagePickerActivity;

import ads.AdManager;
import config.AdConfig;

public final class PickerAdListener implements AdManager.AdLoadedListener {

    public final ImagePickerActivity activity;

    public PickerAdListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showAd() {
        if (AdConfig.pickerAdNetwork.equals("Google")) {
            activity.shimmerBanner.setVisibility(View.VISIBLE);
            activity.shimmerNative.setVisibility(View.GONE);
            AdManager.loadBanner(activity, activity.linearAd, activity.shimmerBanner, AdConfig.pickerAdPrimaryId, AdConfig.pickerAdSecondaryId, AdConfig.pickerAdTertiaryId, AdConfig.pickerAdNetwork, null);
        }
    }

    @Override
    public final void onAdLoaded() {
    }
}
