/*
 * Lets the user pick photos and hands their paths to CollageActivity, with the selection limits
 * taken from intent extras. Once storage permission is held or granted, MediaStoreLoadTask scans
 * the MediaStore on a background thread and keeps one image per parent folder in allImages, which
 * albumAdapter shows in albumGrid. FolderLoadTask lists one folder's images into folderImages and
 * notifies selectedAdapter. The back key closes photoGrid before it leaves the screen. Done
 * collects the paths in selectedImages and checks the minimum. It then opens CollageActivity
 * directly for ad-free users, and after an interstitial for everyone else.
 */
package com.jalsanex.photo.editor.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.AlbumAdapter;
import app.adapters.GridAlbumAdapter;

import ads.AdManager;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.model.ImageModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import config.AdConfig;

import app.editor.AppConstants2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import listeners.OnAlbumListener;
import listeners.OnImageListener;

import network.NetworkUtils;

import premium.AdsManager;

import share.ShareConstants;

import app.listeners.BaseFullScreenActivity;
import app.listeners.GridPickerAdListener;
import app.listeners.GridPickerDialogListener;
import app.listeners.SortDialogListener;

import utils.PermissionUtils;
import app.prefs.PrefsHelper;

public class GridPickerActivity extends BaseFullScreenActivity implements View.OnClickListener, OnAlbumListener, OnImageListener {

    public HorizontalScrollView selectedScroll;
    /**
     * Holds one ImageModel per album folder. MediaStoreLoadTask fills it and albumAdapter displays
     * it.
     */
    public ArrayList<ImageModel> allImages = new ArrayList<>();

    public LinearLayout adLayout;
    public ShimmerFrameLayout shimmerBanner, shimmerNative;
    public GridView albumGrid;

    public AlbumAdapter albumAdapter;

    public TextView titleText;

    /**
     * Holds the images of the folder currently open. FolderLoadTask fills it, and it is cleared
     * when back closes photoGrid.
     */
    public ArrayList<ImageModel> folderImages = new ArrayList<>();

    public ImageView backButton;
    /**
     * The selection limits default to 9 and 2. onCreate overrides them from the
     * KEY_LIMIT_MAX_IMAGE and KEY_LIMIT_MIN_IMAGE extras.
     */
    public int maxImages = 9;
    public int minImages = 2;
    public GridView photoGrid;
    public GridAlbumAdapter selectedAdapter;
    public TextView totalImageText;
    public LinearLayout selectedLayout;
    /**
     * Holds the images chosen so far. onClick turns them into paths, and updateImageCount shows
     * how many there are.
     */
    public ArrayList<ImageModel> selectedImages = new ArrayList<>();
    /**
     * Parent folder paths already represented in allImages, used to keep exactly one entry per
     * folder.
     */
    public ArrayList<String> albumDirs = new ArrayList<>();
    public static final int DEFAULT_FLAG = 0;
    /**
     * The checked item in both sort dialogs. It starts at 0, the first entry of array_sort_value.
     */
    public int sortIndex = 0;
    public AlertDialog sortDialog;

    /**
     * Classifies a directory entry. Anything that is not a regular file, such as a directory or a
     * missing path, returns true. Names starting with "." and zero-length files return false.
     * Other files match when the name ends with one of ShareConstants.imageExtensions, and that
     * suffix test is case-sensitive. Callers filter out directories themselves.
     */
    public final boolean isImageFile(File file) {
        if (!file.isFile()) {
            return true;
        }
        String name = file.getName();
        if (name.startsWith(".") || file.length() == 0) {
            return false;
        }
        for (int i = 0; i < ShareConstants.imageExtensions.size(); i++) {
            if (name.endsWith(ShareConstants.imageExtensions.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the direct children of a folder whose names end in an image extension. Subfolders are
     * not searched, and unlike isImageFile, hidden and empty files are counted. Returns 0 for a
     * missing folder or one whose listing is null or empty.
     */
    public static long countImages(File file) {
        long count = 0;
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File child : listFiles) {
                    if (child.isFile()) {
                        boolean matched = false;
                        int i = 0;
                        while (true) {
                            if (i >= ShareConstants.imageExtensions.size()) {
                                break;
                            } else if (child.getName().endsWith(ShareConstants.imageExtensions.get(i))) {
                                matched = true;
                                break;
                            } else {
                                i++;
                            }
                        }
                        if (matched) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Rebuilds albumAdapter over the current allImages and attaches it again, so the grid shows
     * the list in its present order and contents.
     */
    public final void refreshAlbums() {
        albumAdapter = new AlbumAdapter(this, allImages);
        albumAdapter.listener = this;
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setVisibility(View.GONE);
        albumGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // While a folder's photos are showing, back empties folderImages and hides photoGrid. This
        // returns to the album grid instead of finishing the activity.
        if (photoGrid.getVisibility() == View.VISIBLE) {
            folderImages.clear();
            selectedAdapter.notifyDataSetChanged();
            photoGrid.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Lists the images directly inside one folder on a background thread, appends them to
     * folderImages and sorts them with ImageModelDateComparator. onPostExecute then refreshes
     * selectedAdapter on the main thread. Because entries are appended, folderImages must be
     * emptied before a new task runs, as onBackPressed does.
     */
    public final class FolderLoadTask extends AsyncTask<Void, Void, String> {

        public String folder;

        public FolderLoadTask(String folder) {
            this.folder = folder;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(Void... voids) {
            File file = new File(folder);
            File[] children = file.listFiles();
            // listFiles returns null for a non-directory or on an I/O error, and in both cases
            // folderImages is left unchanged.
            if (file.isDirectory() && children != null) {
                for (File child : children) {
                    if (child.exists()) {
                        boolean isImage = isImageFile(child);
                        // isImageFile returns true for directories, so they have to be excluded
                        // explicitly here.
                        if (!child.isDirectory() && isImage) {
                            folderImages.add(new ImageModel(child.getName(), child.getAbsolutePath(), child.getAbsolutePath()));
                            publishProgress();
                        }
                    }
                }
                // If the comparator throws, the failure is swallowed and the list keeps its scan
                // order.
                try { Collections.sort(folderImages, new ImageModelDateComparator() );
                } catch (Exception unused) {}
            }
            return "";
        }

        @Override
        public final void onProgressUpdate(Void... progress) {}

        @Override
        public final void onPostExecute(String str) {
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Queries every external image row and keeps the first image found in each parent folder as
     * that album's entry in allImages. The list is then sorted by ImageModel's natural order.
     * onPostExecute attaches albumAdapter, which wraps this same list, so the grid shows the
     * results.
     */
    public final class MediaStoreLoadTask extends AsyncTask<Void, Void, String> {

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(Void... params) {

            // A null selection and null sort order return all rows in the provider's default
            // order, and that order decides which file of each folder is kept.
            Cursor queryForAllImages = getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, null);
            if(queryForAllImages != null) {
                // Only _data is read. The album name is taken from the parent folder's name rather
                // than from bucket_display_name.
                int columnIndexOrThrow = queryForAllImages.getColumnIndexOrThrow("_data");
                while (queryForAllImages.moveToNext()) {
                    String albumImage = queryForAllImages.getString(columnIndexOrThrow);
                    File file = new File(albumImage);
                    // Rows whose file is no longer on disk are skipped.
                    if (file.exists()) {
                        boolean isImageFile = isImageFile(file);
                        String parent = file.getParent();
                        // Only the first image of each folder is added as its album
                        if ((!albumDirs.isEmpty() && albumDirs.contains(parent))) {
                            isImageFile = false;
                        }
                        // For example, with rows /x/A/1.jpg and then /x/A/2.jpg, the second row
                        // finds /x/A already in albumDirs and is dropped, so album A shows 1.jpg.
                        if (isImageFile) {
                            albumDirs.add(file.getParent());
                            allImages.add(new ImageModel(file.getParentFile().getName(), albumImage, file.getParent()));
                        }
                    }
                }
                // If the query returns null, nothing is added and allImages stays empty.
                Collections.sort(allImages);
                queryForAllImages.close();
            }
            return "";
        }

        @Override
        public final void onProgressUpdate(Void... progress) { }

        @Override
        public final void onPostExecute(String str) {
            albumGrid.setAdapter(albumAdapter);
        }
    }

    /**
     * Request code 1001 matches the storage request made in onCreate. Only the first result is
     * checked: READ_MEDIA_IMAGES on API 33 and above, WRITE_EXTERNAL_STORAGE below that. Refusing
     * notifications alone therefore does not close the screen. A denial, or an empty result array
     * from a cancelled request, finishes the activity.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1001) {  // Storage Permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new MediaStoreLoadTask().execute(new Void[0]);
            } else {
                finish();
            }
        }
        else if (requestCode == 1002 && grantResults.length > 0) {
            int permissionResult = grantResults[0];
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_picker);

        shimmerNative = findViewById(R.id.shimmer_native_155);
        adLayout = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmer_banner_large);

        // Offline or ad-free users get no ad, and both placeholders are hidden. Otherwise a native
        // ad is preferred when its network is "Google" and a large banner is the fallback; with
        // neither, both placeholders are hidden.
        if (!NetworkUtils.isConnected() || AdsManager.isAdFree()) {
            shimmerBanner.setVisibility(View.GONE);
            shimmerNative.setVisibility(View.GONE);
        } else {
            if (AdConfig.gridPickerNativeNetwork.equals("Google")) {
                shimmerNative.setVisibility(View.VISIBLE);
                shimmerBanner.setVisibility(View.GONE);
                AdManager.showNative(this, adLayout, shimmerNative, AdConfig.gridPickerNativeId, AdConfig.gridPickerNativeIdSecondary, AdConfig.gridPickerNativeIdTertiary, AdConfig.gridPickerNativeNetwork, R.layout.top_on_155dp, new GridPickerAdListener(this));
            } else if (AdConfig.gridPickerBannerNetwork.equals("Google")) {
                shimmerBanner.setVisibility(View.VISIBLE);
                shimmerNative.setVisibility(View.GONE);
                AdManager.showLargeBanner(this, adLayout, shimmerBanner, AdConfig.gridPickerBannerId, AdConfig.gridPickerBannerIdSecondary, AdConfig.gridPickerBannerIdTertiary, AdConfig.gridPickerBannerNetwork, null);

            } else {
                shimmerBanner.setVisibility(View.GONE);
                shimmerNative.setVisibility(View.GONE);
            }
        }

        // Out-of-range limits, where min is above max or min is below 1, call finish(). finish()
        // only schedules the close, so the rest of onCreate still runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            maxImages = extras.getInt("KEY_LIMIT_MAX_IMAGE", 9);
            minImages = extras.getInt("KEY_LIMIT_MIN_IMAGE", 2);
            if (minImages > maxImages) {
                finish();
            }
            if (minImages < 1) {
                finish();
            }
        }

        photoGrid = findViewById(R.id.gridViewPhotos);
        totalImageText = findViewById(R.id.txtTotalImage);
        findViewById(R.id.textViewDone).setOnClickListener(this);
        selectedLayout = findViewById(R.id.linearLayoutSelected);
        selectedScroll = findViewById(R.id.scrollViewSelected);

        albumGrid = findViewById(R.id.gridViewAlbum);

        titleText = findViewById(R.id.tvTitle);
        titleText.setText(R.string.text_title_activity_album);
        backButton = findViewById(R.id.iv_back);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // Call activity's onBackPressed()
            }
        });

        new MainThreadHandler(Looper.getMainLooper());

        try {
            Collections.sort(allImages, new ImageModelNameComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is created over allImages before loading starts. MediaStoreLoadTask fills
        // that same list and attaches this adapter when it finishes.
        albumAdapter = new AlbumAdapter(this, allImages);
        albumAdapter.listener = this;
        // If permission is already held, the scan starts at once; otherwise it starts from
        // onRequestPermissionsResult once the request is granted.
        if (PermissionUtils.hasStoragePermission(this)) {
            new MediaStoreLoadTask().execute(new Void[0]);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and above: media images and notifications
                requestPermissions(
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS},
                        1001);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        }
        // Shows the initial count through the text_images format, which is 0 while nothing is
        // selected.
        updateImageCount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textViewDone) {
            ArrayList<ImageModel> selected = this.selectedImages;
            ArrayList selectedPaths = new ArrayList();
            for (int i = 0; i < selected.size(); i++) {
                selectedPaths.add(selected.get(i).getPathFile());
            }
            if (selectedPaths.size() >= this.minImages) {
                if (AdsManager.isAdFree()) {
                    Intent intent2 = new Intent(this, CollageActivity.class);
                    intent2.putStringArrayListExtra("KEY_DATA_RESULT", selectedPaths);
                    GridPickerActivity.this.startActivity(intent2);
                } else {
                    // When AdManager calls onContinue, the collage opens with the same path list,
                    // so the outcome matches the ad-free branch. onReload loads the general
                    // interstitial ids again.
                    AdManager.showInterstitial(this, AdConfig.collageInterstitial, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
                        @Override
                        public final void onContinue() {
                            Context context = GridPickerActivity.this;
                            Objects.requireNonNull(context);
                            Intent intent = new Intent(context, CollageActivity.class);
                            intent.putStringArrayListExtra("KEY_DATA_RESULT", selectedPaths);
                            context.startActivity(intent);
                        }

                        @Override
                        public final void onReload() {
                            AdManager.loadInterstitial(GridPickerActivity.this, AdConfig.interstitialId, AdConfig.interstitialIdSecondary, AdConfig.interstitialIdTertiary, AdConfig.interstitialNetwork);
                        }

                    });
                }
            } else {
                // For example, with minImages 2 and one image selected, nothing opens and the
                // toast names 2.
                Toast.makeText(this, "Please select at lease " + this.minImages + " images", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void updateImageCount() {
        totalImageText.setText(String.format(getResources().getString(R.string.text_images), Integer.valueOf(selectedImages.size())));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_pick_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Sort opens a single-choice dialog over array_sort_value. While photoGrid is hidden, the
        // dialog uses the album title and SortDialogListener; while it is showing, it uses the
        // photo title and GridPickerDialogListener. Both dialogs start at sortIndex and are stored
        // in sortDialog.
        if (menuItem.getItemId() == R.id.btnSort) {
            if (photoGrid.getVisibility() == View.GONE) {
                String[] sortValues = getResources().getStringArray(R.array.array_sort_value);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_album));
                builder.setSingleChoiceItems(sortValues, sortIndex, new SortDialogListener(this));
                sortDialog = builder.create();
                sortDialog.show();
            } else {
                String[] sortValues = getResources().getStringArray(R.array.array_sort_value);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_photo));
                builder.setSingleChoiceItems(sortValues, sortIndex, new GridPickerDialogListener(this));
                sortDialog = builder.create();
                sortDialog.show();
            }
        } else if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
