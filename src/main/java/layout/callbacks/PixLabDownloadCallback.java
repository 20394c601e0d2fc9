/*
 * Handles the outcome of the rewarded ad for a locked PixLab style. On a reported success, or when
 * the interstitial shown instead is closed, it builds the style's remote .webp path and lets the
 * PixLabLayout use a local copy or download it. It then hides the item's lock view and records the
 * index as unlocked. It also dismisses the loader dialog that DripPixLabTask opened.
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
import com.jalsanex.photo.editor.layout.PixLabLayout;
import ads.AdManager;
import app.prefs.PrefsHelper;

public final class PixLabDownloadCallback implements AdManager.RewardedAdCallback {

   public final PixLabLayout layout;

   /**
    * Position of the style in styleAdapter.fileNames.
    */
   public final int index;

   /**
    * The item's ImageView, hidden once the style unlocks.
    */
   public final ImageView view;


   public final Dialog dialog;

   public PixLabDownloadCallback(PixLabLayout layout, int index, ImageView view, Dialog dialog) {
      this.layout = layout;
      this.index = index;
      this.view = view;
      this.dialog = dialog;
   }


   @Override
   public final void onDownloadResult(boolean success) {
      if (success) {
         StringBuilder filePathBuilder = new StringBuilder();
         // Path is domainUrl, then two fixed folder segments, then the file name, then .webp, so
         // each name maps to one remote file.
         FilterUtils.appendPath(filePathBuilder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/lab/");
         String filePath = PathUtils.buildFilePath(filePathBuilder, layout.styleAdapter.fileNames.get(index), ".webp");
         layout.checkFileExistOrDownloadAndSetDownloadFile(filePath, layout.styleAdapter.fileNames.get(index), layout.styleDripView, layout.loadingProgress);
         view.setVisibility(View.GONE);
         // unlockedIndexes is static, so the unlock is shared across PixLabLayout instances;
         // notifyDataSetChanged rebinds every row to reflect it.
         PixLabLayout.unlockedIndexes.add(index);
         RecyclerView.Adapter adapter = layout.styleAdapter;
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }
   }

   @Override
   public final void onLoaderReady() {
      // Dismissed first so the loader does not sit over the interstitial.
      dialog.dismiss();

      // Ad display options come from preferences, falling back to false, 1500 and false when
      // unset.
      AdManager.showInterstitial(layout, AdConfig.pixLabAdUnit, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
         @Override
         public final void onAdClosed() {
            AdManager.showFallbackAd(layout, AdConfig.interstitialAdId1, AdConfig.interstitialAdId2, AdConfig.interstitialAdId3, AdConfig.interstitialAdConfig4);
            StringBuilder filePathBuilder2 = new StringBuilder();
            FilterUtils.appendPath(filePathBuilder2, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/lab/");
            String filePath2 = PathUtils.buildFilePath(filePathBuilder2, layout.styleAdapter.fileNames.get(index), ".webp");
            layout.checkFileExistOrDownloadAndSetDownloadFile(filePath2, layout.styleAdapter.fileNames.get(index), layout.styleDripView, layout.loadingProgress);
            view.setVisibility(View.GONE);
            PixLabLayout.unlockedIndexes.add(index);
            RecyclerView.Adapter adapter2 = layout.styleAdapter;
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
      // Only closes the loader; the unlock waits for onDownloadResult or the interstitial close.
      dialog.dismiss();
   }

}
