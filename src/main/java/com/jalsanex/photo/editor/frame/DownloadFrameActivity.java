/*
 * An activity that previews one downloadable frame and fetches its full image. onCreate reads the
 * folder, position and frame number from the intent extras, builds the frame and thumbnail URLs
 * from those values, sizes the preview card from the saved aspect ratio, loads the thumbnail with
 * Glide and starts a DownloadTask that writes the frame into the app's files folder as
 * .image_<position>.png. It then shows a native ad, a banner or neither, depending on
 * connectivity, premium status and the configured networks. FrameSelectCallback returns the stored
 * path, folder name and frame number to the caller with RESULT_OK.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import config.AdConfig;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.editor.ActivityHelper;
import app.editor.AppConstants2;
import app.editor.DownloadCompleteListener;
import app.adapters.MenuClickListener;
import app.listeners.ActionClickListener;
import app.listeners.BaseFullScreenActivity;

import premium.AdsManager;
import callbacks.ProgressCallback;
import download.DownloadTask;
import network.NetworkUtils;
import ads.AdManager;
import app.prefs.PrefsHelper;

import java.io.File;
import java.util.Locale;

public class DownloadFrameActivity extends BaseFullScreenActivity {
    public ShimmerFrameLayout bannerAdShimmer;
    public ImageView closeButton, doneButton, frameImage;
    public String folderName, frameNumber;
    public ShimmerFrameLayout nativeAdShimmer;
    public int position;
    public TextView downloadText;
    public CardView cardFrame;
    public TextView progressText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_frame);
        frameImage = findViewById(R.id.img_frame);
        closeButton = findViewById(R.id.imgClose);
        doneButton = findViewById(R.id.imgDone);
        downloadText = findViewById(R.id.txt_download);
        ProgressBar progress = findViewById(R.id.progress_download);
        cardFrame = findViewById(R.id.card_frame);
        progressText = findViewById(R.id.txtProgress);
        nativeAdShimmer = findViewById(R.id.shimmer_native_265_no_media_view);
        adContainer = findViewById(R.id.linear_ad);
        bannerAdShimmer = findViewById(R.id.shimmer_banner_large);

        // Without extras no URLs are built and no download starts, but ads and buttons are still
        // set up.
        if (getIntent().getExtras() != null) {
            folderName = getIntent().getExtras().getString("FOLDERNAME");
            position = getIntent().getExtras().getInt("POSITION");
            frameNumber = getIntent().getExtras().getString("FRAMENUMBER");
            String frameUrl = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.framePathFormat, folderName, position);
            String thumbUrl = String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.frameThumbPathFormat, folderName, position);

            // Defaults to "3:4" when no ratio is saved; an empty saved value skips the resizing
            // and keeps the layout's own card height.
            String ratio = PrefsHelper.getString("ratio", "3:4");
            if (!ratio.equals("")) {
                int ratioIndex;
                switch (ratio) {
                    case "1:1":
                        ratioIndex = 0;
                        break;
                    case "2:1":
                        ratioIndex = 1;
                        break;
                    case "2:3":
                        ratioIndex = 2;
                        break;
                    case "3:1":
                        ratioIndex = 3;
                        break;
                    case "3:2":
                        ratioIndex = 4;
                        break;
                    case "3:4":
                        ratioIndex = 5;
                        break;
                    case "4:3":
                        ratioIndex = 6;
                        break;
                    case "16:7":
                        ratioIndex = 7;
                        break;
                    case "16:9":
                        ratioIndex = 8;
                        break;
                    case "9:16":
                        ratioIndex = 9;
                        break;
                    default:
                        ratioIndex = -1;
                        break;
                }
                // Card height in dp for the chosen aspect ratio
                int cardHeight;
                switch (ratioIndex) {
                    case 0:
                        cardHeight = 180;
                        break;
                    case 1:
                        cardHeight = 90;
                        break;
                    case 2:
                        cardHeight = 270;
                        break;
                    case 3:
                        cardHeight = 60;
                        break;
                    case 4:
                        cardHeight = 120;
                        break;
                    case 5:
                        cardHeight = 240;
                        break;
                    case 6:
                        cardHeight = 135;
                        break;
                    case 7:
                        cardHeight = 80;
                        break;
                    case 8:
                        cardHeight = 101;
                        break;
                    case 9:
                        cardHeight = 320;
                        break;
                    default:
                        cardHeight = 140;
                        break;
                }
                // Only the height follows the ratio.
                this.cardFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActivityHelper.dpToPx(this, cardHeight)));
            }
            Glide.with(this).load(thumbUrl).into(frameImage);
            // One folder per frame set under internal storage; mkdir is enough because getFilesDir
            // already exists.
            File file = new File(getFilesDir().getAbsolutePath() + "/" + this.folderName + "/");
            if (!file.exists()) {
                file.mkdir();
            }
            // Must match the name rebuilt in FrameSelectCallback.onAdClosed, which returns this
            // path to the caller.
            String fileName = ".image_" + this.position + ".png";
            DownloadTask.Builder builder = new DownloadTask.Builder<>(frameUrl, file.getPath(), fileName);
            DownloadTask downloadTask = new DownloadTask<>(builder);
            downloadTask.progressListener = new ProgressCallback(this, 2);
            downloadTask.startDownload(new DownloadCompleteListener(this));
        }
        // Ads load only when online and not premium; otherwise both shimmers keep their layout
        // visibility.
        if (NetworkUtils.isConnected() && !AdsManager.isPremium()) {
            // A native ad is tried only for the "Google" network; other values go straight to the
            // banner check.
            if (AdConfig.nativeNetwork.equals("Google")) {
                nativeAdShimmer.setVisibility(View.VISIBLE);
                bannerAdShimmer.setVisibility(View.GONE);
                AdManager.showNativeAd(this, adContainer, nativeAdShimmer, AdConfig.nativeId1
                        , AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativeNetwork, R.layout.top_on_265_no_media_view, new AdManager.AdLoadedListener() {
                            @Override
                            public final void onAdLoaded() {
                            }

                            // When the native ad fails, a banner is tried in the same container if
                            // its network is also "Google".
                            @Override
                            public final void onAdFailed() {
                                // Fall back to a banner when the native ad is not shown
                                if (AdConfig.bannerNetwork.equals("Google")) {
                                    bannerAdShimmer.setVisibility(View.VISIBLE);
                                    nativeAdShimmer.setVisibility(View.GONE);
                                    AdManager.showBannerAd(DownloadFrameActivity.this, adContainer, bannerAdShimmer, AdConfig.bannerId1, AdConfig.bannerId2, AdConfig.bannerId3, AdConfig.bannerNetwork, null);
                                }
                            }
                        });
            } else {
                if (AdConfig.bannerNetwork.equals("Google")) {
                    bannerAdShimmer.setVisibility(View.VISIBLE);
                    nativeAdShimmer.setVisibility(View.GONE);
                    AdManager.showBannerAd(DownloadFrameActivity.this, adContainer, bannerAdShimmer, AdConfig.bannerId1, AdConfig.bannerId2, AdConfig.bannerId3, AdConfig.bannerNetwork, null);
                } else {
                    // Neither network is "Google", so both placeholders are hidden.
                    bannerAdShimmer.setVisibility(View.GONE);
                    nativeAdShimmer.setVisibility(View.GONE);
                }
            }
        }
        // Done and close use the shared listener classes with their action codes 3 and 5.
        doneButton.setOnClickListener(new MenuClickListener(this, 3));
        closeButton.setOnClickListener(new ActionClickListener(this, 5));
    }

    public LinearLayout adContainer;

    /**
     * Static hook so other classes can reach the default back behaviour, since onBackPressed here
     * is overridden to finish.
     */
    public static void performBackPressed(DownloadFrameActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Ad callback for the done button. On close it shows one more full-screen ad, then returns
     * RESULT_OK with the frame path.
     */
    public final class FrameSelectCallback implements AdManager.AdCallback {
        @Override
        public final void onAdFailed() {
        }

        /**
         * A full-screen ad is requested before the result is set and the activity finishes.
         */
        @Override
        public final void onAdClosed() {
            AdManager.showFullScreenAd(DownloadFrameActivity.this, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialId4);
            // Rebuilds the download path; Locale.US keeps %d in ASCII digits so the name matches
            // the file written in onCreate.
            String format = String.format(Locale.US, getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png", position);
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_FRAME_PATH", format);
            intent.putExtra("foldername", DownloadFrameActivity.this.folderName);
            intent.putExtra("framenumber", DownloadFrameActivity.this.frameNumber);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back simply closes the activity without setting a result.
        finish();
    }

    @Override
    public final void onResume() {
        // Adds nothing beyond the base onResume.
        super.onResume();
    }

    /**
     * Private bridge used by performBackPressed to call the superclass onBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
