/*
 * Ad callback tied to one frame-category row. loadAd shows an interstitial with the configured
 * ids, and onItemRemoved opens the category at the holder's current position.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import config.AdConfig;

public final class FrameHolderCallback implements AdManager.AdCallback {

    public final FrameCategoryAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public FrameHolderCallback(FrameCategoryAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void loadAd() {
        AdManager.showInterstitial(owner.activity, AdConfig.interstitialPrimaryId, AdConfig.interstitialSecondaryId, AdConfig.interstitialTertiaryId, AdConfig.interstitialNetwork);
    }

    @Override
    public final void onItemRemoved() {
        // The position is read at call time, so it follows moves, but it is -1 once the holder is
        // detached.
        owner.openFrame(holder.getAdapterPosition());
    }

}
