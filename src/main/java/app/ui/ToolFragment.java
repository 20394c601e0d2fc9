/*
 * Shows eight tool options and, once image permission is granted, plays an interstitial and, when
 * no ad is shown, opens a photo picker chosen by pickerType. The flow runs from
 * requestStoragePermission through AdManager.showInterstitial to ToolAdCallback, whose
 * onAdNotShown launches either the multi-image grid picker or the single-photo picker.
 * hostActivity, stored in onAttach, is the context for the permission request, the ad and the
 * single-photo picker, so those calls rely on the fragment being attached.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import config.AdConfig;
import ads.AdManager;
import app.editor.AppConstants2;
import dialogs.PermissionDialogs;
import utils.PermissionUtils;
import app.prefs.PrefsHelper;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class ToolFragment extends Fragment {
    /**
     * Set in onAttach and used as the context for Dexter, the ads and the single-photo picker.
     */
    public Activity hostActivity;
    public LinearLayout collageOption, editorOption, pixLabOption;
    public LinearLayout dripOption, splashSqOption, neonOption;
    public LinearLayout wingOption, artOption;
    /**
     * Chooses what onAdNotShown opens: 1 opens the grid picker for 2 to 9 images, 2 the
     * single-photo picker, and 0 or any other value opens nothing.
     */
    public int pickerType = 0;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View toolFragView = inflater.inflate(R.layout.fragment_tool, container, false);
        collageOption = toolFragView.findViewById(R.id.linearCollage);
        editorOption = toolFragView.findViewById(R.id.linearEditor);
        pixLabOption = toolFragView.findViewById(R.id.linearPixLab);
        dripOption = toolFragView.findViewById(R.id.linearDrip);
        splashSqOption = toolFragView.findViewById(R.id.linearSplashSq);
        neonOption = toolFragView.findViewById(R.id.linearNeon);
        wingOption = toolFragView.findViewById(R.id.linearWing);
        artOption = toolFragView.findViewById(R.id.linearArt);
        // Eight options share three listener classes, each built with this fragment and an index
        // from 0 to 2: collage, drip and wing use ToolClickListener; editor, splashSq and art use
        // CategoryClickListener; pixLab and neon use StyleClickListener.
        collageOption.setOnClickListener(new ToolClickListener(this, 0));
        editorOption.setOnClickListener(new CategoryClickListener(this, 0));
        pixLabOption.setOnClickListener(new StyleClickListener(this, 0));
        dripOption.setOnClickListener(new ToolClickListener(this, 1));
        splashSqOption.setOnClickListener(new CategoryClickListener(this, 1));
        neonOption.setOnClickListener(new StyleClickListener(this, 1));
        wingOption.setOnClickListener(new ToolClickListener(this, 2));
        artOption.setOnClickListener(new CategoryClickListener(this, 2));

        return toolFragView;
    }

    public void requestStoragePermission() {
        // From API 33 (TIRAMISU) on, image access is asked for with READ_MEDIA_IMAGES; older
        // versions ask for WRITE_EXTERNAL_STORAGE instead.
        String permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
                Manifest.permission.READ_MEDIA_IMAGES :
                Manifest.permission.WRITE_EXTERNAL_STORAGE;
        Dexter.withContext(hostActivity)
                .withPermissions(permission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The interstitial, and with it the picker, follows only when every
                        // requested permission is granted.
                        if (report.areAllPermissionsGranted()) {
                            AdManager.showInterstitial(
                                    hostActivity,
                                    AdConfig.toolAdKey,
                                    PrefsHelper.getBoolean("showLoaderInAds", false),
                                    PrefsHelper.getInt("adsLoaderTime", 1500),
                                    PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false),
                                    new ToolAdCallback()
                            );
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            PermissionDialogs.showDeniedDialog(hostActivity);
                        }
                    }
                }).withErrorListener(dexterError -> {
                }).onSameThread().check();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class ToolAdCallback implements AdManager.AdCallback {
        @Override
        public void onAdNotShown() {
            switch (pickerType) {
                // Opens the grid picker limited to 2 to 9 images; it is started from the fragment,
                // so request 1001 comes back to this fragment's onActivityResult.
                case 1: {
                    Intent gridIntent = new Intent(hostActivity, GridPickerActivity.class);
                    gridIntent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
                    gridIntent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
                    startActivityForResult(gridIntent, 1001);
                    break;
                }
                case 2: {
                    Intent intent = new Intent();
                    Bundle config = new Bundle();
                    config.putInt("MAX_COUNT", 1);
                    config.putBoolean("PREVIEW_ENABLED", false);
                    config.putBoolean("SHOW_CAMERA", false);
                    // The single-photo picker opens only if PermissionUtils.hasPermission passes;
                    // otherwise nothing happens. It is started from the host activity, so request
                    // 233 goes to the activity's onActivityResult, not this fragment's.
                    if (PermissionUtils.hasPermission(hostActivity)) {
                        Log.e("TAG", "getIntent: move");
                        intent.setClass(hostActivity, PhotoPickerActivity.class);
                        intent.putExtras(config);
                        hostActivity.startActivityForResult(intent, 233);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onAdShown() {
            AdManager.loadInterstitial(
                    hostActivity,
                    AdConfig.interstitialIdPrimary,
                    AdConfig.interstitialIdSecondary,
                    AdConfig.interstitialIdTertiary,
                    AdConfig.interstitialIdQuaternary
            );
        }
    }
}
