/*
 * A full-screen activity for a color-splash edit that turns the image in
 * BitmapUtils.pendingBitmap, or else the earlier static originalBitmap, into effect bitmaps for
 * the shared drawing view. The color, gray and manual buttons and each swatch pick all rebuild
 * drawingView.effectBitmap from originalBitmap and clear the strokes drawn so far. Swatch picks
 * tint a fresh gray copy through a diagonal color matrix and are appended to undoStack, which undo
 * reads back. Two sliders set the brush size (position + 10, divided by zoom) and the opacity
 * (position + 15). Views live in static fields that FitClickListener reads too, and saving hands
 * drawingView.resultBitmap back through BitmapUtils.pendingBitmap before finishing with RESULT_OK.
 */
package com.jalsanex.photo.editor.layout;

import helpers.PathUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ColorSwatchAdapter;
import app.adapters.MenuClickListener;
import app.editor.AppConstants2;
import app.listeners.BaseFullScreenActivity;

import config.AdConfig;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.draw.SplashBrushView;
import com.jalsanex.photo.editor.editor.SplashView;
import com.facebook.shimmer.ShimmerFrameLayout;

import compat.ColorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import layout.callbacks.SplashResetTask;

import imaging.BitmapUtils;

import premium.AdsManager;

import network.NetworkUtils;

import ads.AdManager;

import crash.CrashHandler;
import utils.StoragePermissionHelper;

import app.prefs.PrefsHelper;

public class SplashLayout extends BaseFullScreenActivity implements SeekBar.OnSeekBarChangeListener, ColorSwatchAdapter.SwatchSelectionListener {
    /**
     * The latest gray or tinted copy of originalBitmap; it is rebuilt from scratch on each swatch
     * pick or undo rather than edited in place.
     */
    public static Bitmap currentBitmap;
    public static Vector brushPoints;
    public static SplashBrushView brushView;
    /**
     * Source image for every effect; being static, it outlives the activity and is replaced only
     * when pendingBitmap is non-null.
     */
    public static Bitmap originalBitmap;
    /**
     * Shared with FitClickListener and cleared in onDestroy only while it still belongs to this
     * instance.
     */
    public static SplashView drawingView;
    public static int screenWidth;
    /**
     * Position range 0..100, mapped to a brush size of 10..110 before dividing by zoom.
     */
    public static SeekBar sizeSeekBar;
    /**
     * Position range 0..240, mapped to a brush opacity of 15..255.
     */
    public static SeekBar opacitySeekBar;
    public LinearLayout adContainer;
    public ShimmerFrameLayout bannerShimmer;
    public RecyclerView colorList;
    public ColorSwatchAdapter colorAdapter;
    public ImageView colorIcon;
    public ImageView grayIcon;
    public ImageView manualIcon;
    public TextView colorLabel;
    public TextView grayLabel;
    public TextView manualLabel;
    public RelativeLayout viewPanel;
    public RelativeLayout containerLayout;
    /**
     * Swatches in the order they were picked; undo rebuilds the tint from the last entry.
     */
    public ArrayList undoStack = new ArrayList<>();
    /**
     * Re-posts itself on loopHandler until onDestroy removes it.
     */
    public Runnable loopRunnable;
    private final Handler loopHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        // Replaces the default handler for uncaught exceptions across the whole process, for every
        // thread and not just this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        adContainer = findViewById(R.id.linear_ad);
        bannerShimmer = findViewById(R.id.shimmerBanner);
        // Banners load only when the device is online, ads are not purchased and the configured
        // network is "Google"; every other path hides the shimmer placeholder.
        if (NetworkUtils.isConnected() && !AdsManager.isPurchased()) {
            // The config is loaded before adNetwork and the banner ids are read on the next lines.
            AdConfig.load(this, false);
            if (AdConfig.adNetwork.equals("Google")) {
                AdManager.loadBanner(this, adContainer, bannerShimmer, AdConfig.bannerPrimaryId, AdConfig.bannerSecondaryId, AdConfig.bannerTertiaryId, AdConfig.adNetwork, null);
            } else {
                bannerShimmer.setVisibility(View.GONE);
            }
        } else {
            bannerShimmer.setVisibility(View.GONE);
        }

        containerLayout = findViewById(R.id.relativeLayoutContainer);
        brushView = findViewById(R.id.brushView);
        brushPoints = new Vector<>();


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Only the width of the display size, in pixels, is kept.
        screenWidth = size.x;

        drawingView = findViewById(R.id.drawingImageView);

        // When pendingBitmap is null, originalBitmap keeps its earlier static value. toGrayscale
        // reads its width, so it must be non-null by this point.
        if (BitmapUtils.pendingBitmap != null) {
            originalBitmap = BitmapUtils.pendingBitmap;
        }

        // The starting effect is the desaturated copy of originalBitmap.
        currentBitmap = toGrayscale(originalBitmap);

        colorIcon = findViewById(R.id.imageViewColor);
        grayIcon = findViewById(R.id.imageViewGray);
        manualIcon = findViewById(R.id.imageViewManual);
        colorLabel = findViewById(R.id.textViewColor);
        grayLabel = findViewById(R.id.textViewGray);
        manualLabel = findViewById(R.id.textViewManual);

        viewPanel = findViewById(R.id.relativeLayoutView);
        sizeSeekBar = findViewById(R.id.seekBarSize);
        opacitySeekBar = findViewById(R.id.seekBarOpacity);
        // The maximums set the ranges that the offsets in onProgressChanged map to brush values.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);

        // The slider position comes from the view's current brush: brushSize 20 at zoom 1.5 gives
        // 30 - 10 = 20. The int cast truncates, and SeekBar clamps any result outside 0..100.
        sizeSeekBar.setProgress((int) (drawingView.brushSize * drawingView.zoomScale) - 10);
        // This undoes the +15 offset, so opacity 15 maps to position 0.
        opacitySeekBar.setProgress(drawingView.brushOpacity - 15);
        // Listeners are attached after the initial setProgress calls, so those calls do not feed
        // back into drawingView through onProgressChanged.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        drawingView.setupView();

        Handler handler = loopHandler;
        // Re-posts itself every two seconds.
        loopRunnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(loopRunnable, 2000);
            }
        };
        // The first run is immediate, and each later run is two seconds after the one before.
        handler.post(loopRunnable);

        colorList = findViewById(R.id.recyclerViewColor);
        PathUtils.setupList(RecyclerView.HORIZONTAL, colorList);
        // The adapter gets this activity, which implements
        // ColorSwatchAdapter.SwatchSelectionListener through onSwatchSelected.
        colorList.setAdapter(new ColorSwatchAdapter(this));
        colorList.setVisibility(View.VISIBLE);

        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Purchased users skip the interstitial; both paths end with the same
                // result-and-finish steps.
                if (AdsManager.isPurchased()) {
                    // The earlier pendingBitmap is replaced only when the view produced a result.
                    if (drawingView.resultBitmap != null) {
                        BitmapUtils.pendingBitmap = drawingView.resultBitmap;
                    }
                    Intent output = new Intent();
                    // Callers get only the fixed extra MESSAGE = "done"; the edited image travels
                    // through BitmapUtils.pendingBitmap, not through the Intent.
                    output.putExtra("MESSAGE", "done");
                    setResult(Activity.RESULT_OK, output);
                    finish();
                } else {
                    // The loader flag, loader time and full-screen flag come from preferences,
                    // defaulting to false, 1500 and false. onAdShown preloads the next
                    // interstitial, and onContinue finishes the same way as the purchased path.
                    AdManager.showInterstitial(SplashLayout.this, AdConfig.interstitialPlacement, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
                        @Override
                        public final void onAdShown() {
                            AdManager.loadInterstitial(SplashLayout.this, AdConfig.interstitialPrimaryId, AdConfig.interstitialSecondaryId, AdConfig.interstitialTertiaryId, AdConfig.interstitialExtraId);
                        }

                        @Override
                        public final void onContinue() {
                            if (drawingView.resultBitmap != null) {
                                BitmapUtils.pendingBitmap = drawingView.resultBitmap;
                            }
                            Intent output = new Intent();
                            output.putExtra("MESSAGE", "done");
                            setResult(Activity.RESULT_OK, output);
                            finish();
                        }
                    });
                }
            }
        });
        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through onBackPressed, which finishes without setting a result and
                // leaves pendingBitmap unchanged.
                onBackPressed();
            }
        });
        // Manual mode highlights only its own icon and label, hides viewPanel and restarts from a
        // gray effect bitmap with no strokes.
        findViewById(R.id.relativeLayoutManual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.icon_color));
                grayIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.icon_color));
                manualIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.mainColor));

                colorLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.text_color_light));
                grayLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.text_color_light));
                manualLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.mainColor));
                viewPanel.setVisibility(View.GONE);
                // The stroke count is zeroed before the new effect bitmap is applied and the
                // drawing is cleared, so no earlier strokes carry over into the new mode.
                drawingView.strokeCount = 0;
                drawingView.effectBitmap = toGrayscale(originalBitmap);
                drawingView.applyEffectBitmap();
                drawingView.clearDrawing();
                // Uses the same -2 marker as gray mode.
                drawingView.selectedColor = -2;

                // The swatch selection goes back to position 0 and the list rebinds so its
                // highlight follows; each null check guards a list that has no adapter.
                colorAdapter = (ColorSwatchAdapter) colorList.getAdapter();
                if (colorAdapter != null) {
                    colorAdapter.selectedPosition = 0;
                }
                if (colorAdapter != null) {
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });
        // Color mode hands originalBitmap itself to the view rather than a copy, and marks
        // selectedColor as -1.
        findViewById(R.id.relativeLayoutColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.mainColor));
                grayIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.icon_color));
                manualIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.icon_color));

                colorLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.mainColor));
                grayLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.text_color_light));
                manualLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.text_color_light));

                viewPanel.setVisibility(View.VISIBLE);
                drawingView.strokeCount = 0;
                drawingView.effectBitmap = originalBitmap;
                drawingView.applyEffectBitmap();
                drawingView.clearDrawing();
                drawingView.selectedColor = -1;

            }
        });
        // Gray mode uses the same effect bitmap and -2 marker as manual mode, but keeps viewPanel
        // visible and leaves the swatch selection as it is.
        findViewById(R.id.relativeLayoutGray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.icon_color));
                grayIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.mainColor));
                manualIcon.setColorFilter(ColorHelper.getColor(SplashLayout.this, R.color.icon_color));

                colorLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.text_color_light));
                grayLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.mainColor));
                manualLabel.setTextColor(ColorHelper.getColor(SplashLayout.this, R.color.text_color_light));

                viewPanel.setVisibility(View.VISIBLE);
                drawingView.strokeCount = 0;
                drawingView.effectBitmap = toGrayscale(originalBitmap);
                drawingView.applyEffectBitmap();
                drawingView.clearDrawing();
                drawingView.selectedColor = -2;

            }
        });

        findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no swatch picked yet there is nothing to re-apply.
                if (undoStack.isEmpty()) {
                    return;
                }
                // Reads the most recently picked swatch and rebuilds its tint from its color.
                ColorSwatchAdapter.SwatchItem removedItem = (ColorSwatchAdapter.SwatchItem) undoStack.get(undoStack.size() - 1);
                int color = removedItem.color;

                // Starting again from a new gray copy of originalBitmap keeps earlier tints from
                // stacking on top of each other.
                currentBitmap = toGrayscale(originalBitmap);
                Canvas canvas = new Canvas(currentBitmap);
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                float[] colorMatrixArray = new float[20];

                // The matrix is diagonal with no offsets, so each channel is scaled by the
                // swatch's byte / 256. For color 0xFFFF8000: R × 255/256 ≈ 0.996, G × 128/256 =
                // 0.5, B × 0 and A × 0.996.
                colorMatrixArray[0] = (float) ((color >> 16) & 0xFF) / 256;
                colorMatrixArray[1] = 0;
                colorMatrixArray[2] = 0;
                colorMatrixArray[3] = 0;
                colorMatrixArray[4] = 0;

                colorMatrixArray[5] = 0;
                colorMatrixArray[6] = (float) ((color >> 8) & 0xFF) / 256;
                colorMatrixArray[7] = 0;
                colorMatrixArray[8] = 0;
                colorMatrixArray[9] = 0;

                colorMatrixArray[10] = 0;
                colorMatrixArray[11] = 0;
                colorMatrixArray[12] = (float) (color & 0xFF) / 256;
                colorMatrixArray[13] = 0;
                colorMatrixArray[14] = 0;

                colorMatrixArray[15] = 0;
                colorMatrixArray[16] = 0;
                colorMatrixArray[17] = 0;
                colorMatrixArray[18] = (float) ((color >> 24) & 0xFF) / 256;
                colorMatrixArray[19] = 0;

                colorMatrix.set(colorMatrixArray);

                // Tint the grayscale copy with the selected color
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                paint.setColorFilter(colorFilter);
                // The canvas wraps currentBitmap, so the filtered draw writes the tint back into
                // that same gray copy.
                canvas.drawBitmap(currentBitmap, 0, 0, paint);

                // The effect bitmap is assigned before applyEffectBitmap so that the view applies
                // the new tint.
                drawingView.effectBitmap = currentBitmap;
                drawingView.applyEffectBitmap();
                drawingView.clearDrawing();
                // Replaces the -1 or -2 marker set by the mode buttons with the swatch's ARGB
                // value.
                drawingView.selectedColor = removedItem.color;

            }
        });

        findViewById(R.id.imageViewRedo).setOnClickListener(new RedoClickListener());

        findViewById(R.id.imageViewReset).setOnClickListener(new MenuClickListener(SplashLayout.this,5));

        // FitClickListener works only through the static drawingView and sizeSeekBar fields set
        // above.
        findViewById(R.id.imageViewFit).setOnClickListener(new FitClickListener());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 2 with RESULT_OK takes this branch.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (!StoragePermissionHelper.isValid(null)) {
                return;
            }
            File file = new File((String) null);
            if (!file.exists()) {
                return;
            }
            // Before API 24 a file Uri is built; from API 24 a content Uri is built through the
            // app's FileProvider authority.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(file);
            } else {
                FileProvider.getUriForFile(this, "com.jalsanex.photo.editor.provider", file);
            }
            // Posting to the container runs the reset on the UI thread after this callback has
            // returned.
            this.containerLayout.post(new SplashResetTask(this));
        } else if (data != null && data.getData() != null) {
            if (requestCode == 3) {
                data.getData();
            }
            if (!StoragePermissionHelper.isValid(null)) {
                return;
            }
            this.containerLayout.post(new SplashResetTask(this));
        }
    }

    /**
     * Rebuilds currentBitmap as a gray copy tinted by swatch.color, gives it to the drawing view
     * with the strokes cleared and records the swatch for undo.
     */
    @Override
    public final void onSwatchSelected(ColorSwatchAdapter.SwatchItem swatch) {
        if (swatch.isColor) {
            // Each pick starts over from originalBitmap, so the new tint replaces the last one
            // rather than mixing with it.
            currentBitmap = toGrayscale(originalBitmap);
            Canvas canvas = new Canvas(currentBitmap);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            float[] colorMatrixArray = new float[20];

            colorMatrixArray[0] = (float) ((swatch.color >> 16) & 0xFF) / 256;
            colorMatrixArray[1] = 0;
            colorMatrixArray[2] = 0;
            colorMatrixArray[3] = 0;
            colorMatrixArray[4] = 0;

            colorMatrixArray[5] = 0;
            colorMatrixArray[6] = (float) ((swatch.color >> 8) & 0xFF) / 256;
            colorMatrixArray[7] = 0;
            colorMatrixArray[8] = 0;
            colorMatrixArray[9] = 0;

            colorMatrixArray[10] = 0;
            colorMatrixArray[11] = 0;
            colorMatrixArray[12] = (float) (swatch.color & 0xFF) / 256;
            colorMatrixArray[13] = 0;
            colorMatrixArray[14] = 0;

            colorMatrixArray[15] = 0;
            colorMatrixArray[16] = 0;
            colorMatrixArray[17] = 0;
            // Alpha is scaled as well, so a swatch with alpha 0x80 halves the image's opacity
            // (128/256 = 0.5).
            colorMatrixArray[18] = (float) ((swatch.color >> 24) & 0xFF) / 256;
            colorMatrixArray[19] = 0;

            colorMatrix.set(colorMatrixArray);

            // Tint the grayscale copy with the selected color
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(currentBitmap, 0, 0, paint);
        } else {
            currentBitmap = toGrayscale(originalBitmap);
            Canvas canvas = new Canvas(currentBitmap);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            float[] colorMatrixArray = new float[20];
            colorMatrixArray[0] = (float) ((swatch.color >> 16) & 0xFF) / 256;
            colorMatrixArray[1] = 0;
            colorMatrixArray[2] = 0;
            colorMatrixArray[3] = 0;
            colorMatrixArray[4] = 0;

            colorMatrixArray[5] = 0;
            colorMatrixArray[6] = (float) ((swatch.color >> 8) & 0xFF) / 256;
            colorMatrixArray[7] = 0;
            colorMatrixArray[8] = 0;
            colorMatrixArray[9] = 0;

            colorMatrixArray[10] = 0;
            colorMatrixArray[11] = 0;
            colorMatrixArray[12] = (float) (swatch.color & 0xFF) / 256;
            colorMatrixArray[13] = 0;
            colorMatrixArray[14] = 0;

            colorMatrixArray[15] = 0;
            colorMatrixArray[16] = 0;
            colorMatrixArray[17] = 0;
            colorMatrixArray[18] = (float) ((swatch.color >> 24) & 0xFF) / 256;
            colorMatrixArray[19] = 0;

            colorMatrix.set(colorMatrixArray);

            // Tint the grayscale copy with the selected color
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(currentBitmap, 0, 0, paint);
        }

        // Both branches end here with a freshly tinted currentBitmap.
        drawingView.effectBitmap = currentBitmap;
        drawingView.applyEffectBitmap();
        drawingView.clearDrawing();
        drawingView.selectedColor = swatch.color;

        // The swatch is recorded only after the view shows it, so the last entry always matches
        // what is on screen.
        undoStack.add(swatch);
    }

    /**
     * Returns a new bitmap the same size as bmpOriginal and leaves bmpOriginal unchanged; a null
     * input throws at getWidth.
     */
    public final Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        width = bmpOriginal.getWidth();
        height = bmpOriginal.getHeight();
        // ARGB_4444 is deprecated: since API 19 the platform creates such a bitmap as ARGB_8888,
        // so the gray keeps 8 bits per channel.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to a luminance-weighted gray, so pure red (255, 0, 0)
        // becomes about 54 in every channel.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        // Drawn at the origin without scaling, so the gray copy lines up pixel for pixel with the
        // source.
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Removing the pending post stops the self-scheduling loop from outliving the activity.
        loopHandler.removeCallbacks(loopRunnable);
        // The statics are cleared only while they still point at this instance's view, so a newer
        // SplashLayout that has already set them keeps its own.
        if (drawingView == findViewById(R.id.drawingImageView)) {
            brushView = null;
            drawingView = null;
            sizeSeekBar = null;
            opacitySeekBar = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Both sliders come here; fromUser is not checked, so changes made in code after the listeners
     * are attached take effect too.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.seekBarOpacity) {
            brushView.isSizePreview = false;
            brushView.setShapeRadiusRatio(drawingView.brushSize);
            // The preview gets the raw position 0..240, while the drawing view gets position + 15.
            brushView.brushPreview.setOpacity(opacitySeekBar.getProgress());
            brushView.invalidate();
            drawingView.brushOpacity = progress + 15;
            drawingView.updateBrush();
        } else if (id == R.id.seekBarSize) {
            // The size is read from the slider itself, offset by 10 and divided by zoom so that
            // the on-screen size stays the same: position 20 at zoom 2 gives brushSize 15.
            progress = sizeSeekBar.getProgress() + 10;
            drawingView.brushSize = (float) progress / drawingView.zoomScale;
            drawingView.updateBrush();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        new Paint(Paint.ANTI_ALIAS_FLAG).setColor(Color.GREEN);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
