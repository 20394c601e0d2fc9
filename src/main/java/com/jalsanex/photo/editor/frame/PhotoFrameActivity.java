/*
 * Frame picker screen whose pager holds a single FrameListFragment, given this activity as its
 * frameHost. onCreate reads the category, folder and frame number from the launching intent and
 * builds the pager only when the network is up. selectFrame needs storage permission. It returns a
 * frame already saved under the app's files directory, or starts DownloadFrameActivity with
 * request code 1, whose reply onActivityResult passes back to the caller. Permission requests use
 * code 1212; the result handler shows a dialog on a permanent denial but does not repeat the
 * selection.
 */
package com.jalsanex.photo.editor.frame;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import config.AdConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import app.editor.ActivityHelper;
import app.editor.AppConstants2;
import app.editor.FrameHost;
import app.editor.FrameListFragment;
import app.editor.ViewClickListener;
import app.listeners.BaseFullScreenActivity;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

import premium.AdsManager;
import network.NetworkUtils;
import ads.AdManager;
import logging.EventLogger;
import utils.PermissionUtils;
import app.prefs.PrefsHelper;
import dialogs.PermissionDialogs;

/**
 * Lets the user pick a frame. The chosen path, folder and frame number return to the caller with
 * result RESULT_OK. That happens directly, after an interstitial is dismissed, or after
 * DownloadFrameActivity returns.
 */
public class PhotoFrameActivity extends BaseFullScreenActivity implements FrameHost {

    @BindView(R.id.btnBack)
    public LinearLayout btnBack;
    @BindView(R.id.btnHome)
    public ImageView btnHome;
    /**
     * Read from the "frame" extra in onCreate. It must be present when online, since onCreate
     * calls getId on it, and it supplies the title for pages after 0.
     */
    public FrameCategory category;
    public String folderName;
    /**
     * Copied unchanged from the launching intent's "framenumber" extra into every result and into
     * the download request.
     */
    public String frameNumber;
    @BindView(R.id.linear_ad)
    public LinearLayout linear_ad;
    @BindView(R.id.pager_frames)
    public NonSwipeableViewPager mViewPager;
    /**
     * Last index given to selectFrame; it forms the frame file name and is sent to the download
     * screen as POSITION.
     */
    public int position;
    @BindView(R.id.text_action_bar_title)
    public TextView textTitle;
    /**
     * Set by selectFrame before an interstitial is shown, because onAdDismissed builds the result
     * from this field and folderName rather than from the call's arguments.
     */
    public String framePath;
    public PhotoFrameActivity() {
        System.currentTimeMillis();
        System.currentTimeMillis();
    }

    /**
     * Callback for the interstitial started in selectFrame. onAdLoad requests ads with the four
     * configured ids; onAdDismissed sends back the same four extras as the direct path.
     */
    public final class AdCallbackListener implements AdManager.AdCallback {
        @Override
        public final void onAdLoad() {
            AdManager.loadAds(PhotoFrameActivity.this, AdConfig.adIdPrimary, AdConfig.adIdSecondary, AdConfig.adIdTertiary, AdConfig.adIdQuaternary);
        }

        @Override
        public final void onAdDismissed() {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
            intent.putExtra("foldername", folderName);
            intent.putExtra("framenumber", frameNumber);
            // The selected-frame extra is always null; the cast picks the Serializable overload of
            // putExtra, which a bare null would leave ambiguous.
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) null);
            PhotoFrameActivity.this.setResult(RESULT_OK, intent);
            PhotoFrameActivity.this.finish();
        }
    }

    public final class BackClickListener implements ViewClickListener {
        @Override
        public final void onViewClick(View view) {
            PhotoFrameActivity.this.onBackPressed();
        }
    }

    /**
     * getCount is fixed at 1, so the pager only ever shows page 0.
     */
    public final class FramePagerAdapter extends FragmentPagerAdapter {
        public FramePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            // Each call builds a fresh fragment. Its framePath gets the current folder name and
            // its frameCount the frame number, while frames is left null.
            PhotoFrameActivity mContext = PhotoFrameActivity.this;
            FrameListFragment fragment = new FrameListFragment();
            fragment.frameHost = mContext;
            fragment.frames = null;
            fragment.framePath = mContext.folderName;
            fragment.frameCount = mContext.frameNumber;
            return fragment;
        }

        @Override
        public final int getCount() {
            return 1;
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageScrollStateChanged(int value) {

        }

        /**
         * Receives the selected page. Page 0 shows the fixed title and later pages the category
         * title. With no category, the title is left as it is.
         */
        @Override
        public final void onPageSelected(int position) {
            String text;
            if (position == 0) {
                text = PhotoFrameActivity.this.getString(R.string.pc_text_title_photo_frames);
            } else if (category == null) {
                return;
            } else {
                text = category.getTitle();
            }
            textTitle.setText(text);
        }
    }

    /**
     * Stores the index, then without storage permission only requests it, so the user must pick
     * again after granting. With permission the path is the files directory, then "/" + folder +
     * "/.image_<index>.png"; for example, folder "love" and index 3 give ".../love/.image_3.png".
     * An existing file is returned, and a missing one is downloaded if online; offline, nothing
     * happens.
     */
    public final void selectFrame(Object marker, int index, String folder) {
        this.position = index;
        if (PermissionUtils.hasStoragePermission(this)) {
            int framePosition = position;
            // Locale.US keeps the index digits ASCII whatever the device locale is.
            String absolutePath = String.format(Locale.US, getFilesDir().getAbsolutePath() + "/" + folder + "/.image_%d.png", framePosition);
            File file = new File(absolutePath);
            // A frame already stored on the device is returned directly, otherwise it is downloaded first
            if (file.exists()) {
                framePath = absolutePath;
                folderName = folder;
                // When this check is true, the result is returned at once with no ad. Otherwise an
                // interstitial is shown and the result waits for onAdDismissed.
                if (AdsManager.isAdsEnabled()) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_FRAME_PATH", absolutePath);
                    intent.putExtra("foldername", folderName);
                    intent.putExtra("framenumber", frameNumber);
                    intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) null);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    boolean showLoader = PrefsHelper.getBoolean("showLoaderInAds", false);
                    // With no stored preferences, no loader is shown, the loader time is 1500, and
                    // full-screen ads are off.
                    int loaderTime = PrefsHelper.getInt("adsLoaderTime", 1500);
                    boolean fullScreenAds = PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false);
                    String interstitialId = AdConfig.interstitialAdId;
                    AdManager.showInterstitial(this, interstitialId, showLoader, loaderTime, fullScreenAds, new AdCallbackListener());
                }
            } else if (NetworkUtils.isConnected()) {
                Intent intent = new Intent(this, DownloadFrameActivity.class);
                intent.putExtra("FOLDERNAME", folder);
                intent.putExtra("POSITION", framePosition);
                intent.putExtra("FRAMENUMBER", frameNumber);
                // Request code 1 is the value onActivityResult matches to pass the downloaded
                // frame back.
                startActivityForResult(intent, 1);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 1212);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1212);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pf_activity_photo_frame);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getBoolean("MENU_GO_PHOTO_FRAME", true);
        }
        String stringExtra = getString(R.string.pc_text_title_photo_frames);
        textTitle.setText(stringExtra);
        btnHome.setVisibility(View.GONE);
        // Back goes through onBackPressed, which finishes without setting a result, so the caller
        // gets a cancelled result.
        ActivityHelper.getInstance().setReleaseListener(btnBack, new BackClickListener());

        mViewPager.addOnPageChangeListener(new PageChangeListener());
        // These extras are read before the adapter is set, so the fragment built in getItem sees
        // the folder name and frame number.
        category = (FrameCategory) getIntent().getSerializableExtra("frame");
        folderName = getIntent().getStringExtra("folder");
        frameNumber = getIntent().getStringExtra("framenumber");

        // Offline, the screen shows a toast and closes with no result.
        if(NetworkUtils.isConnected()){
            category.getId();
            mViewPager.setAdapter(new FramePagerAdapter(getSupportFragmentManager()));
        }else {
            Toast.makeText(getApplicationContext(), R.string.pc_message_not_connect_network, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code is accepted as long as data came back. The path and folder come from the
        // reply, but the frame number comes from this activity. A reply without data leaves this
        // screen open.
        if (requestCode == 1 && intent != null) {
            String framePath = intent.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            String folderName = intent.getStringExtra("foldername");

            Intent intent2 = new Intent();
            intent2.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
            intent2.putExtra("foldername", folderName);
            intent2.putExtra("framenumber", frameNumber);
            intent2.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) null);
            setResult(RESULT_OK, intent2);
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
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1212) {
            return;
        }
        // Only the first result is checked. An empty result array ends here silently.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The dialog appears only when the permission was denied and the system will no longer
            // show a rationale. The check uses the media-image permission on Android 13 and later,
            // and storage write below that.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogs.showPermissionDialog(this);
                return;
            }
            return;
        }
        // Granting does not resume the selection; the user has to pick the frame again.
        EventLogger.logEvent("", "permission granted");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
