/*
 * Asks for two permissions, reading phone state and drawing over other apps, and shows a status
 * icon for each. onCreate validates the layout and wires the phone-state row and the overlay
 * button to one listener class with indices 0 and 1, plus a back callback with index 1. onResume
 * refreshes both icons each time the activity comes back, for instance from system settings, and
 * proceeds through OverlayUtils once both permissions hold. onRequestPermissionsResult either
 * proceeds, opens the app's permission settings, or opens the overlay settings page with delayed
 * tasks queued on the shared handler, which onDestroy clears.
 */
package com.jalsanex.photo.editor.activities.aftercall;

import tasks.OverlayRetryTask;

import callbacks.OverlayResultCallback;
import callbacks.DelayedRevealRunnable;

import navigation.PermissionSettingsOpener;

import listeners.BackPressCallback;
import listeners.PermissionClickListener;

import app.prefs.PrefsHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jalsanex.photo.editor.activities.BaseActivity;

import overlay.OverlayUtils;

import bindings.CallPermissionBinding;

public class CallPermissionActivity extends BaseActivity {

    public CallPermissionBinding binding;
    /**
     * Made at field initialization on the constructing thread's looper; the delayed tasks and the
     * cleanup in onDestroy all use it.
     */
    public final Handler handler = new Handler();
    public OverlayRetryTask overlayRetryTask;

    /**
     * Registered in a field initializer so registration happens before the activity starts, as
     * activity result launchers require.
     */
    public final ActivityResultLauncher overlayLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OverlayResultCallback(this, 12));

    /**
     * Reads the current grant state on each call, so callers see changes made in system settings
     * since the last check.
     */
    public final boolean hasPhoneStatePermission() {
        return checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558432, null, false);
        // Id of the required view that is checked next, reported if it is missing
        int missingId = 2131362480;
        // Each lookup is preceded by setting missingId, so a null result makes the exception below
        // name the first missing view; lookups whose result is not stored only check presence.
        AppCompatImageView phoneStateIcon = (AppCompatImageView) PrefsHelper.findChildViewById(2131362480, view);
        if (phoneStateIcon != null) {
            missingId = 2131362481;
            AppCompatImageView overlayIcon = (AppCompatImageView) PrefsHelper.findChildViewById(2131362481, view);
            if (overlayIcon != null) {
                missingId = 2131362514;
                ConstraintLayout phoneStateButton =
                        (ConstraintLayout) PrefsHelper.findChildViewById(2131362514, view);
                if (phoneStateButton != null) {
                    missingId = 2131363089;
                    if (PrefsHelper.findChildViewById(2131363089, view) != null) {
                        missingId = 2131363091;
                        if (PrefsHelper.findChildViewById(2131363091, view) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = 2131363996;
                            if (PrefsHelper.findChildViewById(2131363996, view) != null) {
                                missingId = 2131364007;
                                if (PrefsHelper.findChildViewById(2131364007, view) != null) {
                                    missingId = 2131364008;
                                    if (PrefsHelper.findChildViewById(2131364008, view) != null) {
                                        missingId = 2131364009;
                                        if (PrefsHelper.findChildViewById(2131364009, view) != null) {
                                            missingId = 2131364011;
                                            if (PrefsHelper.findChildViewById(2131364011, view) != null) {
                                                missingId = 2131364012;
                                                if (PrefsHelper.findChildViewById(2131364012, view) != null) {
                                                    missingId = 2131364026;
                                                    AppCompatTextView overlayButton =
                                                            (AppCompatTextView) PrefsHelper.findChildViewById(2131364026,
                                                                    view);
                                                    if (overlayButton != null) {
                                                        // Only the two status icons and the two tappable
                                                        // controls are kept for later use.
                                                        CallPermissionBinding permissionBinding =
                                                                new CallPermissionBinding();
                                                        permissionBinding.phoneStateIcon = phoneStateIcon;
                                                        permissionBinding.overlayIcon = overlayIcon;
                                                        permissionBinding.phoneStateButton = phoneStateButton;
                                                        permissionBinding.overlayButton = overlayButton;
                                                        binding = permissionBinding;
                                                        setContentView(root);

                                                        // Index 1 separates this screen's back handling from
                                                        // the agreement screen, which passes 0 to the same
                                                        // class.
                                                        getOnBackPressedDispatcher()
                                                                .addCallback(this, new BackPressCallback(this, 1));

                                                        binding.phoneStateButton
                                                                .setOnClickListener(new PermissionClickListener(this, 0));

                                                        binding.overlayButton
                                                                .setOnClickListener(new PermissionClickListener(this, 1));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the numeric id to its resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When both are granted, proceed runs and the icons below are still updated in the same
        // pass.
        if (hasPhoneStatePermission() && Settings.canDrawOverlays(this)) {
            OverlayUtils.proceed(this);
        }

        // Both rows use the same pair of drawables: the first id when the permission is held, the
        // second when it is not.
        if (hasPhoneStatePermission()) {
            binding.phoneStateIcon.setImageDrawable(getDrawable(2131231517));
        } else {
            binding.phoneStateIcon.setImageDrawable(getDrawable(2131231690));
        }

        if (Settings.canDrawOverlays(this)) {
            binding.overlayIcon.setImageDrawable(getDrawable(2131231517));
        } else {
            binding.overlayIcon.setImageDrawable(getDrawable(2131231690));
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission states are read afresh instead of from grantResults, since the overlay
        // permission is granted in system settings, not by the runtime request.
        if (hasPhoneStatePermission() && Settings.canDrawOverlays(this)) {
            OverlayUtils.proceed(this);
        } else if (!hasPhoneStatePermission() && Settings.canDrawOverlays(this)) {
            PermissionSettingsOpener.open(this);
        } else {
            // The retry task is created and posted only on the first pass through this branch;
            // later passes skip both steps and post only the reveal runnable.
            if (overlayRetryTask == null) {
                overlayRetryTask = new OverlayRetryTask(this, 17);
                handler.postDelayed(overlayRetryTask, 2000);
            }

            // Runs after half a second, ahead of the two-second retry task.
            handler.postDelayed(
                            new DelayedRevealRunnable(this, 10), 500);

            Intent intent =
                    new Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            overlayLauncher.launch(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token clears every pending callback and message, so the queued tasks cannot run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
