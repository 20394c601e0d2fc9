/*
 * Builds and shows the rate dialog on the share screen, but only while the "rate" preference is
 * still 0. It inflates the dialog layout, copies each view into a RateDialog's fields, and wires
 * the rate button, dismiss listener and five star animations. Every star shares one
 * StarClickListener.
 */
package app.listeners;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.PhotoShareActivity;

import dialogs.RateClickListener;
import dialogs.RateDialog;
import dialogs.RateDismissListener;
import app.prefs.PrefsHelper;

/**
 * <p>
 * Shows rate app dialog.
 * </p>
 */
public final class RateDialogRunnable implements Runnable {
    public final PhotoShareActivity activity;

    public RateDialogRunnable(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    @Override
    public final void run() {
        // Any nonzero stored value skips the dialog entirely.
        if (PrefsHelper.getInt("rate", 0) == 0) {
            RateDialog ratingAppDialog = new RateDialog();
            PhotoShareActivity photoShareActivity = this.activity;
            ratingAppDialog.activity = photoShareActivity;
            Dialog dialog = new Dialog(photoShareActivity, R.style.ThemeWithCorners2);
            dialog.setContentView(R.layout.dialog_rate_app);
            ratingAppDialog.tipText = dialog.findViewById(R.id.rate_tip);
            ratingAppDialog.resultTipText1 = dialog.findViewById(R.id.rate_result_tip1);
            ratingAppDialog.resultTipText2 = dialog.findViewById(R.id.rate_result_tip2);
            ratingAppDialog.bestWeCanText = dialog.findViewById(R.id.txtBestWeCan);
            ratingAppDialog.rateButton = dialog.findViewById(R.id.btn_rate);
            // The rate button starts disabled. Its click handler receives the dialog and activity
            // so it can act on both.
            ratingAppDialog.rateButton.setEnabled(false);
            ratingAppDialog.rateButton.setText(photoShareActivity.getString(R.string.rate).toUpperCase());
            ratingAppDialog.rateButton.setOnClickListener(new RateClickListener(ratingAppDialog, dialog, photoShareActivity));
            dialog.setOnDismissListener(new RateDismissListener(ratingAppDialog));
            ratingAppDialog.emojiView = dialog.findViewById(R.id.ivRateEmoJi);
            ratingAppDialog.handView = dialog.findViewById(R.id.rate_hand);
            ratingAppDialog.star1 = dialog.findViewById(R.id.lav_star1);
            ratingAppDialog.star2 = dialog.findViewById(R.id.lav_star2);
            ratingAppDialog.star3 = dialog.findViewById(R.id.lav_star3);
            ratingAppDialog.star4 = dialog.findViewById(R.id.lav_star4);
            ratingAppDialog.star5 = dialog.findViewById(R.id.lav_star5);
            // If a star animation cannot be set up, the rest of this block is skipped, including
            // the delayed handler message. The click listeners below are still attached.
            try {
                RateDialog.setupStar(ratingAppDialog.star1);
                RateDialog.setupStar(ratingAppDialog.star2);
                RateDialog.setupStar(ratingAppDialog.star3);
                RateDialog.setupStar(ratingAppDialog.star4);
                // The fifth star is configured inline with the asset folder, animation file and no
                // repeats. It is followed by a handler message delayed 400 ms.
                LottieAnimationView lottieAnimationView2 = ratingAppDialog.star5;
                lottieAnimationView2.setImageAssetsFolder("anim_res/");
                lottieAnimationView2.setAnimation("anim_rate_star.json");
                lottieAnimationView2.setRepeatCount(0);
                ratingAppDialog.handler.sendEmptyMessageDelayed(0, 400L);
            } catch (Exception ignored) {
            }
            // StarClickListener is an inner class, so it is bound to this RateDialog instance.
            RateDialog.StarClickListener ratingListener = ratingAppDialog.new StarClickListener();
            ratingAppDialog.star1.setOnClickListener(ratingListener);
            ratingAppDialog.star2.setOnClickListener(ratingListener);
            ratingAppDialog.star3.setOnClickListener(ratingListener);
            ratingAppDialog.star4.setOnClickListener(ratingListener);
            ratingAppDialog.star5.setOnClickListener(ratingListener);
            // Showing a dialog for an activity that is finishing would fail to attach a window, so
            // it is skipped.
            if (!ratingAppDialog.activity.isFinishing()) {
                dialog.show();
            }
        }
    }
}
