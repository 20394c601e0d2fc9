package callbacks;

import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;
import com.jalsanex.photo.editor.activities.aftercall.CallPermissionActivity;

import config.RemoteConfigListener;
import overlay.OverlayUtils;
import pager.AfterCallPagerAdapter;

/**
 * Result of the overlay-permission settings page: 11 agreement screen, 12 call-permission
 * screen. The retry poll is stopped; with the permission granted the agreement screen goes on
 * (the call-permission screen checks both permissions itself in onResume).
 * Mode 9: the splash's remote-config fetch failed; the splash goes on without it.
 * Mode 7: names the after-call screen's tabs after its pages.
 */
public class OverlayResultCallback implements ActivityResultCallback<ActivityResult>, OnFailureListener,
        TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int mode;

    public OverlayResultCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (mode == 11) {
            AgreementActivity activity = (AgreementActivity) target;
            if (activity.overlayRetryTask != null) activity.handler.removeCallbacks(activity.overlayRetryTask);
            if (Settings.canDrawOverlays(activity)) {
                OverlayUtils.proceed(activity);
            }
        } else if (mode == 12) {
            CallPermissionActivity activity = (CallPermissionActivity) target;
            if (activity.overlayRetryTask != null) activity.handler.removeCallbacks(activity.overlayRetryTask);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        ((RemoteConfigListener) target).onComplete(false);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(AfterCallPagerAdapter.TITLES[position]);
    }
}
