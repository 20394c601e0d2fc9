/*
 * Handles the outcome of the rewarded ad for a locked wing item. On a reported success, or when
 * the interstitial shown instead is closed, it builds the wing's remote .webp path. The WingLayout
 * then uses a local copy or downloads it into the background frame. Finally the item's lock view
 * is hidden and its index is marked unlocked. It also dismisses the loader dialog that
 * LayoutDispatchTask opened.
 */
package layout.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import helpers.PathUtils;
import app.filters.FilterUtils;
import app.editor.AppConstants2;
import config.AdConfig;
import com.jalsanex.photo.editor.layout.WingLayout;
import ads.AdManager;
import app.prefs.PrefsHelper;

public final class WingDownloadCallback implements AdManager.RewardedAdCallback {

   public final WingLayout layout;

   /**
    * Position of the wing in wingAdapter.wingNames.
    */
   public final int index;

   /**
    * The item's ImageView, hidden once the wing unlocks.
    */
   public final ImageView view;


   public final Dialog dialog;

   public WingDownloadCallback(WingLayout layout, int index, ImageView view, Dialog dialog) {
      this.layout = layout;
      this.index = index;
      this.view = view;
      this.dialog = dialog;
   }


   @Override
   public final void onDownloadResult(boolean success) {
      if (success) {
         StringBuilder filePathBuilder = new StringBuilder();
         // Path is domainUrl, then two fixed folder segments, then the wing name, then .webp; the
         // same name always yields the same path.
         FilterUtils.appendPath(filePathBuilder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/wings/");
         String filePath = PathUtils.buildFilePath(filePathBuilder, layout.wingAdapter.wingNames.get(index), ".webp");
         layout.checkFileExistOrDownloadAndSetDownloadFile(filePath, layout.wingAdapter.wingNames.get(index), layout.backgroundFrame, layout.loadingProgress);
         view.setVisibility(View.GONE);
         // unlockedIndexes is static, so the unlock outlives this callback and is seen by every
         // WingLayout; the full adapter refresh lets rows redraw their lock state.
         WingLayout.unlockedIndexes.add(index);
         RecyclerView.Adapter adapter = layout.wingAdapter;
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }
   }

   @Override
   public final void onLoaderReady() {
      // Dismissed before the interstitial so the loader does not cover it.
      dialog.dismiss();

      // Preferences supply the loader flag, loader time and full-screen flag, defaulting to false,
      // 1500 and false.
      AdManager.showInterstitial(layout, AdConfig.wingAdUnit, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
         @Override
         public final void onAdClosed() {
            // The unlock steps below repeat onDownloadResult's success branch, so closing the ad
            // unlocks just as a success would.
            AdManager.showFallbackAd(layout, AdConfig.interstitialAdId1, AdConfig.interstitialAdId2, AdConfig.interstitialAdId3, AdConfig.interstitialAdConfig4);
            StringBuilder filePathBuilder2 = new StringBuilder();
            FilterUtils.appendPath(filePathBuilder2, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/wings/");
            String filePath2 = PathUtils.buildFilePath(filePathBuilder2, layout.wingAdapter.wingNames.get(index), ".webp");
            layout.checkFileExistOrDownloadAndSetDownloadFile(filePath2, layout.wingAdapter.wingNames.get(index), layout.backgroundFrame, layout.loadingProgress);
            view.setVisibility(View.GONE);
            WingLayout.unlockedIndexes.add(index);
            RecyclerView.Adapter adapter2 = layout.wingAdapter;
            if (adapter2 != null) {
               adapter2.notifyDataSetChanged();
            }
         }

         @Override
         public final void onAdRewarded() {
         }
      });
   }

   @Override public final void onAdLoaded() {
      // Only closes the loader; unlocking waits for onDownloadResult or the interstitial close.
      dialog.dismiss();
   }

}
