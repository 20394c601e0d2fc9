/*
 * Bundles one item action behind two interfaces, and which constructor is used decides what target
 * and view hold. As a dialog dispatcher, mode 0 loads an item image into a DripLayout. Any other
 * mode puts a PixLabLayout item behind a rewarded ad. As a queue task, it inserts an ItemModel
 * into a Repository's store.
 */
package layout.callbacks;

import android.app.Dialog;
import android.widget.ImageView;

import config.AdConfig;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.layout.DripLayout;
import com.jalsanex.photo.editor.layout.PixLabLayout;

import app.listeners.BaseFullScreenActivity;
import model.ItemModel;
import ads.AdManager;
import data.Repository;
import queue.TaskQueue;
import helpers.DialogHelper;

public final class DripPixLabTask implements DialogHelper.Dispatcher, TaskQueue.Task {
   public final Object target;
   public final Object view;
   public final int index;
   public final int mode;

   /**
    * Mode 0 needs a DripLayout target and any other mode a PixLabLayout, because dispatch casts
    * without checking.
    */
   public DripPixLabTask(BaseFullScreenActivity target, int index, ImageView imageView, int mode) {
        this.mode = mode;
      this.target = target;
      this.index = index;
      this.view = imageView;
   }

   /**
    * Queue form: view carries the item to insert and mode is fixed at 2.
    */
   public DripPixLabTask(Repository target, ItemModel item, int index) {
      this.mode = 2;
      this.target = target;
      this.view = item;
      this.index = index;
   }

   @Override
   public final void dispatch() {
      switch (mode) {
          case 0:
              DripLayout.loadItemImage((DripLayout) target, index, (ImageView) view);
              break;
          default: {
              PixLabLayout layout = (PixLabLayout) target;
              ImageView view = (ImageView) this.view;
              // Blocking loader dialog while the rewarded ad is requested
              Dialog dialog = new Dialog(layout, android.R.style.Theme_Black_NoTitleBar);
              dialog.setContentView(R.layout.dialog_ad_loader);
              dialog.setCancelable(false);
              dialog.show();
              dialog.show();
              // The callback is handed the dialog so it can dismiss it once the ad loads or its
              // loader is ready.
              AdManager.showRewardedAd(layout, AdConfig.rewardedAdId1, AdConfig.rewardedAdId2, AdConfig.rewardedAdId3, AdConfig.pixLabRewardedAdUnit, new PixLabDownloadCallback(layout, index, view, dialog));
              break;
          }
      }
   }

   @Override
   public final Object execute() {
      ((Repository) target).store.insert((ItemModel) view, index + 1);
      return null;
   }
}
