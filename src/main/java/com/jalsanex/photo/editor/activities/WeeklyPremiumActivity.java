/*
 * Shows a premium offer screen. onCreate checks that every required view exists, keeps the ones it
 * wires up in a ScreenBinding, reads which screen opened it, and attaches click listeners to
 * continue, close, terms and privacy. Opened from the splash or language screen, it shows the
 * bottom layout and starts MainActivity when leaving; opened from anywhere else, it hides that
 * layout and only finishes. Back presses leave at once for premium users and go through
 * AdUtils.showInterstitial for others. onDestroy handles the AdLoader's billingClient inside a try
 * block before calling super.
 */
package com.jalsanex.photo.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import adloader.AdLoader;
import ads.AdUtils;
import overlay.OverlayUtils;
import helpers.AppUtils;
import holders.ValueHolder;
import screens.ScreenBinding;

public class WeeklyPremiumActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public ScreenBinding binding;
    public AdLoader adLoader;
    /**
     * Set to this in onCreate and used as the Context for the MainActivity intent and the
     * interstitial, so both need onCreate to have completed.
     */
    public WeeklyPremiumActivity activity;
    /**
     * Both origin flags come from the launching intent's extras and stay false when it has none.
     */
    public boolean isFromSplash = false;
    public boolean isFromLanguage = false;

    /**
     * From splash or language, the user lands in MainActivity rather than on whatever lay below;
     * in every case this screen finishes.
     */
    public final void finishOrOpenMain() {
        if (isFromSplash || isFromLanguage) {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        if (AdUtils.isPremium()) {
            finishOrOpenMain();
        } else {
            // Non-premium users get the Interstitial_PurchaseClose placement, with a
            // BackPressCallback bound to this activity passed along.
            AdUtils.showInterstitial(activity, "Interstitial_PurchaseClose", new BackPressCallback(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558452, null, false);
        /* Looks up the required views; a missing one ends in an exception naming its ID */
        int missingId = 2131362515;
        // missingId is updated before each lookup, so a break leaves the first absent view's ID
        // for the exception after the block.
        lookup:
        {
            ConstraintLayout continueLayout = (ConstraintLayout) AppUtils.findChildViewById(2131362515, view);
            if (continueLayout == null) {
                break lookup;
            }
            missingId = 2131363074;
            // Views that are checked but not kept must still exist, or the screen fails to open;
            // only those stored in the binding are used later.
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363074, view) == null) {
                break lookup;
            }
            missingId = 2131363077;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363077, view) == null) {
                break lookup;
            }
            missingId = 2131363080;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363080, view) == null) {
                break lookup;
            }
            missingId = 2131363081;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363081, view) == null) {
                break lookup;
            }
            missingId = 2131363082;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363082, view) == null) {
                break lookup;
            }
            missingId = 2131363083;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363083, view) == null) {
                break lookup;
            }
            missingId = 2131363085;
            AppCompatImageView closeImage = (AppCompatImageView) AppUtils.findChildViewById(2131363085, view);
            if (closeImage == null) {
                break lookup;
            }
            missingId = 2131363094;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363094, view) == null) {
                break lookup;
            }
            missingId = 2131363095;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363095, view) == null) {
                break lookup;
            }
            missingId = 2131363098;
            if ((AppCompatImageView) AppUtils.findChildViewById(2131363098, view) == null) {
                break lookup;
            }
            missingId = 2131363253;
            LinearLayoutCompat bottomLayout = (LinearLayoutCompat) AppUtils.findChildViewById(2131363253, view);
            if (bottomLayout == null) {
                break lookup;
            }
            // The root cast happens only after the views above are confirmed.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = 2131363469;
            ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(2131363469, view);
            if (progressBar == null) {
                break lookup;
            }
            missingId = 2131363992;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131363992, view) == null) {
                break lookup;
            }
            missingId = 2131363994;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131363994, view) == null) {
                break lookup;
            }
            missingId = 2131363995;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131363995, view) == null) {
                break lookup;
            }
            missingId = 2131363996;
            AppCompatTextView firstText = (AppCompatTextView) AppUtils.findChildViewById(2131363996, view);
            if (firstText == null) {
                break lookup;
            }
            missingId = 2131364006;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131364006, view) == null) {
                break lookup;
            }
            missingId = 2131364013;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131364013, view) == null) {
                break lookup;
            }
            missingId = 2131364016;
            AppCompatTextView privacyText = (AppCompatTextView) AppUtils.findChildViewById(2131364016, view);
            if (privacyText == null) {
                break lookup;
            }
            missingId = 2131364018;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131364018, view) == null) {
                break lookup;
            }
            missingId = 2131364019;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131364019, view) == null) {
                break lookup;
            }
            missingId = 2131364020;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131364020, view) == null) {
                break lookup;
            }
            missingId = 2131364027;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131364027, view) == null) {
                break lookup;
            }
            missingId = 2131364028;
            AppCompatTextView termsText = (AppCompatTextView) AppUtils.findChildViewById(2131364028, view);
            if (termsText == null) {
                break lookup;
            }
            missingId = 2131364034;
            if ((AppCompatTextView) AppUtils.findChildViewById(2131364034, view) == null) {
                break lookup;
            }
            missingId = 2131364036;
            AppCompatTextView lastText = (AppCompatTextView) AppUtils.findChildViewById(2131364036, view);
            if (lastText == null) {
                break lookup;
            }
            // Assigned only after every lookup succeeds, so the code below uses its fields without
            // null checks.
            binding = new ScreenBinding(root, continueLayout, closeImage, bottomLayout,
                    progressBar, firstText, privacyText, termsText, lastText, 4);
            setContentView(root);
            activity = this;
            Bundle extras = getIntent().getExtras();
            // Without extras both flags stay false, and the screen behaves as if opened from
            // inside the app.
            if (extras != null) {
                isFromSplash = extras.getBoolean(OverlayUtils.KEY_FROM_SPLASH, false);
                isFromLanguage = extras.getBoolean("KEY_IS_FROM_LANGUAGE", false);
            }
            adLoader = new AdLoader(this, new ValueHolder(this, 21));
            // The bottom layout's visibility follows the same origin test as finishOrOpenMain.
            if (isFromSplash || isFromLanguage) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                binding.bottomLayout.setVisibility(View.GONE);
            }
            // Each clickable view gets its own WeeklyPremiumClickListener holding this activity
            // and a distinct index from 0 to 3.
            binding.continueLayout.setOnClickListener(new WeeklyPremiumClickListener(this, 0));
            binding.closeImage.setOnClickListener(new WeeklyPremiumClickListener(this, 1));
            binding.termsText.setOnClickListener(new WeeklyPremiumClickListener(this, 2));
            binding.privacyText.setOnClickListener(new WeeklyPremiumClickListener(this, 3));
            return;
        }
        // Reached only by a break out of lookup.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Any exception while handling the billingClient is caught, so super.onDestroy() below
        // still runs.
        try {
            AdLoader adLoader = this.adLoader;
            if (adLoader != null) {
                z1.a_2 billingClient = (z1.a_2) adLoader.billingClient;
                if (billingClient != null && billingClient.c()) {
                    ((z1.a_2) adLoader.billingClient).b();
                }
            }
        } catch (Exception e) {
            /* Errors while releasing the connection are ignored */
        }
        super.onDestroy();
    }
}
