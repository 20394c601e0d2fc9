package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConstants2;
import app.editor.FrameCategoryAdapter;
import app.editor.FrameHolderCallback;
import app.ui.AppPromoActivity;

import config.AdConfig;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.EditorActivity;

import java.util.Objects;

import premium.AdsManager;

import ads.AdManager;

import helpers.DialogHelper;
import app.prefs.PrefsHelper;

/**
 * Runs the confirming action of several dialogs, with action choosing the branch and casting the
 * two untyped fields to what that branch expects. Codes 0 to 3 come from the first constructor.
 * The dialog-and-callback constructor fixes action at 4, which, like any other unlisted code,
 * reaches the default branch that dismisses and notifies.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {

   public final int action;
   /**
    * Holds a Dialog in every branch except code 3, where it holds the tapped
    * RecyclerView.ViewHolder.
    */
   public final Object dialog;
   public final Object owner;

   public ConfirmDialogClickListener(Object owner, Object dialog, int action) {
      this.action = action;
      this.owner = owner;
      this.dialog = dialog;
   }

   public ConfirmDialogClickListener(Dialog dialog, DialogHelper.DialogDismissCallback dialogDismissCallback) {
      this.action = 4;
      this.dialog = dialog;
      this.owner = dialogDismissCallback;
   }

   @Override
   public final void onClick(View view) {

      switch (action) {
         case 0: {
            CollageActivity owner = (CollageActivity) this.owner;
            Dialog dialog = (Dialog) this.dialog;

            Objects.requireNonNull(owner);
            // Each dialog branch dismisses before acting, so the dialog is gone before saving or
            // an ad starts.
            dialog.dismiss();
            owner.saveCollage();
            return;
         }
         case 1: {
            EditorActivity owner = (EditorActivity) this.owner;
            Dialog dialog = (Dialog) this.dialog;

            Objects.requireNonNull(owner);
            dialog.dismiss();
            if (!AdsManager.isAdFree()) {
               // Without ad-free status, saving waits for the ad flow, whose SaveAdCallback
               // receives the result. The loader flag defaults to false and the loader time to
               // 1500 when the preferences hold no value.
               AdManager.showAd(owner, AdConfig.editorAdUnit, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), owner.new SaveAdCallback());
            } else {
               owner.saveImage();
            }
            return;

         }
         case 2: {
            AppPromoActivity owner = (AppPromoActivity) this.owner;
            Dialog dialog = (Dialog) this.dialog;

            Objects.requireNonNull(owner);
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=newyear.photo.frame.editor"));
            // The link opens only if at least one activity can handle it; otherwise the tap just
            // closes the dialog.
            if (owner.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
               owner.startActivity(intent);
            }
            return;

         }
         case 3: {
            FrameCategoryAdapter owner = (FrameCategoryAdapter) this.owner;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.dialog;

            Objects.requireNonNull(owner);
            // This gate reads the premium preference, not AdsManager.isAdFree as in code 1; when
            // it is false an ad is shown and FrameHolderCallback continues with the holder.
            if (!PrefsHelper.getBoolean(AppConstants2.premiumKey, false)) {
               AdManager.showAd(owner.activity, AdConfig.frameAdUnit, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new FrameHolderCallback(owner, viewHolder));
            } else {
               // The holder's current adapter position picks the frame to open.
               owner.openFrame(viewHolder.getAdapterPosition());
            }
            return;
         }
         default: {
            Dialog paramDialog = (Dialog) this.dialog;
            DialogHelper.DialogDismissCallback dialogDismissCallback = (DialogHelper.DialogDismissCallback) this.owner;
            paramDialog.dismiss();

            // The callback may be null, in which case the tap only dismisses.
            if (dialogDismissCallback != null) {
               dialogDismissCallback.onDialogDismissed();
            }
            return;
         }
      }
   }
}
