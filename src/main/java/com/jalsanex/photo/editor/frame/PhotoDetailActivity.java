/*
 * Full-screen viewer that pages through a list of image files passed in the launching Intent,
 * opens on the selected one, and offers share, delete, set-as-wallpaper, edit and back. Every
 * toolbar action reads the file on the pager's current item through getCurrentFile, so photoFiles
 * and the pager must stay in step. deleteFromMediaStore finds an image's MediaStore row by path
 * and hands its content Uri to deleteFile, which removes the row and drops the page through
 * PhotoPagerAdapter.removeItem. On Android 10 and later a system permission prompt can come in
 * between, and onActivityResult repeats the delete once the user allows it. Non-premium users with
 * a network connection also get an ad loaded under the photo.
 */
package com.jalsanex.photo.editor.frame;

import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentStatePagerAdapter;

import config.AdConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.ads.AppOpenManagerTopOn;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.editor.ActivityHelper;
import app.editor.AppConstants2;
import app.editor.ImageUtils;
import app.editor.PhotoMode;
import editor.ShareHelper;
import app.editor.ViewClickListener;
import app.listeners.BaseFullScreenActivity;
import app.ui.BaseFragment;
import network.NetworkUtils;
import ads.AdManager;
import helpers.DialogHelper;
import app.prefs.PrefsHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class PhotoDetailActivity extends BaseFullScreenActivity {

    @BindView(R.id.image_back_gallery)
    public ImageView mImageBack;
    @BindView(R.id.image_edit_photo)
    public ImageView mImageEdit;
    @BindView(R.id.image_share_photo)
    public ImageView mImageShare;
    @BindView(R.id.image_delete_photo)
    public ImageView mImageDelete;
    @BindView(R.id.image_set_wallpaper)
    public ImageView mImageSetWallpaper;
    @BindView(R.id.pager_photo)
    public HackyViewPager mPager;

    /**
     * Created only when photoFiles is non-empty; deleteFile calls its removeItem.
     */
    public PhotoPagerAdapter pagerAdapter;
    /**
     * Index of the page to open, found in onCreate by matching the selected path; deleteFile
     * resets it to 0.
     */
    public int currentPosition = 0;
    /**
     * The list the adapter and getCurrentFile both read, so removeItem's in-place removal is seen
     * by both.
     */
    public List<File> photoFiles;
    /**
     * Read from the "issaved" extra; when true the delete button is hidden.
     */
    public boolean saved;
    /**
     * Found by the same id as mImageDelete, so both fields refer to one view.
     */
    public ImageView deleteButton;
    public ShareHelper helper;
    public ToolbarClickListener clickListener = new ToolbarClickListener();
    /**
     * One timestamp shared by the share, delete and wallpaper buttons, so a tap on any of them
     * within 1000 ms of the last accepted tap is ignored.
     */
    public long lastClickTime = 0;

    public LinearLayout adContainer;
    public ShimmerFrameLayout nativeAdShimmer, bannerAdShimmer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_my_photo);
        ButterKnife.bind(this);
        helper = new ShareHelper();

        // Button sizes are scaled from a 720x1280 design with integer division. On a 1080x1920
        // screen, share and delete get 1080*95/720 = 142 px, set-wallpaper gets 1080*176/720 = 264
        // px, and all three are 1920*85/1280 = 127 px high.
        DisplayMetrics dm = ImageUtils.getScreenMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int shareBaseW = 95;
        int deleteBaseW = 176;
        int btnShareW, btnSetWallW, btnDeleteW, btnH;
        btnShareW = screenWidth * shareBaseW / 720;
        btnSetWallW = screenWidth * deleteBaseW / 720;
        btnDeleteW = screenWidth * shareBaseW / 720;
        btnH = screenHeight * 85 / 1280;
        ImageUtils.setSize(mImageShare, btnShareW, btnH);
        ImageUtils.setSize(mImageDelete, btnDeleteW, btnH);
        ImageUtils.setSize(mImageSetWallpaper, btnSetWallW, btnH);

        // Register release listener
        ActivityHelper.getInstance().setReleaseListener(mImageBack, clickListener);
        // Back and edit are handled by clickListener through ActivityHelper; the other three
        // buttons use the @OnClick method below.
        ActivityHelper.getInstance().setReleaseListener(mImageEdit, clickListener);
        Bundle bundle = getIntent().getExtras();
        // The selected path is compared with File.toString() of each list entry, so it must be
        // written the same way as those files.
        String photoFile = bundle.getString("IMAGE_SELECTED");
        saved = bundle.getBoolean("issaved");
        // Unchecked cast: the extra is expected to hold a serialized List of File.
        photoFiles = (List<File>) bundle.getSerializable("LIST_PHOTO");
        deleteButton = findViewById(R.id.image_delete_photo);

        adContainer = findViewById(R.id.linear_ad);
        nativeAdShimmer = findViewById(R.id.shimmer_native_100);
        bannerAdShimmer = findViewById(R.id.shimmer_banner_large);

        if (saved) {
            deleteButton.setVisibility(View.GONE);
        }
        // Ads are skipped entirely when offline or when the premium flag is set.
        if (NetworkUtils.isNetworkAvailable() && !PrefsHelper.getBoolean(AppConstants2.premiumKey, false)) {
            // Native ad first: its shimmer is shown as the placeholder while the banner shimmer is
            // hidden.
            if (AdConfig.nativeAdProvider.equals("Google")) {
                nativeAdShimmer.setVisibility(View.VISIBLE);
                bannerAdShimmer.setVisibility(View.GONE);
                AdManager.loadNativeAd(PhotoDetailActivity.this, adContainer, nativeAdShimmer,
                        AdConfig.nativeAdIdPrimary, AdConfig.nativeAdIdSecondary, AdConfig.nativeAdIdTertiary,
                        AdConfig.nativeAdProvider, R.layout.top_on_100dp, new AdManager.AdLoadedListener() {
                    @Override
                    public void onAdFailed() {
                        // If the native ad fails, fall back to a banner, but only when the banner
                        // provider is also "Google"; otherwise the native shimmer stays as it was.
                        if (AdConfig.bannerAdProvider.equals("Google")) {
                            bannerAdShimmer.setVisibility(View.VISIBLE);
                            nativeAdShimmer.setVisibility(View.GONE);
                            AdManager.loadBannerAd(PhotoDetailActivity.this, adContainer, bannerAdShimmer,
                                    AdConfig.bannerAdIdPrimary, AdConfig.bannerAdIdSecondary,
                                    AdConfig.bannerAdIdTertiary, AdConfig.bannerAdProvider, null);
                        }
                    }
                    @Override
                    public void onAdLoaded() {
                    }
                });
            } else {
                // Without a native provider the banner is tried directly, and when neither
                // provider matches, both placeholders are hidden.
                if (AdConfig.bannerAdProvider.equals("Google")) {
                    bannerAdShimmer.setVisibility(View.VISIBLE);
                    nativeAdShimmer.setVisibility(View.GONE);
                    AdManager.loadBannerAd(PhotoDetailActivity.this, adContainer, bannerAdShimmer,
                            AdConfig.bannerAdIdPrimary, AdConfig.bannerAdIdSecondary,
                            AdConfig.bannerAdIdTertiary, AdConfig.bannerAdProvider, null);
                } else {
                    bannerAdShimmer.setVisibility(View.GONE);
                    nativeAdShimmer.setVisibility(View.GONE);
                }
            }
        }

        // When the extra is absent the pager gets no adapter and the screen stays open.
        if (photoFiles != null) {

            // Find current position
            int count = photoFiles.size();
            // No match leaves currentPosition at 0, so the first photo is shown.
            for (int i = 0; i < count; i++) {
                if (photoFiles.get(i).toString().equals(photoFile)) {
                    currentPosition = i;
                    break;
                }
            }

            // An empty list shows a message and closes the screen instead of showing an empty
            // pager.
            if (photoFiles != null && photoFiles.size() > 0) {
                pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                mPager.setAdapter(pagerAdapter);
                // Must come after setAdapter, because the pager has no pages to move to before
                // that.
                mPager.setCurrentItem(currentPosition);
            } else {
                Toast.makeText(getApplicationContext(), R.string.pc_message_no_photo, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Bound by ButterKnife to the share, delete and wallpaper buttons.
     */
    @OnClick({R.id.image_share_photo, R.id.image_delete_photo, R.id.image_set_wallpaper})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_share_photo:

                long now1 = System.currentTimeMillis();
                // Debounce: with a tap accepted at 5000 ms, a tap at 5600 is dropped without
                // moving lastClickTime, and one at 6100 is accepted.
                if (now1 - lastClickTime < 1000) {
                    break;
                }
                lastClickTime = now1;

                if (photoFiles != null && photoFiles.size() > 0) {
                    File file = getCurrentFile();
                    if (file.exists()) {
                        // From Android N the shared Uri is a plain file Uri, so the StrictMode
                        // check that rejects such Uris is turned off by reflection; a failure is
                        // only printed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Store page address for this app, built from the package name and
                        // appended to the share text.
                        String html = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                        ActivityHelper activityHelper = ActivityHelper.getInstance();
                        String imagePath = file.getAbsolutePath();
                        String title = this.getString(R.string.app_name);
                        String signature;
                        // Signature text is chosen by device language: Vietnamese for "vi",
                        // English otherwise.
                        if (Locale.getDefault().getLanguage().equalsIgnoreCase("vi")) {
                            signature = "Ảnh được tạo bởi: " + html;
                        } else {
                            signature = "Photo create by: " + html;
                        }
                        try {
                            File shareFile = new File(imagePath);
                            // The extension is taken after the last dot, e.g. "a.jpg" gives "jpg"
                            // and so "image/jpeg". For a name without a dot, lastIndexOf returns
                            // -1, so the whole name is used as the extension.
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    shareFile.getName().substring(shareFile.getName().lastIndexOf(".") + 1));
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType(mimeType);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, signature);
                            // The chooser opens only if some activity can take the send intent;
                            // otherwise the user is sent to the store page.
                            if (getPackageManager().queryIntentActivities(shareIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                startActivity(Intent.createChooser(shareIntent,
                                        getResources().getString(R.string.pc_title_share_file)));
                            } else {
                                // No app can receive the share
                                activityHelper.openStore(this, getPackageName());
                            }
                        } catch (Exception e) {
                            // Any failure while building or starting the share ends in a toast
                            // instead of a crash.
                            e.printStackTrace();
                            Toast.makeText(PhotoDetailActivity.this, "Unable to share image", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PhotoDetailActivity.this, "Image not found", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.image_delete_photo:
                final long now = System.currentTimeMillis();
                if (now - lastClickTime < 1000) {
                    break;
                }
                lastClickTime = now;

                if (photoFiles != null && photoFiles.size() > 0) {
                    final File file1 = getCurrentFile();

                    // No confirm dialog is shown once the activity is finishing.
                    if (isFinishing()) break;

                    if (file1 == null || !file1.exists()) {
                        Toast.makeText(PhotoDetailActivity.this, "Image not found", Toast.LENGTH_SHORT).show();
                    } else {
                        // The file captured now is passed to DeletePhotoListener, so the confirm
                        // dialog acts on the photo that was current at tap time.
                        DialogHelper.showConfirmDialog(this, getResources().getString(R.string.cancel),
                                getResources().getString(R.string.delete),
                                getResources().getString(R.string.are_you_sure_you_want_delete),
                                getResources().getString(R.string.delete), true,
                                new DeletePhotoListener(this, file1));
                    }
                }
                break;
            case R.id.image_set_wallpaper:

                long now2 = System.currentTimeMillis();
                if (now2 - lastClickTime < 1000) {
                    break;
                }
                lastClickTime = now2;

                // Unlike share and delete, this branch does not check that photoFiles is non-empty
                // before reading the current file.
                File file2 = getCurrentFile();
                if (file2.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                            m.invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Static flag of the app-open ad manager, raised before leaving for another
                    // app's chooser.
                    AppOpenManagerTopOn.skipAppOpenAd = true;
                    // ACTION_ATTACH_DATA lets the user choose an app to use the image, such as a
                    // wallpaper setter. It is started with request code 1, which onActivityResult
                    // does not act on.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(Uri.fromFile(file2), "image/*");
                    intent.putExtra("jpg", "image/*");
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.pc_text_set_wallpaper)), 1);
                } else {
                    Toast.makeText(PhotoDetailActivity.this, "Image not found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Uses the pager's current item, not currentPosition, which only records the start page.
     */
    public final File getCurrentFile() {
        int position = mPager.getCurrentItem();
        File file = photoFiles.get(position);
        return file;
    }

    /**
     * Looks up the image's row by matching the DATA column to the file's absolute path and fetches
     * only _ID. The first match's id is appended to the external images Uri and passed to
     * deleteFile. With no matching row nothing is deleted and the page stays.
     */
    public final void deleteFromMediaStore(File targetAudioFile) {
        final String MEDIA_DATA = MediaStore.Images.Media.DATA;
        String[] PROJECTION = new String[]{
                MediaStore.Images.Media._ID,
        };

        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MEDIA_DATA + " = ?",
                new String[]{targetAudioFile.getAbsolutePath()},
                null
        );

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

            try {
                deleteFile(contentUri, targetAudioFile);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

        // The cursor is closed on both the found and not-found paths.
        cursor.close();
    }

    /**
     * Assumes file is the photo on the current page, since the removed page is
     * mPager.getCurrentItem(), not an index derived from file. After a successful delete the file
     * is rescanned, its page is removed, and the screen closes once no photos remain.
     */
    public final void deleteFile(Uri contentUri, File file) throws IntentSender.SendIntentException {
        try {
            getContentResolver().delete(contentUri, null, null);
            MediaScannerConnection.scanFile(PhotoDetailActivity.this, new String[]{file.getAbsolutePath()}, null,
                    new ImageUtils.ScanCompletedListener());
            pagerAdapter.removeItem(mPager.getCurrentItem());
            currentPosition = 0;
            if (photoFiles.size() == 0) {
                finish();
            }
        } catch (SecurityException e) {
            // Missing some permission, It's depend on Android VERSION
            // If Android 10+, it will need the intent sender
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new RuntimeException(e.getMessage(), e);
            }

            if (e instanceof RecoverableSecurityException) {
                RecoverableSecurityException rse = (RecoverableSecurityException) e;
                IntentSender intentSender = rse.getUserAction().getActionIntent().getIntentSender();
                // The user's answer returns to onActivityResult under request code 777.
                PhotoDetailActivity.this.startIntentSenderForResult(intentSender, 777, null, 0, 0, 0, null);
            } else {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    /**
     * One pager page. The adapter sets photoFile before the fragment is attached; when it is null
     * nothing is loaded.
     */
    public static class PhotoPageFragment extends BaseFragment {
        public File photoFile;

        public SubsamplingScaleImageView photoView;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The zoomable view fills the page and at minimum scale fits the whole image inside
            // it.
            photoView = new SubsamplingScaleImageView(getActivity());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            return photoView;
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (photoFile != null) {
                // Glide decodes the file to a bitmap, fades it in, shows a placeholder while
                // loading and caches the decoded result on disk. The bitmap is then handed to
                // photoView, because the zoomable view is fed through setImage rather than as a
                // Glide view target.
                Glide.with(this)
                        .asBitmap()
                        .load(photoFile.getAbsolutePath())
                        .transition(GenericTransitionOptions.with(R.anim.fade_in))
                        .apply(RequestOptions.centerInsideTransform()
                                .placeholder(R.drawable.mylibsutil_bg_null)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                photoView.setImage(ImageSource.bitmap(resource));
                            }
                        });
            }
        }
    }

    /**
     * Reads photoFiles directly, so the page count and contents follow the list as it changes.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public final androidx.fragment.app.Fragment getItem(int position) {
            PhotoPageFragment fragment = new PhotoPageFragment();
            fragment.photoFile = photoFiles.get(position);
            return fragment;
        }

        @Override
        public final int getCount() {
            return photoFiles.size();
        }

        /**
         * Because every existing page is reported as gone, all page fragments are rebuilt from
         * photoFiles after a removal, and no deleted image is left on screen.
         */
        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes it possible to reload the PagerAdapter
            return -2;
        }

        /**
         * Removes from the shared list in place. Removing index 2 of 5 files moves files 3 and 4
         * to positions 2 and 3, and getCount drops to 4.
         */
        public final void removeItem(int idx) {
            photoFiles.remove(idx);
            // Notify the pager and the registered observers of the change
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 with RESULT_OK means the user allowed the delete in the system prompt, so the
        // MediaStore lookup and delete run again for the current photo.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            File file = getCurrentFile();
            deleteFromMediaStore(file);
        }
        // Request code 111 closes this screen whatever the result code.
        if (requestCode == 111) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Handles the back and edit buttons registered in onCreate through ActivityHelper.
     */
    public final class ToolbarClickListener implements ViewClickListener {
        @Override
        public final void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.image_back_gallery:
                    finish();
                    break;
                case R.id.image_edit_photo:
                    // The editor receives the current photo's absolute path and the PHOTO_EDITOR
                    // mode; this screen stays open underneath it.
                    String file = getCurrentFile().getAbsolutePath();
                    Intent intentEdit = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    intentEdit.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", file);
                    intentEdit.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", PhotoMode.PHOTO_EDITOR);
                    startActivity(intentEdit);
                    break;
            }
        }
    }
}
