/*
 * Opens the sticker eraser on the WingLayout's background bitmap, passing it through a static
 * field on StickerEraseActivity. The intent is tagged with its origin and started with request
 * code 1024. When ads are not removed, the eraser opens only from the interstitial's reward
 * callback, and closing that ad shows a fallback ad.
 */
package layout.callbacks;

import android.content.Intent;
import android.view.View;

import config.AdConfig;

import com.jalsanex.photo.editor.eraser.StickerEraseActivity;
import com.jalsanex.photo.editor.layout.WingLayout;

import app.editor.AppConstants2;
import premium.AdsManager;
import ads.AdManager;
import app.prefs.PrefsHelper;

public final class WingEraseClickListener implements View.OnClickListener {
   public final WingLayout layout;

   public WingEraseClickListener(WingLayout layout) {
      this.layout = layout;
   }

   @Override
   public void onClick(View view) {
      if (AdsManager.isAdsRemoved()) {
         // The bitmap travels through a static field, not the intent, so it must be assigned
         // before the activity starts.
         StickerEraseActivity.sourceBitmap = layout.backgroundBitmap;
         Intent intent = new Intent(layout, StickerEraseActivity.class);
         // The openFrom extra tells the eraser which screen launched it.
         intent.putExtra("openFrom", "openFromWing");
         layout.startActivityForResult(intent, 1024);
      } else {

         AdManager.showInterstitial(layout, AdConfig.wingAdUnit, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
            @Override
            public final void onAdRewarded() {
               // Same launch as the ad-free branch, reached only after the reward fires.
               StickerEraseActivity.sourceBitmap = layout.backgroundBitmap;
               Intent intent = new Intent(layout, StickerEraseActivity.class);
               intent.putExtra("openFrom", "openFromWing");
               layout.startActivityForResult(intent, 1024);
            }

            @Override
            public final void onAdClosed() {
               AdManager.showFallbackAd(layout, AdConfig.interstitialAdId1, AdConfig.interstitialAdId2, AdConfig.interstitialAdId3, AdConfig.interstitialAdConfig4);
            }
         });
      }
   }
}
