/*
 * Carries a frame pick through an interstitial ad: the fragment's click handler creates one with
 * the tapped position, and the ad library calls back here. When the ad closes, the frame goes to
 * the host activity. When the ad fails, another interstitial load is started with four configured
 * ad ids, and no frame is selected.
 */
package app.editor;

import android.app.Activity;

import ads.AdManager;
import config.AdConfig;

import com.jalsanex.photo.editor.frame.PhotoFrameActivity;

public final class AdResultListener implements AdManager.AdCallback {
    public final FrameListFragment fragment;
    public final int position;

    @Override
    public final void onAdFailed() {
        Activity activity = this.fragment.activity;
        String primaryId = AdConfig.primaryAdId;
        String secondaryId = AdConfig.secondaryAdId;
        String tertiaryId = AdConfig.tertiaryAdId;
        String backupId = AdConfig.backupAdId;
        AdManager.loadInterstitial(activity, primaryId, secondaryId, tertiaryId, backupId);
    }

    @Override
    public final void onAdClosed() {
        FrameHost host = this.fragment.frameHost;
        // With no host attached, closing the ad selects nothing.
        if (host != null) {
            ((PhotoFrameActivity) host).selectFrame(new SerializableMarker(), this.position, this.fragment.framePath);
        }
    }

    public AdResultListener(FrameListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
