/*
 * Shows an agreement screen with a check box, a tappable row and agree and cancel buttons, and
 * then handles the screen-overlay permission step. onCreate inflates the layout, checks that every
 * required child view exists, keeps four of them in the binding, and wires each one to a listener
 * or back callback, passing an integer that tells the shared listener class which control it
 * serves. onRequestPermissionsResult proceeds through OverlayUtils when overlay drawing is already
 * allowed; otherwise it opens the system overlay settings page and queues delayed tasks on the
 * shared handler. onDestroy clears that handler.
 */
package com.jalsanex.photo.editor.activities.aftercall;

import tasks.OverlayRetryTask;

import callbacks.DelayedRevealRunnable;
import callbacks.OverlayResultCallback;

import listeners.AgreementCheckListener;
import listeners.AgreementClickListener;
import listeners.BackPressCallback;

import app.prefs.PrefsHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jalsanex.photo.editor.activities.BaseActivity;

import overlay.OverlayUtils;

import bindings.AgreementBinding;

public class AgreementActivity extends BaseActivity {

    public AgreementBinding binding;
    /**
     * Created during field initialization, so it is bound to the looper of the thread constructing
     * the activity, normally the main thread; the delayed tasks and the cleanup in onDestroy all
     * go through this one instance.
     */
    public final Handler handler = new Handler();
    /**
     * Created lazily on the first denied result and reused afterwards, so repeated results post
     * the same task object rather than new ones.
     */
    public OverlayRetryTask overlayRetryTask;
    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity reaches the started state; launching it later from a permission result
     * is then allowed.
     */
    public final ActivityResultLauncher overlayLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OverlayResultCallback(this, 11));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root view can be handed to setContentView further down.
        View view = getLayoutInflater().inflate(2131558430, null, false);
        // Id of the required view that is checked next, reported if it is missing
        int missingId = 2131362479;
        // Each lookup first sets missingId, so if a lookup returns null the exception below names
        // the first absent view; lookups whose result is not stored only check that the view
        // exists.
        CheckBox checkBox = (CheckBox) PrefsHelper.findChildViewById(2131362479, view);
        if (checkBox != null) {
            missingId = 2131362514;
            ConstraintLayout rowLayout = (ConstraintLayout) PrefsHelper.findChildViewById(2131362514, view);
            if (rowLayout != null) {
                missingId = 2131363090;
                if (PrefsHelper.findChildViewById(2131363090, view) != null) {
                    // The inflated root itself is the layout used as content view.
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = 2131363996;
                    if (PrefsHelper.findChildViewById(2131363996, view) != null) {
                        missingId = 2131364010;
                        if (PrefsHelper.findChildViewById(2131364010, view) != null) {
                            missingId = 2131364014;
                            if (PrefsHelper.findChildViewById(2131364014, view) != null) {
                                missingId = 2131364015;
                                if (PrefsHelper.findChildViewById(2131364015, view) != null) {
                                    missingId = 2131364017;
                                    AppCompatTextView agreeButton =
                                            (AppCompatTextView) PrefsHelper.findChildViewById(2131364017, view);
                                    if (agreeButton != null) {
                                        missingId = 2131364025;
                                        AppCompatTextView cancelButton =
                                                (AppCompatTextView) PrefsHelper.findChildViewById(2131364025, view);
                                        if (cancelButton != null) {
                                            // Only the four interactive views are kept; the others
                                            // were checked for presence only.
                                            AgreementBinding agreementBinding = new AgreementBinding();
                                            agreementBinding.checkBox = checkBox;
                                            agreementBinding.rowLayout = rowLayout;
                                            agreementBinding.agreeButton = agreeButton;
                                            agreementBinding.cancelButton = cancelButton;
                                            binding = agreementBinding;
                                            setContentView(root);

                                            // The second argument is shared with the permission
                                            // screen, which passes 1 to the same class, so one
                                            // callback class can tell the two screens apart.
                                            getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

                                            binding.checkBox
                                                    .setOnCheckedChangeListener(new AgreementCheckListener(this, 0));

                                            // The row and the two buttons share one listener
                                            // class, told apart by the index 0, 1 or 2.
                                            binding.rowLayout
                                                    .setOnClickListener(new AgreementClickListener(this, 0));

                                            binding.agreeButton
                                                    .setOnClickListener(new AgreementClickListener(this, 1));

                                            binding.cancelButton
                                                    .setOnClickListener(new AgreementClickListener(this, 2));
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checked here rather than read from grantResults, because overlay drawing is a special
        // permission granted in system settings, not through the runtime request result.
        if (Settings.canDrawOverlays(this)) {
            OverlayUtils.proceed(this);
        } else {
            if (overlayRetryTask == null) {
                overlayRetryTask = new OverlayRetryTask(this, 16);
            }
            // Runs after two seconds, and the reveal runnable below after half a second, both on
            // the shared handler.
            handler.postDelayed(overlayRetryTask, 2000);

            handler.postDelayed(
                            new DelayedRevealRunnable(this, 9), 500);

            Intent intent =
                    new Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The result comes back through the callback given when the launcher was registered.
            overlayLauncher.launch(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the retry and reveal
        // tasks, so none of them runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
