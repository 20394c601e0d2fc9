package app.editor;

import android.app.Dialog;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import ads.AdManager;
import config.AdConfig;
import helpers.DialogHelper;

/**
 * Answer to the "watch a video to remove the watermark" dialog. Confirming shows the rewarded
 * video behind a loader; the watermark comes off only when the video rewards the user
 * (AdDialogCallback). Cancelling leaves it.
 */
public final class WatchVideoListener implements DialogHelper.DialogDismissCallback {
    public final PhotoEditorActivity activity;

    public WatchVideoListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogDismissed() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.setCancelable(false);
        dialog.show();
        AdManager.showRewardedAd(activity, AdConfig.rewardedAdId1, AdConfig.rewardedAdId2, AdConfig.rewardedAdId3, "", new AdDialogCallback(activity, dialog));
    }

    @Override
    public void onDismissed() {
    }
}
