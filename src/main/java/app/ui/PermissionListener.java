/*
 * Dexter listener for the media or storage permission request that ToolClickListener starts for
 * ToolFragment. Rationale prompts are continued, so the system request goes ahead. When every
 * permission is granted, an interstitial for AdConfig.pickerAdId is shown with ToolAdCallback as
 * its callback. When any permission is permanently denied, a settings dialog opens. A denial that
 * is not permanent triggers neither branch.
 */
package app.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ads.AdManager;
import config.AdConfig;
import dialogs.PermissionDialogs;
import app.editor.AppConstants2;
import app.prefs.PrefsHelper;

import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
    public final ToolFragment owner;

    public PermissionListener(ToolFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(
            List<PermissionRequest> list,
            PermissionToken permissionToken) {

        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

        if (multiplePermissionsReport.areAllPermissionsGranted()) {

            AdManager.showInterstitial(
                    this.owner.hostActivity,
                    AdConfig.pickerAdId,
                    PrefsHelper.getBoolean("showLoaderInAds", false),
                    PrefsHelper.getInt("adsLoaderTime", 1500),
                    PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false),this.owner.new ToolAdCallback());
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionDialogs.showSettingsDialog(this.owner.hostActivity);
        }
    }


}
