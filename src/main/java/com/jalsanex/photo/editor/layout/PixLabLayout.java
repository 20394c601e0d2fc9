/*
 * Composes an edited photo from three stacked layers and hands the result back to the calling
 * screen. The layers are the static sourceBitmap, a white background tinted with a chosen colour,
 * and a style overlay that is loaded by URL or from a local cache. onCreate wires the views, an
 * optional banner ad and two horizontal pickers, then posts a runnable that scales the source and
 * loads the first style. Style taps pass through a lock check into the cache-or-download loader,
 * and colour taps retint the layers. Saving runs ScreenshotTask, which draws backgroundFrame into
 * BitmapUtils.pendingBitmap and finishes with RESULT_OK.
 */
package com.jalsanex.photo.editor.layout;

import helpers.PathUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AdConfig;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.editor.DripView;
import com.jalsanex.photo.editor.widget.DripFrameLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.filters.FilterUtils;

import app.adapters.PixLabColorAdapter;
import app.adapters.LabAdapter;
import app.editor.AppConstants;
import app.editor.AppConstants2;
import app.listeners.BaseFullScreenActivity;

import touch.DripTouchListener;

import layout.callbacks.DripPixLabTask;

import imaging.BitmapUtils;

import listeners.LayoutClickListener;

import premium.AdsManager;

import network.NetworkUtils;

import ads.AdManager;

import crash.CrashHandler;

import app.editor.DownloadCallback;

import utils.BitmapScaler;
import helpers.BitmapTinter;
import helpers.DialogHelper;
import helpers.FileDownloadTask;
import app.prefs.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Serves as the style list's click target through LayoutClickListener and the colour list's
 * callback through ColorSelectListener.
 */
public class PixLabLayout extends BaseFullScreenActivity implements LayoutClickListener, PixLabColorAdapter.ColorSelectListener {
    public DripView colorDripView, styleDripView, backDripView;
    public DripFrameLayout backgroundFrame;
    public Bitmap scaledBitmap;
    /**
     * Holds the white asset scaled to scaledBitmap's size, so a tinted copy lines up with the
     * photo; it stays null until the posted runnable in onCreate runs.
     */
    public Bitmap backgroundBitmap = null;
    public RecyclerView styleRecyclerView;
    public LabAdapter styleAdapter;
    public ArrayList<String> styleNames = new ArrayList<>();
    /**
     * Must be set before this activity starts; if it is null the posted runnable does nothing, so
     * no photo and no background are prepared.
     */
    public static Bitmap sourceBitmap;
    public LinearLayout adContainer;
    public ProgressBar loadingProgress;
    public ShimmerFrameLayout shimmerBanner;
    /**
     * Static raw list of style positions above 3 that may be used; contains(position) autoboxes
     * the int, so entries must be Integers; onBackPressed clears it.
     */
    public static ArrayList unlockedIndexes = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pixlab);

        // Replaces the handler for the whole process, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        adContainer = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        loadingProgress = findViewById(R.id.progress);
        colorDripView = findViewById(R.id.dripViewColor);
        styleDripView = findViewById(R.id.dripViewStyle);
        backDripView = findViewById(R.id.dripViewBack);
        backgroundFrame = findViewById(R.id.frameLayoutBackground);
        backDripView.setOnTouchListenerCustom(new DripTouchListener());

        // A banner is requested only when the network is up, premium is off and the configured
        // network is "Google"; every other path hides the shimmer placeholder.
        if (NetworkUtils.isNetworkAvailable()) {
            if (!PrefsHelper.getBoolean(AppConstants2.premiumKey, false)) {
                AdConfig.load(this, false);
                if (AdConfig.adNetwork.equals("Google")) {
                    AdManager.showBanner(this, adContainer, shimmerBanner, AdConfig.bannerAdUnitId, AdConfig.bannerAdAppId, AdConfig.bannerAdPlacement, AdConfig.adNetwork, null);
                } else shimmerBanner.setVisibility(View.GONE);

            } else shimmerBanner.setVisibility(View.GONE);
        } else shimmerBanner.setVisibility(View.GONE);

        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar's visibility doubles as the busy flag for both saving and style
                // downloads.
                if (loadingProgress.getVisibility() == (View.VISIBLE)) {
                    Toast.makeText(PixLabLayout.this, "Please wait while loading", Toast.LENGTH_SHORT).show();
                } else {
                    // When ads are ready, the capture starts at once. Otherwise it starts
                    // after the loader ad fails, or after it finishes and the interstitial is shown.
                    if (AdsManager.isReady()) {
                        loadingProgress.setVisibility(View.VISIBLE);
                        new ScreenshotTask().execute(new String[0]);
                    } else
                        AdManager.showAdWithLoader(PixLabLayout.this, AdConfig.adUrl, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
                            @Override
                            public void onAdFailed() {
                                loadingProgress.setVisibility(View.VISIBLE);
                                new ScreenshotTask().execute(new String[0]);
                            }

                            @Override
                            public void onAdFinished() {
                                AdManager.showInterstitial(PixLabLayout.this, AdConfig.interstitialAdUnitId, AdConfig.interstitialAdAppId, AdConfig.interstitialAdPlacement, AdConfig.interstitialAdType);
                                loadingProgress.setVisibility(View.VISIBLE);
                                new ScreenshotTask().execute(new String[0]);

                            }
                        });
                }
            }
        });

        // Names are added in descending order, so with styleCount 3 the list is style_3, style_2,
        // style_1 and position 0 holds the highest number.
        for (int i = AppConstants2.styleCount; i >= 1; i--) {
            styleNames.add("style_" + i);
        }

        RecyclerView recyclerColor = findViewById(R.id.recyclerViewColor);
        recyclerColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerColor.setAdapter(new PixLabColorAdapter(this));
        recyclerColor.setVisibility(View.VISIBLE);

        styleRecyclerView = findViewById(R.id.recyclerViewStyle);

        styleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new LabAdapter(this);
        styleAdapter.layout = this;
        styleRecyclerView.setAdapter(styleAdapter);
        styleAdapter.fileNames.clear();
        styleAdapter.fileNames.addAll(styleNames);
        styleAdapter.notifyDataSetChanged();

        // Posting defers the work until backDripView has been attached and laid out.
        backDripView.post(new Runnable() {
            @Override
            public void run() {

                if (sourceBitmap != null) {
                    scaledBitmap = BitmapScaler.scale(sourceBitmap, 1024, 1024);
                    Bitmap backTemp = null;
                    try (InputStream in = PixLabLayout.this.getAssets().open("white.webp")) {
                        backTemp = BitmapFactory.decodeStream(in);
                    } catch (IOException ignored) {

                    }

                    // Matching scaledBitmap's width and height keeps the tinted layer the same
                    // size as the photo layer.
                    backgroundBitmap = Bitmap.createScaledBitmap(backTemp, scaledBitmap.getWidth(), scaledBitmap.getHeight(), true);

                    StringBuilder builder = new StringBuilder();
                    // The URL is the domain plus the data and lab folders plus the name plus
                    // ".webp"; this first style is fed to Glide directly and skips the local cache
                    // used for later taps.
                    FilterUtils.appendPath(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/lab/");
                    Glide.with(PixLabLayout.this).load(builder.append(styleNames.get(0)).append(".webp").toString()).into(styleDripView);
                    backDripView.setImageBitmap(scaledBitmap);
                }
            }
        });
    }


    @Override
    public final void onLayoutListClick(View view, int position, ImageView selectedView) {
        String fileUrl = "";
        StringBuilder builder;

        // Positions 0 to 3 are free; any higher position must appear in unlockedIndexes, otherwise
        // a DripPixLabTask dialog opens and the method returns without loading anything.
        if (position <= 3) {
            builder = new StringBuilder();
            FilterUtils.appendPath(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/lab/");
            fileUrl = PathUtils.buildPath(builder, styleAdapter.fileNames.get(position), ".webp");
        } else {
            // An empty list cannot contain the position, so this branch reaches the same dialog as
            // the contains check below.
            if (unlockedIndexes.size() == 0) {

                DripPixLabTask wallpaperTask = new DripPixLabTask(this, position, selectedView, 1);
                DialogHelper.showDialog(this, wallpaperTask);
                return;
            } else {
                if (!unlockedIndexes.contains(position)) {
                    DripPixLabTask wallpaperTask = new DripPixLabTask(this, position, selectedView, 1);
                    DialogHelper.showDialog(this, wallpaperTask);
                    return;
                } else {
                    builder = new StringBuilder();
                    FilterUtils.appendPath(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/lab/");
                    fileUrl = PathUtils.buildPath(builder, styleAdapter.fileNames.get(position), ".webp");
                }
            }
        }

        // The adapter's file name, for example "style_2", is the remote file stem and also the
        // local cache file name.
        checkFileExistOrDownloadAndSetDownloadFile(fileUrl, styleAdapter.fileNames.get(position), styleDripView, loadingProgress);
    }

    public final void checkFileExistOrDownloadAndSetDownloadFile(String fileUrl, String filePath, final DripView imageView, final ProgressBar progressBar) {
        // While a download or save is running the request is refused with a toast, so only one
        // download can run at a time.
        if (progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
        } else {
            // The cache path is the frame cache directory string followed directly by the name and
            // ".webp"; a hit decodes synchronously on the UI thread.
            File file = new File(AppConstants.getFrameCacheDir(this) + filePath + ".webp");
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // The callback hides the bar before checking the result; if the file is still
                // missing afterwards, the overlay keeps its previous image.
                new FileDownloadTask(this, new DownloadCallback() {
                    @Override
                    public void onDownloadComplete() {
                        progressBar.setVisibility(View.GONE);
                        File file = new File(PathUtils.buildPath(new StringBuilder().append(AppConstants.getFrameCacheDir(PixLabLayout.this)), filePath, ".webp"));
                        if (file.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                        }
                    }
                }).execute(new String[]{fileUrl});
            }
        }
    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clearing after super means unlocked styles last only until the user leaves this screen
        // with back.
        unlockedIndexes.clear();
    }

    @Override
    public final void onColorSelected(PixLabColorAdapter.ColorItem colorItem) {
        // One colour drives all the layers: the white background is tinted, both the frame and
        // colorDripView backgrounds take the colour, and the style overlay gets it as a colour
        // filter.
        Bitmap coloredBmp = BitmapTinter.tint(backgroundBitmap, colorItem.color);
        colorDripView.setImageBitmap(coloredBmp);
        backgroundFrame.setBackgroundColor(colorItem.color);
        colorDripView.setBackgroundColor(colorItem.color);
        styleDripView.setColorFilter(colorItem.color);
    }

    /**
     * The capture runs in onPreExecute because views must be drawn on the UI thread; the
     * background step only passes that bitmap on to onPostExecute.
     */
    public final class ScreenshotTask extends AsyncTask<String, Integer, Bitmap> {

        private Bitmap captured;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            Bitmap bitmap = null;
            // Drawing cache is switched on for the draw and always switched off again in finally,
            // even if the capture fails.
            backgroundFrame.setDrawingCacheEnabled(true);
            try {
                int w = backgroundFrame.getWidth();
                int h = backgroundFrame.getHeight();
                // If the frame has not been laid out, a width or height of 0 makes createBitmap
                // throw; the catch turns that into a null capture.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                backgroundFrame.draw(c);
            } catch (Exception e) {
                bitmap = null;
            } finally {
                backgroundFrame.setDrawingCacheEnabled(false);
            }
            captured = bitmap;
        }

        @Override
        public final Bitmap doInBackground(String... strings) {
            // Returns the bitmap already captured on the UI thread, so no drawing happens off that
            // thread.
            return captured;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            loadingProgress.setVisibility(View.GONE);
            // On a null capture the previous pendingBitmap stays, and the result is still
            // RESULT_OK with MESSAGE "done".
            if (bitmap != null) {
                // BitmapUtils.pendingBitmap is the channel for the image, because the result
                // Intent carries only the MESSAGE string.
                BitmapUtils.pendingBitmap = bitmap;
            }
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "done");
            setResult(Activity.RESULT_OK, intent);
            // Finishing here, after setResult, returns control and the OK result to the caller.
            finish();
        }
    }
}
