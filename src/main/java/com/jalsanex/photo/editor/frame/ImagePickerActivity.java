/*
 * Image picker screen that scans device images, shows them in a grid either as folders or as one
 * flat list, and returns the picks to its caller in a result intent. onCreate reads a PickerConfig
 * extra, builds a GridController with an ImageAdapter for images and a CategoryOwner for folders,
 * and attaches a PagerState presenter, backed by a MediaScanner, with this activity as its view.
 * Each onResume checks the storage permission and then runs loadImages; the scan results come back
 * through the ResultView methods here. Picks end in showRefreshed, which sets RESULT_OK and
 * finishes.
 */
package com.jalsanex.photo.editor.frame;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdManager;
import app.listeners.BaseFullScreenActivity;
import camera.CameraUtils;
import compat.ActivityHelper;
import app.log.Logger;
import network.NetworkUtils;
import app.editor.AppConstants2;
import app.editor.CategoryOwner;
import picker.CategoryClickListener;
import app.editor.CategoryItem;
import app.editor.GridController;
import app.editor.ImageAdapter;
import app.editor.ImageItem;
import app.editor.ResultListenerAdapter;
import app.editor.ImagePickerHandler;
import picker.ImageSelectListener;
import app.editor.ItemCallback;
import app.editor.MediaScanner;
import app.editor.PagerState;
import app.editor.PermissionUtils;
import app.editor.PickerAdListener;
import app.editor.PickerConfig;
import app.editor.PreferenceHelper;
import app.editor.ResultForwarder;
import picker.ResultView;
import app.prefs.PrefsHelper;
import config.AdConfig;
import helpers.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImagePickerActivity extends BaseFullScreenActivity implements ResultView {
    public LinearLayout linearAd, layoutImageSelected;
    public RecyclerView recyclerSelected;
    /**
     * Adapter for the horizontal strip of frames already chosen; it is created only when
     * config.limitSelection is set.
     */
    public TaskCallback adapter;
    public TextView textSelected;
    /**
     * In multi-pick mode this is set to the same list object as config.frames, not a copy.
     */
    public List<ImageItem> images = new ArrayList();
    /**
     * Owns the grid RecyclerView, both adapters, the showingFolders flag and the current folder
     * title; much of this activity reads and writes those fields directly.
     */
    public GridController controller;

    /**
     * Its view must point at this activity before loadImages runs, because loadImages starts no
     * scan while no view is attached. onDestroy sets it back to null.
     */
    public PagerState presenter;
    public View emptyView;
    public ProgressWheel progressWheel;
    public ShimmerFrameLayout shimmerNative, shimmerBanner;
    public RecyclerView recyclerView;
    public ImagePickerToolbar toolbar;
    public Logger logger;
    public PickerConfig config;
    /**
     * Registered in onStart and unregistered either on the next onStart or in onDestroy, so at
     * most one observer is active at a time.
     */
    public ContentObserver contentObserver;
    /**
     * Created in onStart, which runs on the main thread, so the observer's onChange, and with it
     * loadImages, runs on the main looper.
     */
    public Handler handler;

    /**
     * Passed to the ImageAdapter as its selection listener. An update that leaves the selection
     * empty only refreshes the toolbar and never submits.
     */
    public ImageSelectListener adListener = new ImageSelectListener() {
        @Override
        public void onSelectionUpdate(List<ImageItem> selectedImages) {
            // Single selection returns the picked image at once; multi selection waits for Done.
            updateToolbar();
            if (!config.limitSelection && !selectedImages.isEmpty()) {
                submitSelectedImages();
            }
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImagePickerActivity.this.onBackPressed();
        }
    };


    /**
     * Request code 103 is answered in onRequestPermissionsResult, which opens the camera once
     * every result is granted. If the permission is already held, the camera opens at once. If a
     * rationale should be shown, the permission is requested. Otherwise it is requested only when
     * the PreferenceHelper flag is set, and the flag is cleared first. In every other case the tap
     * does nothing.
     */
    public View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (PermissionUtils.hasPermission(ImagePickerActivity.this, Manifest.permission.CAMERA)) {
                openCamera();
            } else if (ActivityHelper.shouldShowRationale(ImagePickerActivity.this, Manifest.permission.CAMERA)) {
                PermissionUtils.requestPermission(ImagePickerActivity.this, permissions, 103);
            } else if (PreferenceHelper.getFlag(ImagePickerActivity.this, Manifest.permission.CAMERA)) {
                PreferenceHelper.resetFlag(ImagePickerActivity.this, Manifest.permission.CAMERA);
                PermissionUtils.requestPermission(ImagePickerActivity.this, permissions, 103);
            }
        }
    };

    /**
     * Submits the current selection, or shows a toast and leaves the screen open when nothing is
     * selected.
     */
    public View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageAdapter imageAdapter = ImagePickerActivity.this.controller.imageAdapter;
            if (imageAdapter == null) {
                throw new IllegalStateException("Must call setupAdapters first!");
            }
            if (imageAdapter.selectedImages.size() != 0)
                ImagePickerActivity.this.submitSelectedImages();
            else {
                Toast.makeText(ImagePickerActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * A folder tap shows that folder's images and uses the folder's name as the toolbar title.
     */
    public ItemCallback itemCallback = new ItemCallback() {
        @Override
        public void onSelect(CategoryItem item) {
            ImagePickerActivity.this.refreshImages(item.items, item.name);
        }
    };

    public ImagePickerActivity() {
        if (Logger.instance == null) {
            Logger.instance = new Logger();
        }
        logger = Logger.instance;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a launching intent there is no config to read, so the screen closes right away.
        if (intent == null) {
            finish();
            return;
        }
        // Everything below reads config, so the caller must supply a PickerConfig under the
        // ImagePickerConfig key.
        config = intent.getParcelableExtra("ImagePickerConfig");
        if (config.showThumbnails)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.imagepicker_activity_picker);
        textSelected = (TextView) findViewById(R.id.textImageSelected);
        recyclerSelected = findViewById(R.id.rcvImageSelected);
        layoutImageSelected = (LinearLayout) findViewById(R.id.layoutImageSelected);
        shimmerNative = (ShimmerFrameLayout) findViewById(R.id.shimmer_native_155);
        linearAd = findViewById(R.id.linear_ad);
        shimmerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmer_banner_large);

        if (config.limitSelection) {
            images = config.frames;
            // Shows the count against the limit: for example, two preset frames and a maxCount of
            // 5 display 2/5.
            textSelected.setText(images.size() + "/" + config.maxCount);
            // The choose callback is empty, so taps on the selected strip do nothing.
            adapter = new TaskCallback(this, images, new TaskCallback.ChooseListener() {
                @Override
                public void onClickChoose(int pos) {

                }
            });
            PathUtils.applyLinearLayout(RecyclerView.HORIZONTAL, recyclerSelected);
            recyclerSelected.setAdapter(adapter);
        } else {
            layoutImageSelected.setVisibility(View.GONE);
        }


        // Bind views
        toolbar = (ImagePickerToolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        emptyView = findViewById(R.id.layout_empty);

        // Setting the status bar colour needs API 21. config.subtitle supplies the colour string,
        // with black when it is empty. Color.parseColor throws IllegalArgumentException on a
        // malformed value, as it does for every colour read from config below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(TextUtils.isEmpty(config.subtitle) ? "#000000" : config.subtitle));
        }

        // Init progressWheel
        progressWheel.setBarColor(Color.parseColor(TextUtils.isEmpty(config.emptyText) ? "#4CAF50" : config.emptyText));

        // Init RecyclerView
        controller = new GridController(recyclerView, config, getResources().getConfiguration().orientation);

        // Create adapters for RecyclerView
        controller.imageAdapter = new ImageAdapter(controller.context, controller.imageLoader,
                config.limitSelection && !config.frames.isEmpty() ? controller.config.frames : null,
                adListener, controller.config);
        // The ImageAdapter above starts with config.frames as its selection only in multi-pick
        // mode with a non-empty list; otherwise it gets null. Folder taps reach itemCallback
        // through a CategoryClickListener that wraps the controller.
        controller.categoryAdapter = new CategoryOwner(controller.context, controller.imageLoader,
                new CategoryClickListener(controller, itemCallback));
        ImagePickerHandler pickerHandler = new ImagePickerHandler(this);
        ImageAdapter imageAdapter = controller.imageAdapter;
        if (imageAdapter == null) {
            throw new IllegalStateException("Must call setupAdapters first!");
        }
        imageAdapter.itemClickListener = pickerHandler;

        // Initialize presenter
        presenter = new PagerState(new MediaScanner(this));
        // Attaching the view here lets the loadImages call from the first onResume start a scan.
        presenter.view = this;

        // Init Toolbar
        toolbar.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(config.title) ? "#212121" : config.title));
        if (config.keepSpacing) {
            toolbar.setTitle(config.pickedLabel);
        } else {
            toolbar.setTitle(config.selectedLabel);
        }
        // config.doneText sets the text colour of both the title and the done label,
        // config.cancelText tints both icons, and config.cameraLabel supplies the done label's
        // wording.
        toolbar.titleText.setTextColor(Color.parseColor(TextUtils.isEmpty(config.doneText) ? "#FFFFFF" : config.doneText));
        toolbar.doneText.setText(config.cameraLabel);
        toolbar.doneText.setTextColor(Color.parseColor(TextUtils.isEmpty(config.doneText) ? "#FFFFFF" : config.doneText));
        toolbar.backButton.setColorFilter(Color.parseColor(TextUtils.isEmpty(config.cancelText) ? "#FFFFFF" : config.cancelText));
        toolbar.cameraButton.setColorFilter(Color.parseColor(TextUtils.isEmpty(config.cancelText) ? "#FFFFFF" : config.cancelText));
        toolbar.cameraButton.setVisibility(config.showCamera ? View.VISIBLE : View.GONE);
        // The done label starts visible only when both limitSelection and autoClose are set. In
        // multi-pick mode, updateToolbar also shows it later once something is picked.
        if (config.limitSelection && config.autoClose) {
            toolbar.doneText.setVisibility(View.VISIBLE);
        } else {
            toolbar.doneText.setVisibility(View.GONE);
        }
        toolbar.setOnBackClickListener(backClickListener);
        toolbar.setOnCameraClickListener(cameraClickListener);
        toolbar.setOnDoneClickListener(doneClickListener);
        // Ads load only when there is a connection and the premium flag under
        // AppConstants2.premiumKey is not set. The native ad is tried first and the banner second,
        // each only when its network setting matches the checked name. The other kind's shimmer is
        // hidden, and both are hidden when no branch applies.
        if (NetworkUtils.isConnected() && !PrefsHelper.getBoolean(AppConstants2.premiumKey, false)) {
            if (AdConfig.nativeNetwork.equals("Google")) {
                shimmerNative.setVisibility(View.VISIBLE);
                shimmerBanner.setVisibility(View.GONE);
                AdManager.loadNative(this, linearAd, shimmerNative, AdConfig.nativePrimaryId, AdConfig.nativeSecondaryId, AdConfig.nativeBackupId, AdConfig.nativeNetwork, R.layout.top_on_155dp, new PickerAdListener(this));
            } else if (AdConfig.bannerNetwork.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                shimmerNative.setVisibility(View.GONE);
                AdManager.loadBanner(this, linearAd, shimmerBanner, AdConfig.bannerPrimaryId, AdConfig.bannerSecondaryId, AdConfig.bannerBackupId, AdConfig.bannerNetwork, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
                shimmerNative.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
            shimmerNative.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate returned early because the intent was missing.
        if (presenter != null) {
            // Release presenter to avoid leaks
            MediaScanner scanner = presenter.scanner;
            // shutdown accepts no new scans but lets one that is already running finish. Detaching
            // the view afterwards makes isViewAttached false.
            ExecutorService executorService = scanner.executorService;
            if (executorService != null) {
                executorService.shutdown();
                scanner.executorService = null;
            }
            presenter.view = null;
        }
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
            // Remove change listener
            contentObserver = null;
        }
        // Drops any observer callbacks still queued on the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // In folder mode, while a folder's images are shown, back calls setItems(null) and
        // refreshes the toolbar instead of leaving. Any other back press cancels the picker with
        // RESULT_CANCELED.
        if (controller.config.keepSpacing && !controller.showingFolders) {
            controller.setItems(null);
            updateToolbar();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the grid layout is redone for the new orientation; no scan starts here.
        controller.setupGrid(newConfig.orientation);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        // Code 102 comes from checkStoragePermission. If granted, the scan starts. If refused, the
        // first result is logged, or (empty) when the array has none, and the picker closes.
        if (requestCode == 102) {
            if (PermissionUtils.allGranted(grantResults)) {
                logger.debug("Write External permission granted");
                loadImages();
                return;
            }
            logger.warn("Permission not granted: results len = "
                    + grantResults.length + " Result code = "
                    + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
            finish();
        } else if (requestCode != 103) {
            logger.debug("Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // Every path above falls through to the camera result handling
        if (PermissionUtils.allGranted(grantResults)) {
            logger.debug("Camera permission granted");
            openCamera();
            return;
        }
        logger.warn("Permission not granted: results len = "
                + grantResults.length + " Result code = "
                + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 is the capture started in openCamera. A capture that is not RESULT_OK is
        // ignored. A successful one is scanned into the MediaStore with a ResultForwarder that
        // holds the presenter and config.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Forward result to presenter
            presenter.selection.scanToMediaStore(this, new ResultForwarder(presenter, config));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the camera or a permission dialog rescans the
        // images when the permission is held.
        checkStoragePermission();
    }



    @Override
    public final void setLoading(boolean isLoading) {
        // The empty view is hidden in both cases; showEmpty is the only method that shows it.
        progressWheel.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty() {
        progressWheel.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showFrames(List<ImageItem> imageList) {
        GridController controller = this.controller;
        // Adds the given images to the selection only when controller.checkMaxSelection(false)
        // allows it. It then rechecks the permission, which rescans when the permission is held.
        if (imageList != null && controller.checkMaxSelection(false)) {
            ImageAdapter imageAdapter = controller.imageAdapter;
            imageAdapter.selectedImages.addAll(imageList);
            imageAdapter.notifySelectionChanged();
        }

        checkStoragePermission();
    }

    @Override
    public final void showFramesWithStickers(List<ImageItem> imageList, List<CategoryItem> folderList) {
        // In folder mode the folder list goes to the controller and the toolbar is retitled. In
        // flat mode the grid gets every image under selectedLabel.
        if (config.keepSpacing) {
            controller.setItems(folderList);

            updateToolbar();

        } else {
            refreshImages(imageList, config.selectedLabel);
        }
    }

    @Override
    public final void showRefreshed(List<ImageItem> files) {
        Intent data = new Intent();
        // The cast requires files to be an ArrayList. submitSelectedImages passes one, and it is
        // returned under the ImagePickerImages key.
        data.putParcelableArrayListExtra("ImagePickerImages", (ArrayList<? extends Parcelable>) files);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void showError(Throwable throwable) {
        String message = getString(R.string.image_picker_error_unknown);
        // A NullPointerException is reported as missing images; any other error gets the generic
        // message.
        if (throwable instanceof NullPointerException) {
            message = getString(R.string.image_picker_error_images_not_exist);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void checkStoragePermission() {
        String permission;
        String[] permissions;
        // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE. Both use request code 102.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            permission = permissions[0];
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            permission = permissions[0];
        }

        // If the permission is missing and neither the rationale nor the PreferenceHelper flag
        // applies, nothing is requested and no scan starts.
        if (PermissionUtils.hasPermission(this, permission)) {
            // Ok, we have permission
            loadImages();
        } else {
            // Should we show an explanation?
            if (ActivityHelper.shouldShowRationale(this, permission)) {
                PermissionUtils.requestPermission(this, permissions, 102);
            } else {
                boolean hasRequested = PreferenceHelper.getFlag(this, permission);
                if (hasRequested) {
                    PreferenceHelper.resetFlag(this, permission);
                    PermissionUtils.requestPermission(this, permissions, 102);
                }
            }
        }
    }

    public final void openCamera() {
        // Does nothing when CameraUtils reports no camera. A null capture intent shows the
        // create-image-file error toast; any other intent is started with code 101 for
        // onActivityResult.
        if (CameraUtils.isAvailable(this)) {
            Context applicationContext = getApplicationContext();
            Intent intent = presenter.selection.createCaptureIntent(this, config);
            if (intent == null) {
                Toast.makeText(applicationContext,
                        applicationContext.getString(R.string.image_picker_error_create_image_file), Toast.LENGTH_LONG).show();
            } else {
                startActivityForResult(intent, 101);
            }
        }
    }

    public final void loadImages() {
        // Stop any scan still running
        MediaScanner scanner = presenter.scanner;
        // The old executor is shut down and cleared first, so the null check below always builds a
        // fresh single-thread executor for this scan.
        ExecutorService executorService = scanner.executorService;
        if (executorService != null) {
            executorService.shutdown();
            scanner.executorService = null;
        }
        PagerState state = presenter;
        boolean folderMode = config.keepSpacing;
        // With no view attached, as after onDestroy, no scan runs. Otherwise the view is put into
        // the loading state before the task is queued.
        if (state.isViewAttached()) {
            ((ResultView) state.view).setLoading(true);
            MediaScanner loader = state.scanner;
            ResultListenerAdapter listener = new ResultListenerAdapter(state);
            if (loader.executorService == null) {
                loader.executorService = Executors.newSingleThreadExecutor();
            }
            loader.executorService.execute(loader.new ScanTask(folderMode, listener));
        }
    }

    public final void refreshImages(List<ImageItem> imageList, String title) {
        GridController controller = this.controller;
        ImageAdapter imageAdapter = controller.imageAdapter;
        // A null list keeps the adapter's current images. The image adapter is still re-attached,
        // spacing is reset for the current span count, and folder display is switched off.
        if (imageList != null) {
            imageAdapter.images.clear();
            imageAdapter.images.addAll(imageList);
        }
        imageAdapter.notifyDataSetChanged();
        controller.setupItemSpacing(controller.spanCount);
        controller.recyclerView.setAdapter(controller.imageAdapter);
        controller.title = title;
        controller.showingFolders = false;
        updateToolbar();
    }

    /**
     * Returns the selection through the presenter's view, which onCreate set to this activity, so
     * showRefreshed sets the result and finishes.
     */
    public final void submitSelectedImages() {
        PagerState state = presenter;
        ImageAdapter imageAdapter = controller.imageAdapter;
        if (imageAdapter == null) {
            throw new IllegalStateException("Must call setupAdapters first!");
        }
        ArrayList<ImageItem> selected = imageAdapter.selectedImages;
        // Drop images whose files no longer exist
        if (selected != null && !selected.isEmpty()) {
            // Removes entries whose file does not exist, in place on the adapter's own list.
            // Stepping i back keeps the next item from being skipped: for [a, b, c] with b
            // missing, i drops from 1 to 0 after b is removed, then the loop checks c at 1. A list
            // that ends up empty is still returned.
            for (int i = 0; i < selected.size(); i++) {
                if (!new File(selected.get(i).path).exists()) {
                    selected.remove(i);
                    i--;
                }
            }
        }
        ((ResultView) state.view).showRefreshed(selected);
    }

    public final void updateToolbar() {
        ImagePickerToolbar toolbar = this.toolbar;
        GridController controller = this.controller;
        String title;
        // The folder list shows pickedLabel. An opened folder in folder mode shows
        // controller.title, and flat mode shows selectedLabel.
        if (controller.showingFolders) {
            title = controller.config.pickedLabel;
        } else {
            PickerConfig pickerConfig = controller.config;
            title = pickerConfig.keepSpacing ? controller.title : pickerConfig.selectedLabel;
        }
        toolbar.setTitle(title);
        PickerConfig pickerConfig = controller.config;
        // Done appears only in multi-pick mode: always when autoClose is set, otherwise once at
        // least one image is picked. For example, without autoClose it appears when the selection
        // goes from 0 to 1.
        boolean doneVisible = pickerConfig.limitSelection
                && (pickerConfig.autoClose || controller.imageAdapter.selectedImages.size() > 0);
        toolbar.doneText.setVisibility(doneVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (handler == null) {
            handler = new Handler();
        }

        // Removes the observer left from an earlier start before registering a new one, so
        // repeated starts do not stack observers.
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
        }
        contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                loadImages();
            }
        };

        // With notifyForDescendants false, only changes to this exact URI call onChange, and each
        // call restarts the scan.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
    }


}
