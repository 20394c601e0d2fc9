/*
 * Runs the main editing screen in one of three modes read from the launching intent: a single
 * photo editor, a multi-image collage, or a photo placed in a frame. onCreate reads the extras and
 * loads the images in an async callback. When that finishes it builds the sticker icons, tool bars
 * and effect panels, so those fields stay null until loading completes. Each panel's bitmap is
 * cover-cropped into its own preview view layered over the main photo. setFrameBitmap sizes the
 * zoom layout, sticker view, background and collage manager to one shared size. The back key
 * closes the first open panel before it exits or offers a discard dialog, and saving runs an async
 * task after an optional interstitial.
 */
package com.jalsanex.photo.editor.frame;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import config.AdConfig;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.PhotoShareActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.framemasking.MainActivity;

import app.adapters.MenuClickListener;
import ads.AdManager;
import premium.AdsManager;
import app.editor.ActivityHelper;
import app.editor.AppConstants;
import app.editor.AppConstants2;
import app.editor.BackgroundHost;
import app.editor.BitmapUtil;
import app.editor.BorderHost;
import app.editor.CollageApplyTask;
import app.editor.CollageApplyTask2;
import app.editor.CollageHost;
import app.editor.CollageRatioTask;
import app.editor.DownloadCallback;
import app.editor.DownloadImageListener;
import app.editor.DownloadResultHandler;
import app.editor.EditorHost;
import app.editor.ExportStep;
import app.editor.FilterHost;
import app.editor.FrameCategoryAdapter;
import app.editor.FrameHost;
import app.editor.ListFrameCreationTask;
import app.editor.ImageItem;
import app.editor.ImageUtils;
import app.editor.LayoutHost;
import app.editor.LoadResult;
import app.editor.Marker2;
import app.editor.MediaSource;
import app.editor.NoOpClickListener;
import app.editor.OnScratchSelectedListener;
import app.editor.OnZoomListener;
import app.editor.OverlayHost;
import app.editor.PhotoMode;
import app.editor.PickImageTempTask;
import app.editor.PickerConfig;
import app.editor.ReplaceCollageImageTask;
import app.editor.ResultCallback;
import app.editor.RotateBitmapTask;
import app.editor.SaveCollageTask;
import app.editor.ApplyFilterTask;
import app.editor.SelectionCallback;
import app.editor.SharedImageViewHolder;
import app.editor.ShowDownloadDialogTask;
import app.editor.ShowProgressTask;
import app.editor.StickerAdder;
import app.editor.StickerHost;
import app.editor.StickerIcon;
import app.editor.StickerType;
import app.editor.StickerVisibilityTask;
import app.editor.TextInputCallback;
import app.editor.TextStyle;
import app.editor.TilePattern;
import app.editor.ToolsHost;
import app.editor.ToolsUpdateTask;
import app.editor.TransformableItem;
import app.editor.TutorialZoomTask;
import app.events.FlipIconEvent;
import app.listeners.BaseFullScreenActivity;
import app.listeners.DialogDismissListener;
import app.listeners.DialogDismissListener2;
import app.listeners.PrivacyDialogClickListener;
import app.log.Logger;
import network.NetworkUtils;
import app.permissions.PermissionHelper;
import app.prefs.PrefsHelper;
import common.ItemCallbacks;
import app.sticker.DeleteIconEvent;
import app.ui.DialogClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Implements the host and callback interfaces listed here, so every panel, tool bar and sticker
 * view it creates gets this one activity as its callback target. Text and image stickers report
 * their touches back through onTouchUp and onDoubleTap, and the root sticker layout sends its
 * clicks to onClick.
 */
public class PhotoEditorActivity extends BaseFullScreenActivity
    implements EditorHost, ToolsHost, FilterHost, FrameHost, BackgroundHost,
        LayoutHost, Marker2, BorderHost, SelectionCallback,
        StickerHost, CollageHost,
        OverlayHost, OnScratchSelectedListener, ImageStickerView.TouchCallback,
        TextStickerView.TouchCallback,
        View.OnClickListener
{
    /**
     * Static, so it outlives any one activity instance. onCreate reassigns it from the layout each
     * time the screen is created.
     */
    public static LockableScrollView lockScrollView;
    /**
     * Holds the last bitmap passed to setFrameBitmap, which also shows it in frameView.
     */
    public Bitmap frameBitmap;
    /**
     * Decoded from disk by loadPhotoFile. loadBitmapForMode falls back to it whenever
     * workingBitmap is still null.
     */
    public Bitmap originalBitmap;
    /**
     * The bitmap that loadBitmapForMode passes to setCollageImage. Mode 2 only refreshes it, and
     * mode 3 replaces it with a fresh decode of framePath.
     */
    public Bitmap workingBitmap;
    /**
     * Frame file path from the extras in frame mode. loadBitmapForMode decodes it again when there
     * is no original bitmap, or when it is asked for mode 3.
     */
    public String framePath;
    public boolean isSortTab;
    /**
     * Panels created in onCreate: the collage branch builds the layout and border panels, onFinish
     * builds the filter, overlay, scratch and filmy panels, and the background panel exists only
     * in collage mode. Until then they are null, which is why onBackPressed, onDestroy and the
     * preview methods test each one first.
     */
    public ListBackground backgroundPanel;
    public ListFilter filterPanel;
    public ListOverlay overlayPanel;
    public ListScratch scratchPanel;
    public ListFilmy filmyPanel;
    public ListFrame framePanel;
    public ListLayout layoutPanel;
    public LinearLayout adContainer;
    public ShimmerFrameLayout adShimmer;
    /**
     * The file the editor currently shows. loadEditorImage repoints it at the scaled copy it
     * writes when it takes the camera path.
     */
    public String photoPath;
    /**
     * Starts equal to framePath from the same extra. In frame mode a picker result later
     * overwrites it with the chosen image path.
     */
    public String framePathName;
    public String folderName;
    public String frameNumber;
    @BindView(R.id.anim_hint) public LottieAnimationView anim_hint;
    @BindView(R.id.frameView) public FrameView frameView;
    @BindView(R.id.hint_ly) public LinearLayout hint_ly;
    @BindView(R.id.hint_ly_btn) public Button hint_ly_btn;
    @BindView(R.id.imgWatermark) public ImageView imgWatermark;
    @BindView(R.id.root_layout_sticker_view) public RelativeLayout layoutRootSticker;
    @BindView(R.id.layoutZoom) public ZoomLayout layoutZoom;
    @BindView(R.id.lottieWatermarkAnimation) public LottieAnimationView lottieWatermarkAnimation;
    @BindView(R.id.mainView) public FrameLayout mainView;
    @BindView(R.id.managerCollage) public ManagerCollage managerCollage;
    public CollageInit collageInit;
    /**
     * The paths picked for a collage. The collage branch of onCreate reads them, and onFinish uses
     * its size to choose between an image background and a white one.
     */
    public ArrayList<String> imagePaths;
    /**
     * saveImage stores the border view's scales here before it hides the border for capture, and
     * uses the X value to restore it.
     */
    public float savedScaleX;
    public float savedScaleY;
    @BindView(R.id.photoFilmy) public ScaleImageView photoFilmy;
    @BindView(R.id.photoFilter) public ScaleImageView photoFilter;
    @BindView(R.id.photoMain) public ScaleImageView photoMain;
    @BindView(R.id.photoOverlay) public ScaleImageView photoOverlay;
    @BindView(R.id.photoScratch) public ScaleImageView photoScratch;
    @BindView(R.id.photoTutZoom) public TutPinchZoomOverlay photoTutZoom;
    @BindView(R.id.relativeStickerContainer) public RelativeLayout relativeStickerContainer;
    @BindView(R.id.relativeWatermark) public RelativeLayout relativeWatermark;
    @BindView(R.id.rootCollage) public FrameLayout rootCollage;
    /**
     * Every result that TaskCollector or onLayoutSelected receives is added here, and onDestroy
     * cancels each entry. The list is created in onCreate.
     */
    public ArrayList<LoadResult> asyncTasks;
    @BindView(R.id.seekBarAlphaForStickerView) public SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.stickerView) public StickerView stickerView;
    public ToolsBottom bottomTools;
    /**
     * Collage capture taken by saveImage with the border hidden. collageBorderBitmap holds the
     * border view captured on its own.
     */
    public Bitmap collageBitmapMain;
    public ToolsMasterBottom masterBottomTools;
    public Bitmap collageBorderBitmap;
    public ToolsSticker stickerTools;
    @BindView(R.id.viewBackgroundCollage) public RelativeLayout viewBackgroundCollage;
    public BorderLayout borderPanel;
    public ToolsTop topTools;
    /**
     * Set by setCurrentImage. In editor mode the preview methods read its size; only
     * refreshFilterPreview checks it for null first, so the others need an image loaded.
     */
    public Bitmap currentBitmap;
    public TransformableItem stickerHolder;
    /**
     * Defaults to PHOTO_EDITOR in onCreate and is then replaced by the mode in the extras during
     * the async load.
     */
    public PhotoMode photoMode;
    /**
     * Used only for a single-image collage: the picked image scaled to half the screen width.
     * onFinish turns it into the background and then clears it.
     */
    public Bitmap tempBitmap = null;
    /**
     * Replaced from the extras. Its ordinal picks the master tool's sticker icon, and it is passed
     * to the sticker list when isSortTab is set.
     */
    public StickerType firstTab = StickerType.TATTOO;
    /**
     * frameHeight and frameWidth are written by setFrameBitmap. They stay 0 until a frame bitmap
     * is set, and the previews use them in frame mode.
     */
    public int frameHeight = 0;
    /**
     * imageIndex and gridStyle start at -1. That value never matches a real grid, so the first
     * loadPhotoFile call in the fallback masking branch always applies the grid.
     */
    public int imageIndex = -1;
    /**
     * Built once by openStickerList and reused; only the page index extra is refreshed on later
     * opens.
     */
    public Intent stickerIntent = null;
    /**
     * Set by applyFilterAsync and cleared whenever onActivityResult loads a replacement image.
     */
    public boolean modified = false;
    /**
     * loadPhotoFile does nothing while this is false, and displayImage clears it when a download
     * starts.
     */
    public boolean canLoad = true;
    /**
     * Consumed by a collage picker result, which then replaces the image asynchronously instead of
     * setting the selected cell directly. onActivityResult resets it after every result, including
     * cancelled ones.
     */
    public boolean awaitingCollageUpdate = false;
    /**
     * While true, back exits immediately. Edits, new stickers and picker results clear it, after
     * which back shows the discard dialog; openShare sets it again.
     */
    public boolean canExit = true;
    /**
     * Built by the no-argument constructor, so it posts to the looper of the thread that
     * constructed the activity. zoomRunnable is posted through it.
     */
    public Handler handler = new Handler();
    /**
     * True from a double tap on a text sticker until the dialog returns. It makes onTextDone
     * restyle that sticker instead of adding a new one.
     */
    public boolean editingText = false;
    /**
     * One step of a continuous zoom. Each run moves the first child of layoutZoom by 0.05 in the
     * direction set by zoomDirection, clamps at 8.0 when zooming in and 1.0 when zooming out, and
     * then reposts itself.
     */
    public Runnable zoomRunnable = new Runnable() {
        @Override
        public final void run() {
            // zoomDirection 1 means zoom in with a step of +0.05; any other value zooms out with
            // -0.05.
            PhotoEditorActivity.this.zoomStep = PhotoEditorActivity.this.zoomDirection == 1 ? 0.05F : -0.05F;
            View zoomView = PhotoEditorActivity.this.layoutZoom.getChildAt(0);
            float currentScaleX = zoomView.getScaleX();
            float currentScaleY = zoomView.getScaleY();
            if (PhotoEditorActivity.this.zoomDirection == 1) {
                // Overshoot is corrected on the next tick: 7.98 + 0.05 gives 8.03, then the clamp
                // sets 8.0. At exactly 8.0 neither branch runs, so the scale stays put.
                if (currentScaleX > 8.0F) {
                    PhotoEditorActivity.applyZoomScale(PhotoEditorActivity.this, zoomView, 8.0F, currentScaleY);
                } else if (currentScaleX < 8.0F) {
                    PhotoEditorActivity.applyZoomScale(PhotoEditorActivity.this, zoomView, currentScaleX + PhotoEditorActivity.this.zoomStep, PhotoEditorActivity.this.zoomStep + currentScaleY);
                }
            } else if (currentScaleX <= 1.0F) {
                PhotoEditorActivity.applyZoomScale(PhotoEditorActivity.this, zoomView, 1.0F, currentScaleY);
            } else if (currentScaleX > 1.0F) {
                PhotoEditorActivity.applyZoomScale(PhotoEditorActivity.this, zoomView, currentScaleX + PhotoEditorActivity.this.zoomStep, PhotoEditorActivity.this.zoomStep + currentScaleY);
            }
            // Reposts on every run, including clamped ones, so the steps continue until the
            // handler's callbacks are removed.
            PhotoEditorActivity.this.scheduleZoomStep();
        }
    };
    /**
     * Installed on stickerView as its event listener in onCreate's onFinish.
     */
    public StickerEventListener stickerListener = new StickerEventListener();
    /**
     * Tracks the last scale set through applyZoomScale. applyFilterAsync resets the zoom when this
     * is above 1 and sets it back to 0.
     */
    public float zoomScale = 0.0F;
    public float zoomStep = 0.05F;
    public int gridStyle = -1;
    public String lastPath = "";
    public int frameWidth = 0;
    /**
     * 1 selects zoom in for zoomRunnable; any other value selects zoom out.
     */
    public int zoomDirection;
    /**
     * While false and ads are not removed, onSaveButtonClick swaps the animated watermark for the
     * static image before saving.
     */
    public boolean watermarkRemoved;
    public BroadcastReceiver watermarkReceiver;

    public PhotoEditorActivity() {
        System.currentTimeMillis();
        zoomDirection = 1;
        watermarkRemoved = false;
        // Listens for the local "REMOVE_WATERMARK" broadcast. onCreate registers it and onDestroy
        // unregisters it.
        watermarkReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // The broadcast only has an effect while ads are not removed. It restores the
                // animated watermark, hides the static one and clears watermarkRemoved.
                if (!AdsManager.isAdsRemoved()) {
                    PhotoEditorActivity.this.lottieWatermarkAnimation.setVisibility(View.VISIBLE);
                    PhotoEditorActivity.this.imgWatermark.setVisibility(View.GONE);
                    PhotoEditorActivity.this.watermarkRemoved = false;
                }
            }
        };
    }

    /**
     * Starts ImagePickerActivity for a single image and waits for the result in onActivityResult
     * under request code 101.
     */
    public final void openImagePicker() {
        ArrayList<ImageItem> picked = new ArrayList<>();
        PickerConfig config = new PickerConfig();
        Resources resources = getResources();
        config.multiSelect = false;
        config.limitSelection = true;
        config.keepSpacing = true;
        config.showCamera = true;
        config.maxCount = Integer.MAX_VALUE;
        config.cameraLabel = resources.getString(R.string.image_picker_action_done);
        config.pickedLabel = resources.getString(R.string.image_picker_title_folder);
        config.selectedLabel = resources.getString(R.string.image_picker_title_image);
        config.limitMessage = resources.getString(R.string.image_picker_msg_limit_images);
        config.source = MediaSource.CAMERA;
        config.autoClose = false;
        config.showThumbnails = false;
        new ArrayList<>();
        config.title = "#ffffff";
        config.subtitle = "#ffffff";
        config.doneText = "#000000";
        config.cancelText = "#000000";
        config.emptyText = "#C9182B";
        config.folderName = "#ffffff";
        // This second block overwrites the earlier values, so the picker runs with one selection,
        // no camera, auto close and thumbnails shown.
        config.multiSelect = false;
        config.limitSelection = false;
        config.keepSpacing = true;
        config.showCamera = false;
        config.pickedLabel = "Albums";
        config.selectedLabel = "Galleries";
        config.cameraLabel = "Done";
        config.limitMessage = "You have reached selection limit";
        config.maxCount = 1;
        config.source = new MediaSource("");
        config.frames = picked;
        config.autoClose = true;
        // columnCount 101 doubles as the request code, which is why onActivityResult handles
        // picked images under case 101.
        config.columnCount = 101;
        config.showThumbnails = true;

        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("ImagePickerConfig", config);
        int requestCode = config.columnCount;
        // Only a columnCount of 0 would fall back to request code 100.
        if (requestCode == 0) {
            requestCode = 100;
        }

        // multiSelect is false at this point, so the transition is never overridden here.
        if (config.multiSelect) {
            overridePendingTransition(0, 0);
        }

        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Cover-crops the filmy panel's current bitmap to the displayed image size and shows it in
     * photoFilmy. The target is the photo's own size in editor mode, frameWidth by frameHeight in
     * frame mode, and a screen-width square otherwise.
     */
    public final void refreshFilmyPreview() {
        if (filmyPanel != null) {
            int width = photoMode == PhotoMode.PHOTO_EDITOR ? this.currentBitmap.getWidth() : ItemCallbacks.screenWidth;
            int height = photoMode == PhotoMode.PHOTO_EDITOR ? currentBitmap.getHeight() : ItemCallbacks.screenWidth;
            // Frame mode overrides the screen-width default with the size that setFrameBitmap
            // recorded.
            if (photoMode == PhotoMode.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmap = filmyPanel.currentBitmap;
            if (bitmap != null) {
                bitmap.getWidth();
                bitmap.getHeight();

                Bitmap photo = ActivityHelper.getInstance().coverCrop(bitmap, width, height);

                photo.getWidth();
                photo.getHeight();
                photoFilmy.setImageBitmap(photo);
            }
        }
    }

    /**
     * Same crop for the filter layer, except that collage mode uses the full screen width and
     * height. In editor mode with no usable image the target stays 0 by 0.
     */
    public final void refreshFilterPreview() {
        if (filterPanel != null) {
            int width = 0;
            int height = 0;
            if (photoMode == PhotoMode.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            } else if (photoMode == PhotoMode.PHOTO_EDITOR) {
                // Guards against a missing or empty current bitmap, which the other refresh
                // methods do not.
                if (this.currentBitmap != null && this.currentBitmap.getWidth() != 0 && this.currentBitmap.getHeight() != 0) {
                    width = this.currentBitmap.getWidth();
                    height = this.currentBitmap.getHeight();
                }
            } else {
                width = ItemCallbacks.screenWidth;
                height = ItemCallbacks.screenHeight;
            }

            Bitmap bitmap = null;
            if (filterPanel != null) {
                Bitmap preview = filterPanel.currentBitmap;
                if (preview != null) {
                    bitmap = preview;
                }
            }
            if (bitmap != null) {
                bitmap.getWidth();
                bitmap.getHeight();

                Bitmap photo = ActivityHelper.getInstance().coverCrop(bitmap, width, height);

                photo.getWidth();
                photo.getHeight();
                photoFilter.setImageBitmap(photo);
            }
        }
    }

    /**
     * Overlay-layer version of refreshFilmyPreview, drawing the cropped overlay bitmap into
     * photoOverlay with the same size rules.
     */
    public final void refreshOverlayPreview() {
        if (overlayPanel != null) {
            int width = photoMode == PhotoMode.PHOTO_EDITOR ? this.currentBitmap.getWidth() : ItemCallbacks.screenWidth;
            int height = photoMode == PhotoMode.PHOTO_EDITOR ? currentBitmap.getHeight() : ItemCallbacks.screenWidth;
            if (photoMode == PhotoMode.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmap = overlayPanel.currentBitmap;
            if (bitmap != null) {
                bitmap.getWidth();
                bitmap.getHeight();

                Bitmap photo = ActivityHelper.getInstance().coverCrop(bitmap, width, height);
                photo.getWidth();
                photo.getHeight();
                photoOverlay.setImageBitmap(photo);
            }
        }
    }

    /**
     * Scratch-layer version of the same crop, shown in photoScratch.
     */
    public final void refreshScratchPreview() {
        if (scratchPanel != null) {
            int width = photoMode == PhotoMode.PHOTO_EDITOR ? this.currentBitmap.getWidth() : ItemCallbacks.screenWidth;
            int height = photoMode == PhotoMode.PHOTO_EDITOR ? currentBitmap.getHeight() : ItemCallbacks.screenWidth;
            if (photoMode == PhotoMode.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmap = scratchPanel.currentBitmap;
            if (bitmap != null) {
                bitmap.getWidth();
                bitmap.getHeight();

                Bitmap photo = ActivityHelper.getInstance().coverCrop(bitmap, width, height);
                photo.getWidth();
                photo.getHeight();
                photoScratch.setImageBitmap(photo);
            }
        }
    }

    /**
     * Starts saving to a new JPEG in AppConstants.photoDir named "Picture" plus the current
     * millisecond time. Editor mode uses ApplyFilterTask; the other modes first capture collage
     * bitmaps and then run SaveCollageTask.
     */
    public final void saveImage() {
        String path = AppConstants.photoDir + "Picture" + System.currentTimeMillis() + ".jpg";
        if (photoMode == PhotoMode.PHOTO_EDITOR) {
            ActivityHelper.getInstance().showProgress(this);
            // The task result goes to TaskCollector, so onDestroy can cancel a save that is still
            // running.
            ActivityHelper.getInstance().runAsync(new ApplyFilterTask(this, path), new TaskCollector());
        }
        else
        {
            Bitmap[] bitmaps = new Bitmap[1];

            if (photoMode == PhotoMode.PHOTO_COLLAGE)
            {
                // The border layer is captured separately from the collage content, so both scales
                // are remembered before it is hidden.
                savedScaleX = managerCollage.getViewBorder().getScaleX();
                savedScaleY = managerCollage.getViewBorder().getScaleY();

                // Setting scaleX to 0 collapses the border, so rootCollage is captured without it.
                // The scale is then restored before the border view is captured on its own.
                managerCollage.getViewBorder().setScaleX(0.0F);
                collageBitmapMain = BitmapUtil.viewToBitmap(rootCollage);
                managerCollage.getViewBorder().setScaleX(savedScaleX);
                collageBorderBitmap = BitmapUtil.viewToBitmap(managerCollage.getViewBorder());
            }
            ActivityHelper.getInstance().showProgress(this);
            ActivityHelper.getInstance().runAsync(new SaveCollageTask(this, bitmaps, path), new TaskCollector());
        }
    }

    /**
     * Opens the text dialog. With editingText set and both a style and a view given, the fields
     * are filled from that sticker; otherwise the dialog starts blank in white. The callback later
     * applies the result to a sticker in relativeStickerContainer.
     */
    public final void showTextDialog(TextStyle style, TextStickerView textView)
    {
        DialogInputText textDialog = new DialogInputText(this, new TextInputCallback() {
            @Override
            public void onTextDone(TextStyle newStyle) {
                // Apply: the edited text sticker takes the new style, or a new one is added.
                if (newStyle == null || TextUtils.isEmpty(newStyle.fontName)) {
                    return;
                }
                // The sticker being edited is reused; otherwise a new TextStickerView is created.
                TextStickerView target = editingText && textView != null ? textView : new TextStickerView(PhotoEditorActivity.this);
                target.setTextInfo(newStyle);
                // Only a sticker without a parent is added, so an edited sticker is not added
                // twice. Its touchCallback routes touches back to onTouchUp and onDoubleTap.
                if (target.getParent() == null) {
                    target.touchCallback = PhotoEditorActivity.this;
                    relativeStickerContainer.addView(target);
                }
                // Hides every border and then shows the border on this sticker alone, so the
                // changed sticker is the selected one. canExit is cleared so back asks before
                // discarding.
                hideAllBorders();
                target.setBorderVisibility(true);
                editingText = false;
                canExit = false;
            }
        });

        if (editingText && style != null && textView != null) {
            textDialog.show();
            TextView input = textDialog.edtInput;
            if (input != null) {
                input.setCursorVisible(true);
            }

            // In this code the text colour is read from style.size and the background colour from
            // style.spanFlags; the dialog's swatches, fields and input use that mapping.
            textDialog.viewColor.setBackgroundColor(style.size);
            textDialog.viewColorBg.setBackgroundColor(style.spanFlags);
            textDialog.textStyle = style.startIndex;
            textDialog.textAlign = style.endIndex;
            textDialog.text = style.fontName;
            textDialog.textFlags = style.spanFlags;
            textDialog.textColor = style.size;
            textDialog.textTypeface = style.typeface;
            textDialog.edtInput.setTextColor(textDialog.textColor);
            textDialog.edtInput.setBackgroundColor(textDialog.textFlags);
            textDialog.edtInput.setText(textDialog.text);
            textDialog.edtInput.setTypeface(textDialog.textTypeface);
            // textStyle 1, 2 and 3 rebuild the text as HTML wrapped in b, i or u tags. 4 adds the
            // strike-through paint flag to the plain text set just above. Any other value keeps
            // the plain text.
            if (textDialog.textStyle == 1) {
                textDialog.edtInput.setText(Html.fromHtml("<b>" + textDialog.text + "</b>"));
            } else if (textDialog.textStyle == 2) {
                textDialog.edtInput.setText(Html.fromHtml("<i>" + textDialog.text + "</i>"));
            } else if (textDialog.textStyle == 3) {
                textDialog.edtInput.setText(Html.fromHtml("<u>" + textDialog.text + "</u>"));
            } else if (textDialog.textStyle == 4) {
                TextView strikeInput = textDialog.edtInput;
                strikeInput.setPaintFlags(strikeInput.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                textDialog.edtInput.setText(textDialog.text);
            }

            // textAlign 1 aligns left, 0 centres and 2 aligns right, all vertically centred. Other
            // values keep the current gravity.
            if (textDialog.textAlign == 1) {
                textDialog.edtInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else if (textDialog.textAlign == 0) {
                textDialog.edtInput.setGravity(Gravity.CENTER);
            } else if (textDialog.textAlign == 2) {
                textDialog.edtInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        }
        else
        {
            // New text: white swatches, empty input, and paint flags and typeface reset, so styles
            // from an earlier edit do not carry over.
            textDialog.show();
            textDialog.viewColor.setBackgroundColor(Color.WHITE);
            textDialog.viewColorBg.setBackgroundColor(Color.WHITE);
            textDialog.edtInput.setText("");

            textDialog.applyTypeface();
            TextView input = textDialog.edtInput;
            // Clears the strike-through and underline paint bits left from a previous edit.
            input.setPaintFlags(input.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            textDialog.resetPaintFlags();
            input = textDialog.edtInput;
            input.setPaintFlags(input.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            if (textDialog.edtInput != null) {
                textDialog.edtInput.setCursorVisible(true);
            }
        }

        // Switches the sticker tool bar to the text title. stickerTools must already exist, which
        // holds only after onCreate's onFinish.
        stickerTools.toolType = 2;
        stickerTools.tvTitle.setText(R.string.pc_text_tool_text);
    }

    /**
     * Called with false, it scales the filmy placeholder to the current image size (editor mode)
     * or to the zoom layout's explicit size and shows it. Called with true, it only makes the
     * layer visible and marks the work unsaved.
     */
    public final void showFilmyPreview(boolean show) {
        if (this.photoFilmy != null && !show) {
            Bitmap bitmap;
            if (photoMode == PhotoMode.PHOTO_EDITOR) {
                bitmap = filmyPanel.placeholderBitmap;
                int width = this.currentBitmap.getWidth();
                int height = this.currentBitmap.getHeight();
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } else {
                bitmap = filmyPanel.placeholderBitmap;
                // Relies on setZoomSize having given layoutZoom an explicit pixel size;
                // Bitmap.createScaledBitmap rejects widths or heights of 0 or less.
                ViewGroup.LayoutParams parent = layoutZoom.getLayoutParams();
                int width = parent.width;
                ViewGroup.LayoutParams parentHeight = layoutZoom.getLayoutParams();
                int height = parentHeight.height;

                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }

            if (bitmap != null) {
                this.photoFilmy.setImageBitmap(bitmap);
                this.photoFilmy.setVisibility(View.VISIBLE);
            }
        } else {
            this.canExit = false;
            this.photoFilmy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filter version of the same logic. It also checks for a null panel or placeholder, and it
     * makes the layer visible even when there is no placeholder to show.
     */
    public final void showFilterPreview(boolean show)
    {
        if (photoFilter != null && !show) {

            Bitmap bitmap = null;
            if (filterPanel != null)
            {
                if (filterPanel.placeholderBitmap != null)
                {
                    if (photoMode == PhotoMode.PHOTO_EDITOR) {

                        bitmap = filterPanel.placeholderBitmap;
                        int width = currentBitmap.getWidth();
                        int height = currentBitmap.getHeight();
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    } else {

                        bitmap = filterPanel.placeholderBitmap;
                        ViewGroup.LayoutParams parent = layoutZoom.getLayoutParams();
                        int width = parent.width;
                        ViewGroup.LayoutParams parentHeight = layoutZoom.getLayoutParams();
                        int height = parentHeight.height;

                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                }
            }

            if (bitmap != null)
            {
                this.photoFilter.setImageBitmap(bitmap);
            }
            this.photoFilter.setVisibility(View.VISIBLE);
        } else {
            this.canExit = false;
            this.photoFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overlay version: shows photoOverlay scaled to the image or zoom size, and makes it visible
     * only when a bitmap was produced.
     */
    public final void showOverlayPreview(boolean show)
    {
        if (photoOverlay != null && !show) {

            Bitmap bitmap;
            if (photoMode == PhotoMode.PHOTO_EDITOR) {

                bitmap = overlayPanel.placeholderBitmap;
                int width = currentBitmap.getWidth();
                int height = currentBitmap.getHeight();
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } else {

                bitmap = overlayPanel.placeholderBitmap;
                ViewGroup.LayoutParams parent = layoutZoom.getLayoutParams();
                int width = parent.width;
                ViewGroup.LayoutParams parentHeight = layoutZoom.getLayoutParams();
                int height = parentHeight.height;

                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }

            if (bitmap != null)
            {
                this.photoOverlay.setImageBitmap(bitmap);
                this.photoOverlay.setVisibility(View.VISIBLE);
            }
        } else {
            this.canExit = false;
            this.photoOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scratch version of the same placeholder display for photoScratch.
     */
    public final void showScratchPreview(boolean show)
    {
        if (photoScratch != null && !show) {

            Bitmap bitmap;
            if (photoMode == PhotoMode.PHOTO_EDITOR) {

                bitmap = scratchPanel.placeholderBitmap;
                int width = currentBitmap.getWidth();
                int height = currentBitmap.getHeight();
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } else {

                bitmap = scratchPanel.placeholderBitmap;
                ViewGroup.LayoutParams parent = layoutZoom.getLayoutParams();
                int width = parent.width;
                ViewGroup.LayoutParams parentHeight = layoutZoom.getLayoutParams();
                int height = parentHeight.height;

                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }

            if (bitmap != null)
            {
                this.photoScratch.setImageBitmap(bitmap);
                this.photoScratch.setVisibility(View.VISIBLE);
            }
        } else {
            this.canExit = false;
            this.photoScratch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the zoomed child back to scale 1 with no translation, and clears ZoomLayout's stored
     * scale and offsets so the next gesture starts from that state. The sticker view is told the
     * scale is 1 as well, so it matches the view.
     */
    public final void resetZoom()
    {
        ZoomLayout container = layoutZoom;
        View zoomView = container.getChildAt(0);
        zoomView.setScaleX(1.0F);
        zoomView.setScaleY(1.0F);
        zoomView.setTranslationX(-0.0F);
        zoomView.setTranslationY(-0.0F);
        container.setLastScale(1.0F);
        container.dx = -0.0F;
        container.dy = 0.0F;
        container.prevDx = -0.0F;
        container.prevDy = 0.0F;
        stickerView.setZoomLayoutScale(1.0F);
    }

    /**
     * Passes View.VISIBLE (0) or View.GONE (8) to the top tool bar.
     */
    public final void setBottomVisibility(boolean isShow)
    {
        topTools.setToolsVisibility(isShow ? 0 : 8);
    }

    /**
     * Decodes the image at path, keeps it as originalBitmap, and posts a masking-dependent step
     * that places it. It then applies the collage grid chosen through FrameCategoryAdapter. It
     * does nothing while canLoad is false.
     */
    public final void loadPhotoFile(String path)
    {
        if (canLoad) {
            ActivityHelper helper = ActivityHelper.getInstance();
            Objects.requireNonNull(helper);
            helper.post(new ShowProgressTask(helper, this, "Please wait..."));
            canLoad = true;

            // decodeFile returns null for an unreadable file, and that null is what originalBitmap
            // and the posted step receive.
            Bitmap bmp = BitmapFactory.decodeFile((new File(path)).getPath());
            originalBitmap = bmp;
            // Masking mode derives a height from the stored ratio, which must have the form "a:b";
            // any other stored value makes Integer.parseInt throw.
            if (PrefsHelper.getString("is_masking", "").equals("True")) {
                int defaultValue = AppConstants2.defaultValue;
                String ratio = "3:4";
                String savedRatio = PrefsHelper.getString("ratio", "3:4");
                if (!savedRatio.equals("")) {
                    ratio = savedRatio;
                }

                int ratioWidth;
                int ratioHeight;
                int baseWidth;
                if (ratio.equals("9:16")) {
                    String[] parts = ratio.split(":");
                    ratioWidth = Integer.parseInt(parts[0]);
                    ratioHeight = Integer.parseInt(parts[1]);
                    baseWidth = 810;
                } else if (ratio.equals("16:7")) {
                    String[] parts = ratio.split(":");
                    ratioWidth = Integer.parseInt(parts[0]);
                    ratioHeight = Integer.parseInt(parts[1]);
                    baseWidth = 821;
                } else {
                    String[] parts = ratio.split(":");
                    ratioWidth = Integer.parseInt(parts[0]);
                    ratioHeight = Integer.parseInt(parts[1]);
                    baseWidth = 1080;
                }
                // Integer division truncates before the multiply: 3:4 gives 1080/3*4 = 1440, 9:16
                // gives 810/9*16 = 1440, and 16:7 gives 821/16*7 = 51*7 = 357.
                int targetHeight = baseWidth / ratioWidth * ratioHeight;

                ActivityHelper.getInstance().post(new CollageRatioTask(this, ratio, bmp, targetHeight));
            } else {
                // A masking value of "False" and any other value post two different apply tasks.
                if (PrefsHelper.getString("is_masking", "").equals("False")) {
                    helper = ActivityHelper.getInstance();
                    helper.post(new CollageApplyTask(this, bmp));
                } else {
                    helper = ActivityHelper.getInstance();
                    helper.post(new CollageApplyTask2(this, bmp));
                }
            }

            // Saves the old grid and index so the fallback branch can skip work that has not
            // changed.
            final int previousIndex = this.imageIndex;
            final int previousGrid = this.gridStyle;
            gridStyle = FrameCategoryAdapter.collageNum;
            imageIndex = FrameCategoryAdapter.collageType;
            if (PrefsHelper.getString("is_masking", "").equals("True")) {
                managerCollage.applyGrid(gridStyle, imageIndex);
            } else if (PrefsHelper.getString("is_masking", "").equals("False")) {
                managerCollage.applyGrid(gridStyle, imageIndex);
                managerCollage.selectImage(imageIndex);
            } else {
                // Outside the True and False cases, only what changed is reapplied: a new grid
                // reruns applyGrid, and a new index reselects the image.
                if (previousIndex == imageIndex && previousGrid == gridStyle) {
                    return;
                }
                if (previousGrid != gridStyle) {
                    managerCollage.applyGrid(gridStyle, imageIndex);
                }
                if (previousIndex == imageIndex) {
                    return;
                }
                managerCollage.selectImage(imageIndex);
            }
        }
    }

    /**
     * Handles the screens this activity starts. 101 is the image picker, 103 a blurred file, 111 a
     * cropped file, 109 a chosen sticker and 112 a filtered file. Each replacement marks the work
     * unsaved and resets the zoom.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result skips straight to the reset below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 101: {
                // Takes the path of the first picked item only, since the picker allows one
                // selection.
                String path = ((ImageItem) data.getParcelableArrayListExtra("ImagePickerImages").get(0)).path;
                canExit = false;
                // In editor mode the picked photo goes through loadEditorImage's scaled-copy path,
                // the filter panel is reset and the tools are hidden.
                if (photoMode == PhotoMode.PHOTO_EDITOR) {
                    photoPath = path;
                    modified = false;
                    if (filterPanel != null) {
                        filterPanel.reset();
                    }
                    loadEditorImage(photoPath, true);
                    resetZoom();
                    setToolsVisible(false);
                } else if (photoMode == PhotoMode.PHOTO_FRAME)
                {
                    framePathName = path;
                    if (managerCollage.selectedImage != null) {
                        Bitmap bitmap = managerCollage.loadBitmap(path);
                        if (bitmap != null) {
                            managerCollage.selectedImage.setImageBitmap(bitmap);
                        }
                    }
                } else if (photoMode == PhotoMode.PHOTO_COLLAGE) {
                    // A pending collage update replaces the image on a background task; otherwise
                    // the selected cell is updated in place.
                    if (awaitingCollageUpdate) {
                        awaitingCollageUpdate = false;
                        ActivityHelper.getInstance().showProgress(this);
                        ActivityHelper.getInstance().runAsync(new ReplaceCollageImageTask(this, path), new TaskCollector());
                    } else if (managerCollage.selectedImage != null) {
                        Bitmap pathBitmap = managerCollage.loadBitmap(path);
                        if (pathBitmap != null) {
                            managerCollage.selectedImage.setImageBitmap(pathBitmap);
                        }
                    }
                }
                break;
            }
            // Blurred, cropped and filtered results are files that are already processed, so
            // loadEditorImage decodes them directly with EXIF rotation and no scaled copy.
            case 103:
                canExit = false;
                modified = false;
                if (filterPanel != null) {
                    filterPanel.reset();
                }
                photoPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
                loadEditorImage(photoPath, false);
                resetZoom();
                break;
            case 111:
                canExit = false;
                modified = false;
                photoPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
                loadEditorImage(photoPath, false);
                resetZoom();
                break;
            case 109:
                if (data != null) {
                    String stickerPath = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
                    stickerPath.contains("Tattoo");
                    // The sticker file is decoded at full size. A null decode adds no sticker but
                    // still marks the work unsaved.
                    Bitmap bitmap = BitmapFactory.decodeFile(stickerPath);

                    if (bitmap != null) {
                        if (stickerTools != null) {
                            stickerTools.toolType = 1;
                            stickerTools.tvTitle.setText(R.string.pc_text_tool_sticker);
                        }
                        // Each chosen sticker becomes a new ImageStickerView with its border shown
                        // and this activity as its touch callback.
                        ImageStickerView container = new ImageStickerView(this);
                        container.setMainImageBitmap(bitmap);
                        container.touchCallback = this;
                        container.setBorderVisibility(true);
                        relativeStickerContainer.addView(container);
                        resetZoom();
                    }
                    canExit = false;
                }
                break;
            case 112:
                canExit = false;
                photoPath = data.getStringExtra("PHOTO_APPLY_FILTER_PATH");
                loadEditorImage(photoPath, false);
                modified = false;
                resetZoom();
                break;
            default:
                break;
            }
        }
        // Cleared after every result, cancelled ones included, so a stale flag cannot redirect a
        // later pick.
        awaitingCollageUpdate = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes at most one thing per press, checked in this order: the pinch tutorial, the sticker
     * tools, then the background, border, frame, bottom tools, layout, filter, overlay, scratch
     * and filmy panels. Only when none is open does it exit, or ask first when there is unsaved
     * work.
     */
    @Override
    public final void onBackPressed() {

        if (photoTutZoom.isShown())
        {
            this.photoTutZoom.hide();
            return;
        }

        // The sticker tools consume the back press while they are open
        if (stickerTools == null || stickerTools.isShowing() && stickerTools.handleBack()) {
            // While stickerTools is still null (before onCreate's onFinish has run) a back press
            // is swallowed.
            return;
        }

        boolean success;
        if (backgroundPanel != null) {
            success = false;
            if (backgroundPanel.layoutBackground.isShown()) {
                backgroundPanel.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (borderPanel != null) {
            success = false;
            if (borderPanel.layoutBorder.getVisibility() == View.VISIBLE) {
                borderPanel.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (framePanel != null) {
            success = false;
            if (framePanel.layoutListFrame.getVisibility() == View.VISIBLE) {
                // Before the frame list closes, the bitmap is restored: mode 1 shows the working
                // bitmap when the "framechange" flag is set, otherwise mode 3 reloads the frame
                // file.
                if (PrefsHelper.getBoolean("framechange", false)) {
                    framePanel.activity.loadBitmapForMode(1);
                } else {
                    framePanel.activity.loadBitmapForMode(3);
                }
                framePanel.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (bottomTools != null) {
            success = false;
            if (bottomTools.layoutTools.getVisibility() == View.VISIBLE) {
                bottomTools.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (layoutPanel != null) {
            success = false;
            if (layoutPanel.layoutListLayout.getVisibility() == View.VISIBLE) {
                layoutPanel.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (filterPanel != null) {
            success = false;
            if (filterPanel.layoutListFilter.getVisibility() == View.VISIBLE) {
                filterPanel.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (overlayPanel != null) {
            success = false;
            if (overlayPanel.layoutListOverlay.getVisibility() == View.VISIBLE) {
                overlayPanel.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (scratchPanel != null) {
            success = false;
            if (scratchPanel.layoutListScratch.getVisibility() == View.VISIBLE) {
                scratchPanel.closePanel();
                success = true;
            }

            if (success) {
                return;
            }
        }

        if (filmyPanel != null) {
            success = false;
            if (filmyPanel.layoutListFilmy.getVisibility() == View.VISIBLE) {
                // The filmy panel closes through cancelEdit rather than closePanel.
                filmyPanel.cancelEdit();
                success = true;
            }

            if (success) {
                return;
            }
        }

        // Exit confirmation
        if (canExit) {
            // With nothing unsaved the activity finishes directly; a second press while it is
            // already finishing does nothing.
            if (!isFinishing()) {
                finish();
                return;
            }
            else if (isFinishing())
            {
                return;
            }
        }
        else if (isFinishing())
        {
            return;
        }

        // Unsaved work that is not already finishing reaches the save, discard or cancel dialog.
        showDiscardDialog();
    }

    /**
     * Builds the full-screen discard dialog with cancel, discard and save buttons, and shows it
     * only while the activity is not finishing.
     */
    public final void showDiscardDialog() {

        if (!this.isFinishing())
        {
            Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.dialog_discard);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Keeps the navigation bar hidden in immersive sticky mode while the dialog is up.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so the system back key does not dismiss it; the dialog's own views
            // decide how it closes.
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.txtmsg)).setText(getResources().getString(R.string.pc_message_confirm_save));
            Button cancel = (Button) dialog.findViewById(R.id.btncancel);
            Button discard = (Button) dialog.findViewById(R.id.btndiscard);
            Button save = (Button) dialog.findViewById(R.id.btnsave);
            RelativeLayout back = (RelativeLayout) dialog.findViewById(R.id.relativeBackgroundDialog);
            LinearLayout container = (LinearLayout) dialog.findViewById(R.id.linearDialog);
            back.setOnClickListener(new DialogDismissListener(dialog, 3));
            // The inner card gets a do-nothing listener, so taps on it are consumed and do not
            // reach the background view's dismiss listener.
            container.setOnClickListener(NoOpClickListener.INSTANCE);
            ActivityHelper.setPressAnimation(this, cancel);
            ActivityHelper.setPressAnimation(this, discard);
            ActivityHelper.setPressAnimation(this, save);
            cancel.setOnClickListener(new DialogDismissListener2(dialog, 2));
            discard.setOnClickListener(new DialogClickListener(this, dialog, 1));
            save.setOnClickListener(new PrivacyDialogClickListener(this, dialog, 3));
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(watermarkReceiver);
        Iterator<LoadResult> iterator = asyncTasks.iterator();

        while (iterator.hasNext()) {
            // Each LoadResult is held as an AsyncTask here, so every entry collected by
            // TaskCollector can be cancelled with interruption.
            AsyncTask task = iterator.next();
            if (task != null) {
                task.cancel(true);
            }
        }

        asyncTasks.clear();
        if (filterPanel != null) {
            AsyncTask task = filterPanel.task;
            if (task != null) {
                task.cancel(true);
                filterPanel.task = null;
            }
        }

        if (overlayPanel != null) {
            AsyncTask task = overlayPanel.task;
            if (task != null) {
                task.cancel(true);
                overlayPanel.task = null;
            }
        }

        if (scratchPanel != null) {
            AsyncTask task = scratchPanel.task;
            if (task != null) {
                task.cancel(true);
                scratchPanel.task = null;
            }
        }

        if (filmyPanel != null) {
            AsyncTask task = filmyPanel.task;
            if (task != null) {
                task.cancel(true);
                filmyPanel.task = null;
            }
        }

        if (layoutPanel != null) {
            AsyncTask task = layoutPanel.task;
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /**
     * Opens the online sticker library under request code 109, whose result onActivityResult turns
     * into an image sticker. Nothing happens without a network connection.
     */
    public final void openStickerList() {
        this.hideAllBorders();
        if (NetworkUtils.isConnected()) {
            // The intent and its fixed extras are built only once. The first-tab extra is added
            // only in sort-tab mode.
            if (this.stickerIntent == null) {
                Intent intent = new Intent(this, StickerActivityLibSticker.class);
                this.stickerIntent = intent;
                intent.putExtra("IS_SORT_TAB", isSortTab);
                stickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
                HashMap<String, Integer> defaultIds = new HashMap<>();
                Integer one = 1;
                defaultIds.put("CATFACE_REQUEST_LIST_PHOTO_FRAME", one);
                defaultIds.put("CATFACE_REQUEST_LIST_BACKGROUND", one);
                defaultIds.put("CATFACE_REQUEST_LIST_APP_MENU_LEFT", one);
                defaultIds.put("CATFACE_REQUEST_CHECK_UPDATE_APP", one);
                defaultIds.put("CATFACE_REQUEST_MORE_APP_SUGGEST", one);
                defaultIds.put("CATFACE_REQUEST_MORE_APP_FULL", one);
                defaultIds.put("CATFACE_REQUEST_LIST_STICKER", one);
                defaultIds.put("CATFACE_REQUEST_NAVIGATE_AD", one);
                stickerIntent.putExtra("DEFAULT_ID", defaultIds);
                stickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
                stickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", AppConstants.frameColors);
                if (isSortTab) {
                    stickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTab);
                }
            }

            // The saved page index is read again on every open, so the library returns to the last
            // page shown.
            stickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", PrefsHelper.getInt("STICKER_INDEX_PAGE", 0));
            startActivityForResult(stickerIntent, 109);
        }
    }

    /**
     * Shows the frame bitmap and sizes every layer to it. With masking on, the bitmap's own size
     * is used; otherwise it is fitted to the screen width and capped at the frame view height. The
     * size is then copied to the zoom layout, sticker view, background and, when it changed, the
     * collage manager.
     */
    public final void setFrameBitmap(Bitmap bitmap) {
        if (bitmap != null) {

            int bitmapWidth;
            int bitmapHeight;
            frameBitmap = bitmap;
            frameView.setImageBitmap(bitmap);

            // With masking on, the bitmap's natural pixel size is used unchanged.
            if (PrefsHelper.getString("is_masking", "").equals("True")) {
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
            } else if (PrefsHelper.getString("is_masking", "").equals("False")) {
                // Example: screen width 1080 and bitmap 800x1200 give height 1620. With a 1400
                // frame view that is capped to 1400 and the width becomes 800*1400/1200 = 933. A
                // frame view height of 0 disables the cap.
                bitmapWidth = ItemCallbacks.screenWidth;
                bitmapHeight = bitmap.getHeight() * bitmapWidth / bitmap.getWidth();
                if (bitmapHeight > frameView.getHeightFrameView() && frameView.getHeightFrameView() != 0) {
                    bitmapHeight = frameView.getHeightFrameView();
                    bitmapWidth = bitmap.getWidth() * bitmapHeight / bitmap.getHeight();
                }
            }
            else
            {
                bitmapWidth = ItemCallbacks.screenWidth;
                bitmapHeight = bitmap.getHeight() * bitmapWidth / bitmap.getWidth();
                if (bitmapHeight > frameView.getHeightFrameView() && frameView.getHeightFrameView() != 0) {
                    bitmapHeight = frameView.getHeightFrameView();
                    bitmapWidth = bitmap.getWidth() * bitmapHeight / bitmap.getHeight();
                }
            }

            setZoomSize(bitmapWidth, bitmapHeight);
            if (stickerView != null) {
                stickerView.getLayoutParams().width = bitmapWidth;
                stickerView.getLayoutParams().height = bitmapHeight;
            }

            setBackgroundSize(bitmapWidth, bitmapHeight);
            frameWidth = bitmapWidth;
            frameHeight = bitmapHeight;
            // The filter preview is recropped because its frame-mode target size has just changed.
            refreshFilterPreview();

            ManagerCollage collage = this.managerCollage;
            // The collage is laid out again, with a new tile pattern and its current style, only
            // when the size actually differs.
            if (collage.collageWidth != (float) bitmapWidth || collage.collageHeight != bitmapHeight) {
                collage.collageWidth = (float) bitmapWidth;
                collage.collageHeight = (float) bitmapHeight;
                collage.getLayoutParams().width = bitmapWidth;
                collage.getLayoutParams().height = bitmapHeight;
                collage.collageWidth = (float) bitmapWidth;
                collage.collageHeight = (float) bitmapHeight;
                collage.tilePattern = new TilePattern((float) bitmapWidth, (float) bitmapHeight, 0);
                collage.applyStyle(collage.currentStyle);
            }

            // Closes the progress indicator that loading showed.
            ActivityHelper.getInstance().dismissProgress();
        }
    }

    /**
     * Writes a downsampled, EXIF-rotated JPEG copy of sourcePath to targetPath at quality 85,
     * bounded by the screen metrics. When the bounds cannot be read (height 0) or the screen width
     * is 0, nothing is written. OutOfMemoryError is passed to the caller.
     */
    public final void saveScaledBitmap(String sourcePath, String targetPath) throws OutOfMemoryError {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass reads only the dimensions into options and
        // allocates no pixels.
        BitmapFactory.decodeFile(sourcePath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        DisplayMetrics metrics = ImageUtils.getScreenMetrics();
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        if (imageHeight != 0 && screenWidth != 0.0F) {
            float imageRatio = (float) imageWidth / imageHeight;
            float screenRatio = screenHeight / screenWidth;
            // The height is compared with the screen width and the width with the screen height.
            // Example: screen 1080x2340 and image 4000x3000 give ratio 1.33, below 2.17, so the
            // target becomes 1440x1080.
            if ((float) imageHeight > screenWidth || (float) imageWidth > screenHeight) {
                if (imageRatio < screenRatio) {
                    float ratio = screenWidth / (float) imageHeight;
                    imageWidth = (int) (ratio * (float) imageWidth);
                    imageHeight = (int) screenWidth;
                } else if (imageRatio > screenRatio) {
                    float ratio = screenHeight / (float) imageWidth;
                    imageHeight = (int) (ratio * (float) imageHeight);
                    imageWidth = (int) screenHeight;
                } else {
                    imageHeight = (int) screenWidth;
                    imageWidth = (int) screenHeight;
                }
            }

            int orgHeight = options.outHeight;
            int orgWidth = options.outWidth;
            int inSampleSize = 1;
            // Takes the smaller of the rounded ratios between original and target sides. For
            // 4000x3000 down to 1440x1080 both round to 3.
            if (orgHeight > imageHeight || orgWidth > imageWidth) {
                int halfHeight = Math.round((float) orgHeight / (float) imageHeight);
                int halfWidth = Math.round((float) orgWidth / (float) imageWidth);
                inSampleSize = halfHeight;
                if (halfHeight >= halfWidth) {
                    inSampleSize = halfWidth;
                }
            }

            // Raises the sample size until the sampled pixel count is at most twice the target's.
            // In the example, 12,000,000/9 = 1,333,333 is already below 3,110,400, so 3 is kept.
            while ((float) (orgWidth * orgHeight) / (float) (inSampleSize * inSampleSize) > (float) (imageWidth * imageHeight * 2)) {
                ++inSampleSize;
            }

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];

            // After this full decode, options.outWidth and outHeight describe the decoded bitmap,
            // so the scale ratios below map the decoded size onto the target.
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
            Bitmap scaledBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            float ratioX = (float) imageWidth / (float) options.outWidth;
            float ratioY = (float) imageHeight / (float) options.outHeight;
            float middleX = (float) imageWidth / 2.0F;
            float middleY = (float) imageHeight / 2.0F;
            Matrix matrix = new Matrix();
            // The bitmap is drawn centred on the target and scaled about the target's centre, so
            // it exactly fills the target bitmap.
            matrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(matrix);
            // The sampled bitmap is centred on the target and scaled about its middle by the
            // matrix.
            canvas.drawBitmap(bitmap, middleX - (float) (bitmap.getWidth() / 2), middleY - (float) (bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

            try {
                // EXIF orientation 6, 3 and 8 are rotated by 90, 180 and 270 degrees. Any other
                // value, including a missing tag read as 0, leaves the image as it is.
                int orientation = new ExifInterface(sourcePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrixExif = new Matrix();

                if (orientation == 6) {
                    matrixExif.postRotate(90.0F);
                } else if (orientation == 3) {
                    matrixExif.postRotate(180.0F);
                } else if (orientation == 8) {
                    matrixExif.postRotate(270.0F);
                }

                // Builds the rotated copy; for 90 or 270 degrees the width and height swap.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrixExif, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // try-with-resources closes the stream even when compress fails; write errors are only
            // printed.
            try (FileOutputStream fOut = new FileOutputStream(targetPath)) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads url with Glide and hands the bitmap, or null on failure, to a
     * DownloadImageListener for index. While it runs, canLoad is false, so loadPhotoFile ignores
     * calls.
     */
    public final void displayImage(String url, int index) {
        canLoad = false;
        DownloadResultHandler resultHandler = new DownloadResultHandler(this, index);
        ActivityHelper helper = ActivityHelper.getInstance();
        Objects.requireNonNull(helper);
        if (!isFinishing()) {
            // The download dialog is posted only while the activity is not finishing.
            helper.post(new ShowDownloadDialogTask(helper, this));
        }
        Logger.d("PhotoEditorActivity", "executeDownload: " + url);
        DownloadImageListener loadingListener = new DownloadImageListener(this, SharedImageViewHolder.getImageView(this, url), resultHandler, index);

        // Glide loads the bitmap at its own size; the listener gets it, or null when the load
        // fails (an empty URL fails too).
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                loadingListener.onImageLoaded(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loadingListener.onImageLoaded(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Scales while keeping the aspect ratio, with the side kept chosen by the bitmap's
     * orientation. Portrait keeps the target height: 600x900 into 1080x1440 gives 960x1440.
     * Otherwise the target width is kept: 1200x800 gives 1080x720. A null bitmap returns null.
     */
    public static Bitmap scaleBitmapKeepRatio(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return null;
        } else {
            float newWidth = targetWidth;
            float newHeight = targetHeight;
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            if (bitmapWidth < bitmapHeight) {
                newWidth = newHeight / bitmapHeight * bitmapWidth;
            } else {
                newHeight = newWidth / bitmapWidth * bitmapHeight;
            }

            // Scaling is unfiltered, and the sizes are truncated to whole pixels.
            return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, false);
        }
    }

    /**
     * Runs a TutorialZoomTask with the flag on the UI thread, so it can be called from a worker
     * thread.
     */
    public static void setLoadingState(PhotoEditorActivity activity, boolean isLoading) {
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new TutorialZoomTask(activity, isLoading));
    }

    /**
     * Sets both view scales and records X in zoomScale and in ZoomLayout's last scale, so a later
     * pinch continues from the zoomRunnable's result.
     */
    public static void applyZoomScale(PhotoEditorActivity activity, View view, float scale, float scaleY) {
        activity.zoomScale = scale;
        view.setScaleX(scale);
        view.setScaleY(scaleY);
        activity.layoutZoom.setLastScale(scale);
    }

    /**
     * Runs a ToolsUpdateTask on the UI thread. onStart passes true in editor mode and false in
     * collage and frame modes.
     */
    public static void setLoadingVisible(PhotoEditorActivity activity, boolean visible) {
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new ToolsUpdateTask(activity, visible));
    }

    /**
     * Shows the image at path. From the picker it first writes a screen-sized copy to
     * photo_main.jpg in the sticker directory and shows that. Otherwise, or when that copy runs
     * out of memory, it decodes the file itself and corrects its rotation.
     */
    public final void loadEditorImage(String path, boolean isFromCamera) {
        if (isFromCamera) {
            String photoMainPath = AppConstants.stickerDir;
            ImageUtils.makeDirs(photoMainPath);
            photoMainPath = photoMainPath + "photo_main.jpg";
            // photoPath is repointed at the copy before it is written, so later tools work from
            // the smaller file.
            this.photoPath = photoMainPath;

            try
            {
                saveScaledBitmap(path, photoMainPath);
                setCurrentImage(BitmapFactory.decodeFile(photoMainPath));
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        Bitmap bitmap = ImageUtils.rotateByExif(BitmapFactory.decodeFile(path), path);
        setCurrentImage(bitmap);
        bitmap.getByteCount();
    }

    /**
     * Empties stickerView's sticker list and releases the sticker being handled. It acts only in
     * editor mode; the text and image views in relativeStickerContainer stay.
     */
    public final void clearStickers() {
        if (photoMode == PhotoMode.PHOTO_EDITOR)
        {
            stickerView.stickers.clear();
            TransformableItem holder = stickerView.handlingSticker;
            if (holder != null) {
                holder.release();
                stickerView.handlingSticker = null;
            }

            stickerView.invalidate();
        }
    }

    /**
     * Clears the border on every text and image sticker in the container. Callers then show one
     * border again, so at most one sticker looks selected.
     */
    public final void hideAllBorders() {
        int childCount = relativeStickerContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = relativeStickerContainer.getChildAt(i);
            if (childAt instanceof TextStickerView) {
                ((TextStickerView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof ImageStickerView) {
                ((ImageStickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * Mode 1 shows the working bitmap, taken from the original when none is set. Mode 2 only
     * resets the working bitmap to the original, or to a decode of framePath, without showing it.
     * Mode 3 decodes framePath again and shows it. Other values do nothing.
     */
    public final void loadBitmapForMode(int mode) {
        Bitmap bitmap;
        if (mode == 1) {
            if (workingBitmap == null) {
                workingBitmap = originalBitmap;
            }
            bitmap = workingBitmap;
        } else if (mode == 2) {
            if (originalBitmap != null) {
                workingBitmap = originalBitmap;
            } else {
                workingBitmap = BitmapFactory.decodeFile(framePath);
            }
            return;
        } else if (mode == 3) {
            bitmap = BitmapFactory.decodeFile(framePath);
            workingBitmap = bitmap;
        } else
        {
            return;
        }

        setCollageImage(bitmap);
    }

    /**
     * Gives the collage background view the pixel size and makes it visible.
     */
    public final void setBackgroundSize(int width, int height)
    {
        viewBackgroundCollage.getLayoutParams().width = width;
        viewBackgroundCollage.getLayoutParams().height = height;
        this.viewBackgroundCollage.setVisibility(View.VISIBLE);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws. The icon is resized to 50x50
     * pixels without filtering.
     */
    public final Drawable scaleIcon(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 50, 50, false);
        return new BitmapDrawable(this.getResources(), scaled);
    }

    /**
     * Gives layoutZoom an explicit size and requests layout; the preview methods later read these
     * layout params as their target size.
     */
    public final void setZoomSize(int width, int height)
    {
        layoutZoom.getLayoutParams().width = width;
        layoutZoom.getLayoutParams().height = height;
        layoutZoom.requestLayout();
    }

    /**
     * Copies an image to the temp file on a background task with a progress indicator. The
     * permission result calls it with mode 2 or 1.
     */
    public final void pickImageToTemp(int mode, String file) {
        ActivityHelper.getInstance().showProgress(this);
        ActivityHelper.getInstance().runAsync(new PickImageTempTask(this, file, mode), new TaskCollector());
    }

    /**
     * Renders the sticker view, with its current contents, to a bitmap.
     */
    public final Bitmap captureSticker() {
        return BitmapUtil.viewToBitmap(stickerView);
    }

    /**
     * Marks the work unsaved and resets the zoom first when zoomed in, then runs RotateBitmapTask
     * with i. Its result goes to StickerAdder instead of the task list.
     */
    public final void applyFilterAsync(final int i) {
        modified = true;
        canExit = false;

        if (zoomScale > 1F)
        {
            resetZoom();
            zoomScale = 0F;
        }

        ActivityHelper.getInstance().runAsync(new RotateBitmapTask(this, i), new StickerAdder(this));
    }

    /**
     * Colours both the on-screen background view and the collage manager, so display and collage
     * state agree.
     */
    public final void setCollageBackgroundColor(int color) {
        viewBackgroundCollage.setBackgroundColor(color);
        managerCollage.setBackgroundColorCollage(color);
    }

    /**
     * With scaleAspectRatio set, the bitmap is scaled to a screen-width square and used as the
     * background. Otherwise it is tiled in both directions and the tiled view is rendered to a
     * bitmap for the collage manager.
     */
    public final void setBackgroundImage(Bitmap bitmap, boolean scaleAspectRatio) {
        canExit = false;
        if (scaleAspectRatio) {
            ActivityHelper helper = ActivityHelper.getInstance();
            int targetSize = ItemCallbacks.screenWidth;
            Bitmap scaledBitmap = helper.scaleBitmap(bitmap, targetSize, targetSize);
            managerCollage.setBackgroundBitmapCollage(scaledBitmap);
            viewBackgroundCollage.setBackground(new BitmapDrawable(getResources(), scaledBitmap));
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setTileModeY(Shader.TileMode.REPEAT);
        viewBackgroundCollage.setBackground(drawable);

        // The tile path uses the view's laid-out size. Before layout that is 0, and
        // Bitmap.createBitmap rejects a 0 width or height.
        int width = viewBackgroundCollage.getWidth();
        int height = viewBackgroundCollage.getHeight();
        Bitmap tileBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tileBitmap);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        managerCollage.setBackgroundBitmapCollage(tileBitmap);
    }

    public final void setZoomTouchEnabled(boolean enabled) {
        layoutZoom.setEnableTouch(enabled);
    }

    /**
     * Shows or hides the sticker icons and borders. When editing, it loads the current sticker's
     * drawable alpha (0 to 255) into the alpha seek bar and hides the top tools.
     */
    public final void setStickerEditMode(boolean isEdit)
    {
        setStickerIconsVisible(isEdit);
        if (isEdit) {
            TransformableItem holder = stickerView.getCurrentSticker();
            if (holder != null) {
                Drawable drawable = holder.getDrawable();
                // From KitKat on the drawable reports its own alpha; older versions read it
                // through BitmapUtil.
                int alpha = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? drawable.getAlpha() : BitmapUtil.getDrawableAlpha(drawable);
                seekBarAlphaForStickerView.setProgress(alpha);
            }
        }

        if (isEdit) {
            setBottomVisibility(false);
        }
    }

    /**
     * Opens PhotoShareActivity with the saved path on the UI thread, and sets canExit so that
     * leaving the editor no longer asks about unsaved work.
     */
    public final void openShare(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Block touches while the share screen is being started
                PhotoEditorActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                PhotoEditorActivity activity = PhotoEditorActivity.this;
                activity.canExit = true;
                Intent intent = new Intent(activity, PhotoShareActivity.class);
                intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
                activity.startActivity(intent);
                PhotoEditorActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * Shows or hides the sticker tool bar with View.VISIBLE (0) or View.GONE (8). In editor mode
     * it also runs showFilterPreview(false), which rescales the filter placeholder over the photo.
     */
    public final void setToolsVisible(boolean visible) {
        if (stickerTools != null) {
            stickerTools.setToolsVisibility(visible ? 0 : 8);
        }
        if (photoMode == PhotoMode.PHOTO_EDITOR) {
            showFilterPreview(false);
        }
    }

    /**
     * Toggles icons and borders together and redraws from any thread. The tool bar update is
     * posted as a task.
     */
    public final void setStickerIconsVisible(boolean isShow)
    {
        stickerView.setShowIcons(isShow);
        stickerView.setShowBorder(isShow);
        stickerView.postInvalidate();

        if (this.stickerTools != null) {
            Objects.requireNonNull(this.stickerTools);
            ActivityHelper.getInstance().post(new StickerVisibilityTask(this.stickerTools, isShow));
        }
    }

    /**
     * At 30 ms per step of 0.05, a zoom from 1.0 to 8.0 takes 140 steps, about 4.2 seconds.
     */
    public final void scheduleZoomStep() {
        handler.postDelayed(zoomRunnable, 30L);
    }

    /**
     * Applies a layout style in the background callback and refreshes the collage when it
     * finishes. The task result joins asyncTasks, so onDestroy can cancel it.
     */
    public final void onLayoutSelected(final int style) {
        ActivityHelper.getInstance().showProgress(this);
        ActivityHelper.getInstance().runAsync(new DownloadCallback() {
            @Override
            public final void onStart() {
                canExit = false;
                managerCollage.applyStyle(style);
            }

            @Override
            public final void onFinish() {
                ActivityHelper.getInstance().dismissProgress();
                managerCollage.refresh();
            }
        }, new ResultCallback() {
            @Override
            public final void onResult(LoadResult result) {
                asyncTasks.add(result);
            }
        });
    }

    /**
     * A click on the empty sticker area deselects every sticker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout_sticker_view) {
            hideAllBorders();
        }
    }

    /**
     * Sets up the layout, watermark, hint, banner ad and the watermark receiver, then loads the
     * mode's content in an async callback. Without extras the activity finishes at once. onStart
     * reads the extras and loads the images; onFinish builds the icons, tool bars and panels.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.pf_activity_photo_editor);
        ButterKnife.bind(this);
        asyncTasks = new ArrayList<>();
        // Clears the "framechange" flag so the back handler's frame restore starts from mode 3.
        PrefsHelper.putBoolean("isShowFullWhenActivityResult", true);
        PrefsHelper.putBoolean("framechange", false);
        photoMode = PhotoMode.PHOTO_EDITOR;
        final Bundle extras = getIntent().getExtras();
        lockScrollView = (LockableScrollView) findViewById(R.id.lockscroll_view);
        LocalBroadcastManager.getInstance(this).registerReceiver(watermarkReceiver, new IntentFilter("REMOVE_WATERMARK"));
        // With ads removed, both watermark views are hidden from the start.
        if (AdsManager.isAdsRemoved()) {
            lottieWatermarkAnimation.setVisibility(View.GONE);
            imgWatermark.setVisibility(View.GONE);
        }
        relativeWatermark.setOnClickListener(new MenuClickListener(this, 4));
        layoutRootSticker.setOnTouchListener(new StickerTouchListener());
        // The hand hint shows only on the first launch, because the flag is cleared as soon as it
        // is read.
        if (PrefsHelper.getBoolean("ISSHOW", true)) {
            PrefsHelper.putBoolean("ISSHOW", false);
            hint_ly.setVisibility(View.VISIBLE);
            anim_hint.setAnimation(R.raw.hand_lottie);
            anim_hint.setRepeatCount(LottieDrawable.INFINITE);
            anim_hint.playAnimation();
            hint_ly_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoEditorActivity.this.hint_ly.getVisibility() == View.VISIBLE) {
                        PhotoEditorActivity.this.hint_ly.setVisibility(View.GONE);
                    }
                }
            });
        }
        adContainer = (LinearLayout) findViewById(R.id.linear_ad);
        adShimmer = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);
        layoutRootSticker.setOnClickListener(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_slide);
        adContainer.setAnimation(animation);
        // A banner loads only when online, with ads not removed and the provider named "Google";
        // every other case hides the shimmer placeholder.
        if (NetworkUtils.isConnected() && !AdsManager.isAdsRemoved()) {
            AdConfig.init(this, false);
            if (AdConfig.adProvider.equals("Google")) {
                AdManager.loadBanner(this, adContainer, adShimmer, AdConfig.bannerPrimaryId, AdConfig.bannerSecondaryId,
                        AdConfig.bannerTertiaryId, AdConfig.adProvider, null);
            } else {
                adShimmer.setVisibility(View.GONE);
            }
        } else {
            adShimmer.setVisibility(View.GONE);
        }
        if (extras != null) {
            ActivityHelper.getInstance().showProgress(this);
            ActivityHelper.getInstance().runAsync(new DownloadCallback() {
                @Override
                public final void onStart() {
                    PhotoEditorActivity.this.firstTab = (StickerType) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    PhotoEditorActivity.this.isSortTab = extras.getBoolean("IS_SORT_TAB", false);
                    // Reads the mode from the extras. An unknown mode or a missing extra matches
                    // none of the branches, so nothing is loaded.
                    PhotoEditorActivity.this.photoMode = (PhotoMode) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
                    PhotoEditorActivity activity = PhotoEditorActivity.this;
                    PhotoMode mode = activity.photoMode;
                    // Editor mode allows leaving without a prompt, enables pinch zoom with a
                    // ZoomListener, and loads the photo through the scaled-copy path.
                    if (mode == PhotoMode.PHOTO_EDITOR) {
                        activity.canExit = true;
                        activity.setZoomTouchEnabled(true);
                        activity.gridStyle = 1;
                        activity.imageIndex = 0;
                        activity.photoPath = extras.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
                        activity.layoutZoom.setListener(activity.new ZoomListener());
                        activity.loadEditorImage(activity.photoPath, true);
                        PhotoEditorActivity.setLoadingVisible(PhotoEditorActivity.this, true);
                    } else if (mode == PhotoMode.PHOTO_COLLAGE) {
                        activity.canExit = false;
                        activity.setZoomTouchEnabled(false);
                        activity.gridStyle = extras.getInt("BUNDLE_KEY_GRID_STYLE");
                        activity.imageIndex = extras.getInt("BUNDLE_KEY_IMAGE_INDEX");
                        activity.imagePaths = extras.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");
                        activity.layoutPanel = new ListLayout(activity, activity.mainView, activity.gridStyle);
                        activity.managerCollage.init(activity, ItemCallbacks.screenWidth, activity.imagePaths, 0, 1, 1, activity);
                        activity.borderPanel = new BorderLayout(activity, activity.mainView);
                        int maxSize;
                        // A single image gets a size maximum of 200 and a half-screen-width
                        // background bitmap, and its corner controls are hidden; several images
                        // get 100.
                        if (activity.imagePaths.size() == 1) {
                            maxSize = 200;
                            activity.tempBitmap = BitmapFactory.decodeFile(activity.imagePaths.get(0));
                            ActivityHelper helper = ActivityHelper.getInstance();
                            int halfWidth = ItemCallbacks.screenWidth / 2;
                            activity.tempBitmap = helper.scaleBitmap(activity.tempBitmap, halfWidth, halfWidth);
                            activity.borderPanel.layoutBorderCorner.setVisibility(View.GONE);
                        } else {
                            maxSize = 100;
                        }
                        BorderLayout border = activity.borderPanel;
                        int corner = activity.managerCollage.getCorner();
                        int space = activity.managerCollage.getSpace();
                        border.seekBarCornerBorder.setProgress(corner);
                        border.seekBarSpaceBorder.setProgress(space);
                        border.seekBarSizeBorder.setProgress(100);
                        int maxProgressCorner = activity.managerCollage.getMaxProgressCorner();
                        int maxProgressSpace = activity.managerCollage.getMaxProgressSpace();
                        border.seekBarCornerBorder.setMax(maxProgressCorner);
                        border.seekBarSpaceBorder.setMax(maxProgressSpace);
                        border.seekBarSizeBorder.setMax(maxSize);
                        activity.managerCollage.getCorner();
                        activity.managerCollage.getSpace();
                        // Creating collageInit is what tells onFinish that this is collage mode.
                        activity.collageInit = activity.new CollageInit();
                        PhotoEditorActivity.setLoadingVisible(PhotoEditorActivity.this, false);
                    } else if (mode == PhotoMode.PHOTO_FRAME) {
                        activity.canExit = false;
                        activity.setZoomTouchEnabled(false);
                        activity.framePathName = extras.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
                        activity.framePath = extras.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
                        activity.folderName = extras.getString("foldername", "");
                        activity.frameNumber = extras.getString("framenumber", "");
                        activity.gridStyle = FrameCategoryAdapter.collageNum;
                        activity.imageIndex = FrameCategoryAdapter.collageType;
                        activity.runOnUiThread(new ListFrameCreationTask(activity));
                        Bitmap bitmap = BitmapFactory.decodeFile(activity.framePathName);
                        // A frame file that fails to decode posts no step, but the loading state
                        // is still updated below.
                        if (bitmap != null) {
                            ActivityHelper helper;
                            ExportStep step;
                            if (PrefsHelper.getString("is_masking", "").equals("True")) {
                                int defaultValue = AppConstants2.defaultValue;
                                String ratio = "3:4";
                                String savedRatio = PrefsHelper.getString("ratio", "3:4");
                                if (!savedRatio.equals("")) {
                                    ratio = savedRatio;
                                }
                                int ratioWidth;
                                int ratioHeight;
                                int baseWidth;
                                if (ratio.equals("9:16")) {
                                    String[] parts = ratio.split(":");
                                    ratioWidth = Integer.parseInt(parts[0]);
                                    ratioHeight = Integer.parseInt(parts[1]);
                                    baseWidth = 810;
                                } else if (ratio.equals("16:7")) {
                                    String[] parts = ratio.split(":");
                                    ratioWidth = Integer.parseInt(parts[0]);
                                    ratioHeight = Integer.parseInt(parts[1]);
                                    baseWidth = 821;
                                } else {
                                    String[] parts = ratio.split(":");
                                    ratioWidth = Integer.parseInt(parts[0]);
                                    ratioHeight = Integer.parseInt(parts[1]);
                                    baseWidth = 1080;
                                }
                                // Same integer arithmetic as loadPhotoFile: the default 3:4 gives
                                // 1080/3*4 = 1440.
                                int targetHeight = baseWidth / ratioWidth * ratioHeight;
                                helper = ActivityHelper.getInstance();
                                step = new CollageRatioTask(activity, ratio, bitmap, targetHeight);
                            } else {
                                boolean notMasking = PrefsHelper.getString("is_masking", "").equals("False");
                                helper = ActivityHelper.getInstance();
                                step = notMasking ? new CollageApplyTask(activity, bitmap) : new CollageApplyTask2(activity, bitmap);
                            }
                            helper.post(step);
                        }
                        PhotoEditorActivity.setLoadingVisible(PhotoEditorActivity.this, false);
                    }
                }

                // Runs after onStart, so every tool bar and panel built here can rely on the mode
                // and images already being set. Until this runs, back presses are ignored because
                // stickerTools is null.
                @Override
                public final void onFinish() {
                    PhotoEditorActivity activity = PhotoEditorActivity.this;
                    activity.stickerView.eventListener = activity.stickerListener;
                    // Close, scale and flip icons are shrunk to 50 pixels and given their events;
                    // the numbers passed with them are used as they stand.
                    StickerIcon closeIcon = new StickerIcon(activity.scaleIcon(ContextCompat.getDrawable(activity,
                            R.drawable.sticker_ic_close)), 0);
                    closeIcon.iconEvent = new DeleteIconEvent();
                    StickerIcon scaleIcon = new StickerIcon(activity.scaleIcon(ContextCompat.getDrawable(activity,
                            R.drawable.sticker_ic_scale)), 3);
                    scaleIcon.iconEvent = new ZoomIconEvent();
                    StickerIcon flipIcon = new StickerIcon(activity.scaleIcon(ContextCompat.getDrawable(activity,
                            R.drawable.sticker_ic_flip)), 1);
                    flipIcon.iconEvent = new FlipIconEvent();
                    activity.stickerView.setIcons(Arrays.asList(new StickerIcon[]{closeIcon, scaleIcon, flipIcon}));
                    // Stickers cannot be scaled below 1.3 times the close icon's width.
                    activity.stickerView.setMinScaleWidth(closeIcon.getIconWidth() * 1.3F);
                    activity.stickerView.setBackgroundColor(Color.TRANSPARENT);
                    StickerView constrainedView = activity.stickerView;
                    constrainedView.constrained = false;
                    constrainedView.invalidate();
                    StickerView iconsView = activity.stickerView;
                    iconsView.iconsEnabled = true;
                    iconsView.postInvalidate();
                    activity.stickerTools = new ToolsSticker(activity, activity.stickerView);
                    activity.masterBottomTools = new ToolsMasterBottom(activity);
                    activity.topTools = new ToolsTop(activity);
                    activity.bottomTools = new ToolsBottom(activity);
                    activity.filterPanel = new ListFilter(activity, activity.photoFilter);
                    activity.scratchPanel = new ListScratch(activity, activity.photoScratch);
                    activity.filmyPanel = new ListFilmy(activity, activity.photoFilmy);
                    activity.overlayPanel = new ListOverlay(activity, activity.photoOverlay);
                    // In sort-tab mode the master tool shows the chosen tab: ordinals 1 to 5 each
                    // select a specific icon and title, and any other ordinal uses the default
                    // sticker icon.
                    if (activity.isSortTab) {
                        ToolsMasterBottom masterTools = activity.masterBottomTools;
                        Objects.requireNonNull(masterTools);
                        int ordinal = activity.firstTab.ordinal();
                        int iconRes;
                        int titleRes;
                        if (ordinal == 1) {
                            iconRes = R.drawable.icon_tattoo;
                            titleRes = R.string.pc_text_tool_tattoo;
                        } else if (ordinal == 2) {
                            iconRes = R.drawable.icon_anime;
                            titleRes = R.string.pc_text_tool_anime;
                        } else if (ordinal == 3) {
                            iconRes = R.drawable.icon_ghost;
                            titleRes = R.string.pc_text_tool_ghosty;
                        } else if (ordinal == 4) {
                            iconRes = R.drawable.icon_crown;
                            titleRes = R.string.pc_text_tool_crown;
                        } else if (ordinal == 5) {
                            iconRes = R.drawable.icon_six_pack;
                            titleRes = R.string.pc_text_tool_six_pack;
                        } else {
                            iconRes = R.drawable.icon_cat;
                            titleRes = R.string.pc_text_tool_sticker;
                        }
                        masterTools.iconSticker.setBackgroundResource(iconRes);
                        masterTools.txtSticker.setText(masterTools.context.getString(titleRes));
                    }
                    // Collage mode: replace the frame view with the collage background
                    if (PhotoEditorActivity.this.collageInit != null) {
                        // frameView is removed and set to null, so in collage mode nothing may use
                        // it afterwards.
                        activity.mainView.removeView(activity.frameView);
                        activity.frameView = null;
                        activity.backgroundPanel = new ListBackground(activity);
                        activity.imagePaths.toString();
                        int zoomSize = ItemCallbacks.screenWidth;
                        activity.setZoomSize(zoomSize, zoomSize);
                        int backgroundSize = ItemCallbacks.screenWidth;
                        activity.setBackgroundSize(backgroundSize, backgroundSize);
                        int stickerSize = ItemCallbacks.screenWidth;
                        if (activity.stickerView != null) {
                            activity.stickerView.getLayoutParams().width = stickerSize;
                            activity.stickerView.getLayoutParams().height = stickerSize;
                        }
                        // One image becomes a scaled background and the temporary bitmap is
                        // released; several images get a white background.
                        if (activity.imagePaths.size() == 1) {
                            activity.setBackgroundImage(activity.tempBitmap, true);
                            activity.tempBitmap = null;
                        } else {
                            activity.setCollageBackgroundColor(Color.WHITE);
                        }
                    }
                    ActivityHelper.getInstance().dismissProgress();
                }
            }, new TaskCollector());
            return;
        }
        finish();
    }

    /**
     * A double tap on a text sticker reopens the dialog for the text sticker whose border is
     * showing, which is not always the view that was tapped.
     */
    @Override
    public void onDoubleTap(View view) {
        if (view instanceof TextStickerView) {

            int childCount = relativeStickerContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = relativeStickerContainer.getChildAt(i);
                if (childAt instanceof TextStickerView) {
                    TextStickerView textView = (TextStickerView) childAt;
                    // hideAllBorders runs inside the loop, so later stickers no longer show a
                    // border and at most one dialog opens.
                    if (textView.getBorderVisibility()) {
                        editingText = true;
                        hideAllBorders();
                        showTextDialog(textView.getTextInfo(), textView);
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * An empty result, from a cancelled request, returns without any prompt.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean showRationale = false;
        // Request 102 copies to ".tmp_photo.jpg" with mode 2, and request 103 to
        // ".tmp_photo_filter.jpg" with mode 1. Other request codes are ignored.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageToTemp(2, ".tmp_photo.jpg");
                return;
            }
            // Only an explicit denial goes on; any other non-granted value returns silently.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_DENIED) {
                return;
            }
            // From Android 13 the media-images permission is checked, and from Android 6 the
            // storage write permission. Below Android 6 showRationale stays false, so the settings
            // dialog follows.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (showRationale) {
                return;
            }
        } else {
            if (requestCode != 103) {
                return;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageToTemp(1, ".tmp_photo_filter.jpg");
                return;
            }
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_DENIED) {
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (showRationale) {
                return;
            }
        }
        // A denial without a rationale to show is treated as final, and the user is sent to the
        // settings dialog.
        PermissionHelper.showSettingsDialog(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    @Override
    public void onTouchDown(View view) {
    }

    @Override
    public void onTouchMove(View view) {
    }

    /**
     * Lifting a finger from a sticker selects it: every border is hidden, then this sticker's
     * border is shown.
     */
    @Override
    public void onTouchUp(View view) {
        if (view instanceof TextStickerView) {
            hideAllBorders();
            ((TextStickerView) view).setBorderVisibility(true);
        }

        if (view instanceof ImageStickerView) {
            hideAllBorders();
            ((ImageStickerView) view).setBorderVisibility(true);
        }
    }

    /**
     * Clears all selection borders and closes the sticker tools so they stay out of the saved
     * image, then either saves directly (ads removed) or after an interstitial.
     */
    public final void onSaveButtonClick() {
        this.hideAllBorders();
        managerCollage.showBorder(false);
        if (this.stickerTools.isShowing()) {
            this.setToolsVisible(false);
            this.setStickerIconsVisible(false);
        }
        // While the watermark is not removed, the static watermark replaces the animation for the
        // capture.
        if (!watermarkRemoved && !AdsManager.isAdsRemoved()) {
            lottieWatermarkAnimation.setVisibility(View.GONE);
            imgWatermark.setVisibility(View.VISIBLE);
        }

        if (AdsManager.isAdsRemoved()) {
            this.saveImage();
        }
        else
        {
            // The interstitial's delay and enabling come from preferences, with a loader time of
            // 1500 when none is saved.
            String adId = AdConfig.interstitialId;
            boolean isLoaderEnabled = PrefsHelper.getBoolean("showLoaderInAds", false);
            int loaderTime = PrefsHelper.getInt("adsLoaderTime", 1500);
            boolean isEnabled = PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false);
            AdManager.showInterstitial(this, adId, isLoaderEnabled, loaderTime, isEnabled, new SaveAdListener());
        }
    }

    /**
     * Tool 8 in collage mode deselects the collage cells, and keeps the top tools shown unless the
     * sticker tools are open. Every other tool hides the top tools.
     */
    public final synchronized void onToolSelected(int tool) {
        if (tool == 8) {
            ManagerCollage collage = this.managerCollage;
            if (collage != null && photoMode == PhotoMode.PHOTO_COLLAGE) {
                collage.showBorder(false);
                this.managerCollage.setCollageItemContainerIsSelected(null);
            }
            if (!this.stickerTools.isShowing()) {
                this.setBottomVisibility(true);
                return;
            }
        }
        this.setBottomVisibility(false);
    }

    /**
     * Posts a step that initialises the collage manager and calls setFrameBitmap. With masking on,
     * it first hands MainActivity a copy scaled to the ratio's base width, and the frame is scaled
     * to a 3:4 screen-width size. A null bitmap does nothing.
     */
    public final void setCollageImage(final Bitmap bitmap) {
        if (bitmap != null) {
            if (PrefsHelper.getString("is_masking", "").equals("True")) {
                int defaultValue = AppConstants2.defaultValue;
                String ratio = "3:4";
                String savedRatio = PrefsHelper.getString("ratio", "3:4");
                if (savedRatio != null && !savedRatio.equals("")) {
                    ratio = savedRatio;
                }

                int ratioWidth;
                int ratioHeight;
                int baseWidth;
                if (ratio.equals("9:16")) {
                    String[] parts = ratio.split(":");
                    ratioWidth = Integer.parseInt(parts[0]);
                    ratioHeight = Integer.parseInt(parts[1]);
                    baseWidth = 810;
                } else if (ratio.equals("16:7")) {
                    String[] parts = ratio.split(":");
                    ratioWidth = Integer.parseInt(parts[0]);
                    ratioHeight = Integer.parseInt(parts[1]);
                    baseWidth = 821;
                } else {
                    String[] parts = ratio.split(":");
                    ratioWidth = Integer.parseInt(parts[0]);
                    ratioHeight = Integer.parseInt(parts[1]);
                    baseWidth = 1080;
                }
                final int targetHeight = baseWidth / ratioWidth * ratioHeight;
                final String ratioName = ratio;
                ActivityHelper.getInstance().post(new ExportStep() {
                    @Override
                    public final void execute() {
                        // The base width follows the ratio: 810 for 9:16, 821 for 16:7, otherwise
                        // 1080, and the height is the one computed above.
                        if (ratioName.equals("9:16")) {
                            (new MainActivity()).setBitmap(scaleBitmapKeepRatio(bitmap, 810, targetHeight));
                        } else if (ratioName.equals("16:7")) {
                            (new MainActivity()).setBitmap(scaleBitmapKeepRatio(bitmap, 821, targetHeight));
                        } else {
                            (new MainActivity()).setBitmap(scaleBitmapKeepRatio(bitmap, 1080, targetHeight));
                        }

                        managerCollage.init(PhotoEditorActivity.this, ItemCallbacks.screenWidth, imagePaths, gridStyle, imageIndex, 2, PhotoEditorActivity.this);
                        int width = ItemCallbacks.screenWidth;
                        // With integer division, width 1080 gives 1080/3*4 = 1440, a 3:4 target
                        // for scaleBitmapKeepRatio.
                        setFrameBitmap(scaleBitmapKeepRatio(bitmap, width, width / 3 * 4));
                    }
                });
            } else {
                ActivityHelper helper;
                ExportStep step;
                // The False branch and the fallback post identical steps.
                if (PrefsHelper.getString("is_masking", "").equals("False")) {
                    helper = ActivityHelper.getInstance();
                    step = new ExportStep() {
                        @Override
                        public final void execute() {
                            managerCollage.init(PhotoEditorActivity.this, ItemCallbacks.screenWidth, imagePaths, gridStyle, imageIndex, 2, PhotoEditorActivity.this);
                            setFrameBitmap(bitmap);
                        }
                    };
                } else {
                    helper = ActivityHelper.getInstance();
                    step = new ExportStep() {
                        @Override
                        public final void execute() {
                            managerCollage.init(PhotoEditorActivity.this, ItemCallbacks.screenWidth, imagePaths, gridStyle, imageIndex, 2, PhotoEditorActivity.this);
                            setFrameBitmap(bitmap);
                        }
                    };
                }

                helper.post(step);
            }
        }
    }

    /**
     * Stores the bitmap and posts MainImageUpdater, which shows it and refreshes the filter
     * preview.
     */
    public final void setCurrentImage(Bitmap bitmap) {
        this.currentBitmap = bitmap;
        ActivityHelper.getInstance().post(new MainImageUpdater());
    }

    /**
     * On touch down on the sticker area every border is cleared. Returning false lets the same
     * touch go on to the click listener set in onCreate.
     */
    public final class StickerTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideAllBorders();
            }
            return false;
        }
    }

    /**
     * After a completed interstitial the next one is preloaded and the save starts. onFailed is
     * empty, so saving happens only through onComplete.
     */
    public final class SaveAdListener implements AdManager.AdCallback {
        @Override
        public final void onComplete() {
            AdManager.loadInterstitial(PhotoEditorActivity.this, AdConfig.interstitialPrimaryId, AdConfig.interstitialSecondaryId,
                    AdConfig.interstitialTertiaryId, AdConfig.interstitialFallbackId);
            PhotoEditorActivity.this.saveImage();
        }

        @Override
        public final void onFailed() {
        }
    }

    /**
     * Assigned to stickerView as its event listener in onCreate's onFinish.
     */
    public final class StickerEventListener implements StickerView.OnStickerListener {
    }

    /**
     * Shows currentBitmap in photoMain and recrops the filter preview, which depends on that
     * bitmap's size in editor mode.
     */
    public final class MainImageUpdater implements ExportStep {
        @Override
        public final void execute() {
            photoMain.setImageBitmap(currentBitmap);
            if (filterPanel != null) {
                refreshFilterPreview();
            }
        }
    }

    /**
     * Installed on layoutZoom only in editor mode, the only mode with pinch zoom enabled.
     */
    public final class ZoomListener implements OnZoomListener {
    }

    /**
     * An instance exists only after the collage branch of onStart, and onFinish uses that to apply
     * collage-only setup.
     */
    public final class CollageInit {
    }

    /**
     * Collects task results into asyncTasks, so onDestroy can cancel every task started with it.
     */
    public final class TaskCollector implements ResultCallback {
        @Override
        public final void onResult(LoadResult result) {
            asyncTasks.add(result);
        }
    }
}
