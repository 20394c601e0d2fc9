/*
 * Routes an item tap from one of three editor layouts, chosen by mode. Modes 0 and 1 load the item
 * image straight into an ArtLayout or a NeonLayout. Any other mode treats the target as a
 * WingLayout and first requests a rewarded ad. The target must match the mode, since each branch
 * casts it unchecked.
 */
package layout.callbacks;

import android.app.Dialog;
import android.widget.ImageView;

import config.AdConfig;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.layout.ArtLayout;
import com.jalsanex.photo.editor.layout.NeonLayout;
import com.jalsanex.photo.editor.layout.WingLayout;

import app.listeners.BaseFullScreenActivity;
import ads.AdManager;
import helpers.DialogHelper;

public final class LayoutDispatchTask implements DialogHelper.Dispatcher {
   public final BaseFullScreenActivity target;
   public final int index;
   public final ImageView view;
   public final int mode;

   public LayoutDispatchTask(BaseFullScreenActivity target, int index, ImageView view, int mode) {
        this.mode = mode;
      this.target = target;
      this.index = index;
      this.view = view;
   }

   @Override
   public final void dispatch() {
      switch (mode) {
          case 0:
              ArtLayout.loadItemImage((ArtLayout) target, index, view);
              break;
          case 1:
              NeonLayout.loadItemImage((NeonLayout) target, index, view);
              break;
          default: {
              WingLayout layout = (WingLayout) target;
              // Blocking loader dialog while the rewarded ad is requested
              Dialog dialog = new Dialog(layout, android.R.style.Theme_Black_NoTitleBar);
              dialog.setContentView(R.layout.dialog_ad_loader);
              // The loader can't be cancelled by the user, so it stays up until
              // WingDownloadCallback dismisses it.
              dialog.setCancelable(false);
              dialog.show();
              dialog.show();
              // Uses the wing-specific ad unit alongside the three shared rewarded ids.
              AdManager.showRewardedAd(layout, AdConfig.rewardedAdId1, AdConfig.rewardedAdId2, AdConfig.rewardedAdId3, AdConfig.wingRewardedAdUnit, new WingDownloadCallback(layout, index, view, dialog));
              break;
          }
      }
   }
}
