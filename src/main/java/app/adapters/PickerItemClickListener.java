/*
 * Handles a tap on one picker item. It blocks further taps and shows the loading spinner. When the
 * picker was opened from the main activity, it sends the item's path to the collage screen's load
 * task; otherwise it loads the item, first showing an interstitial when the ads manager is not
 * ready. The picker adapter's listener must be a PhotoPickerActivity.PickerListener, because the
 * handler casts it to reach the activity.
 */
package app.adapters;

import android.view.View;

import com.jalsanex.photo.editor.activities.ActionCallback;
import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;

import premium.AdsManager;
import config.AdConfig;
import app.editor.AppConstants2;
import ads.AdManager;
import app.loaders.LoaderDrawable;
import app.models.Filter;
import app.callbacks.PickerCallback;
import app.prefs.PrefsHelper;
import state.PickerState;

public final class PickerItemClickListener implements View.OnClickListener {
    public final Filter item;
    public final PhotoPickerAdapter.PhotoViewHolder holder;
    public final PhotoPickerAdapter host;

    public PickerItemClickListener(PhotoPickerAdapter host, PhotoPickerAdapter.PhotoViewHolder holder, Filter filter) {
        this.host = host;
        this.holder = holder;
        item = filter;
    }

    @Override
    public void onClick(View view) {
        // The static flag blocks further taps on any item once one is accepted. Only the
        // main-activity branch here clears it; the other branch leaves it to the activity, which
        // clears it once the next screen has started.
        if (!PickerState.loaded) {
            PickerState.loaded = true;
            PickerCallback listener = host.listener;
            Filter picItem = item;
            PhotoPickerActivity.PickerListener objeect = (PhotoPickerActivity.PickerListener) listener;
            objeect.activity.loader.setVisibility(View.VISIBLE);
            LoaderDrawable li = new LoaderDrawable();
            objeect.activity.loader.setIndeterminateDrawable(li);
            if (!objeect.activity.isMainActivity) {
                // When AdsManager reports ready, the item loads at once. Otherwise ActionCallback
                // receives the listener and the item for use after the ad. The preference defaults
                // are no loader, a loader time of 1500 and no full-screen mode.
                if (AdsManager.isReady()) {
                    objeect.activity.loadSelected(picItem);
                } else {
                    AdManager.showAd(objeect.activity, AdConfig.interstitialId,
                            PrefsHelper.getBoolean("showLoaderInAds", false),
                            PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false),
                            new ActionCallback(objeect, picItem));
                }
            } else {
                PickerState.loaded = false;
                // CollageActivity.instance must be set; the selected path goes to its LoadTask
                // before the picker finishes.
                CollageActivity.instance.new LoadTask().execute(new String[]{picItem.path});
                objeect.activity.finish();
            }
        }
    }

}
