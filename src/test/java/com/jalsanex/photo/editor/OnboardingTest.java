/*
 * Robolectric tests that reach each onboarding screen from the launcher and drive its buttons the
 * way a new user does: loading with the update popup, agreement, call hint, call permission,
 * language and premium. The static helpers are shared with OnboardingRulesTest. They read the
 * default SharedPreferences the app writes to, grant the phone state, and drain the
 * started-activity queue of a shadow activity. Each drain removes intents from the queue, so a
 * later call only sees screens started after it. Background steps and delays advance through
 * ScreenFlow.idle and idleFor.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.LanguageSelectionActivity;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.WebViewActivity;
import com.jalsanex.photo.editor.activities.WeeklyPremiumActivity;
import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;
import com.jalsanex.photo.editor.activities.aftercall.CallHintActivity;
import com.jalsanex.photo.editor.activities.aftercall.CallPermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import overlay.OverlayUtils;

/** Each onboarding screen, reached from the launcher and used the way a new user does. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Restored after each test because the language test changes the app's locale.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The next started screen of the given class, passing over the others (settings page, hint). */
    static Intent started(Activity from, Class<?> type) {
        return started(from, type.getName());
    }

    /** A started intent naming this class or action (all started ones are taken off the queue). */
    static Intent started(Activity from, String classOrAction) {
        return find(allStarted(from), classOrAction);
    }

    static List<Intent> allStarted(Activity from) {
        List<Intent> all = new ArrayList<>();
        // getNextStartedActivity removes and returns the oldest intent, and gives null once the
        // queue is empty.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            all.add(next);
        }
        return all;
    }

    /**
     * Returns the first match in start order. An action is compared first, and equals on a null
     * action is simply false. The component check is guarded because implicit intents such as
     * settings actions carry no component.
     */
    static Intent find(List<Intent> intents, String classOrAction) {
        for (Intent next : intents) {
            if (classOrAction.equals(next.getAction())
                    || next.getComponent() != null && next.getComponent().getClassName().equals(classOrAction)) {
                return next;
            }
        }
        return null;
    }

    static void assertScreen(Class<?> type, Intent intent) {
        // Checked first so a missing intent fails as an assertion rather than a
        // NullPointerException on getComponent.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void loadingRunsItsStepsAndOffersTheUpdate() throws Exception {
        prefs().edit().putString("update_app",
                "{\"version\":18,\"update_message\":\"New version\",\"redirect_link\":\"https://store.example/app\"}")
                .commit();
        // A store app that opens the redirect link.
        ComponentName store = new ComponentName("store.example", "store.example.Store");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);

        Activity loading = ScreenFlow.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Billing (no purchase), remote config (no values) and app data lead to the update check.
        for (int i = 0; i < 40 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            ScreenFlow.idleFor(250);
            // Real time for the background steps (Robolectric's clock alone does not wait for them).
            Thread.sleep(250);
        }
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(popup);
        assertEquals("New version", shadowOf(popup).getMessage().toString());
        assertTrue(prefs().contains("app_data"));
        assertFalse(prefs().getBoolean("is_premium_user", false));
        // The splash waits while the popup shows.
        ScreenFlow.idleFor(3000);
        // After 3000 ms of scheduler time the splash has still started nothing while the popup is
        // up.
        assertNull(shadowOf(loading).getNextStartedActivity());

        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();
        // The positive button both opens the link and lets the splash go on, so the drained queue
        // holds a VIEW intent for the link and an AgreementActivity intent, found in any order.
        ScreenFlow.idleFor(2000);
        // The store opens on the link, and the splash goes on.
        List<Intent> started = allStarted(loading);
        assertNotNull(find(started, AgreementActivity.class.getName()));
        Intent link = find(started, Intent.ACTION_VIEW);
        assertEquals("https://store.example/app", link.getDataString());
    }

    @Test
    public void agreementStoresTheFlagAndAsksForTheOverlay() throws Exception {
        Intent intent = ScreenFlow.fromLauncher();
        assertScreen(AgreementActivity.class, intent);
        ActivityController<AgreementActivity> controller =
                Robolectric.buildActivity(AgreementActivity.class, intent).setup();
        AgreementActivity agreement = controller.get();

        agreement.binding.rowLayout.performClick();
        assertTrue(agreement.binding.checkBox.isChecked());
        agreement.binding.agreeButton.performClick();
        assertTrue(prefs().getBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, false));
        ShadowActivity.PermissionsRequest request = shadowOf(agreement).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);

        // The user allows the phone state; the overlay settings open, the hint over them.
        grantPhoneState();
        agreement.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        Intent settings = started(agreement, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        assertNotNull(settings);
        controller.pause().stop();
        ScreenFlow.idleFor(500);
        assertScreen(CallHintActivity.class, started(agreement, CallHintActivity.class));

        // Allowing the overlay there brings the agreement back; its result goes on to the language.
        ShadowSettings.setCanDrawOverlays(true);
        ScreenFlow.idleFor(1500);
        assertScreen(AgreementActivity.class, started(agreement, AgreementActivity.class));
        // The result is delivered before start and resume, the order in which Android hands back a
        // result to a returning activity.
        shadowOf(agreement).receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.start().resume();
        assertScreen(LanguageSelectionActivity.class, started(agreement, LanguageSelectionActivity.class));
    }

    @Test
    public void agreementCancelAndBackLeaveTheApp() throws Exception {
        Intent intent = ScreenFlow.fromLauncher();
        AgreementActivity cancelled = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        cancelled.binding.cancelButton.performClick();
        assertTrue(cancelled.isFinishing());

        AgreementActivity back = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        back.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(back.isFinishing());
        assertFalse(prefs().getBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, false));
    }

    @Test
    public void callHintClosesOverTheSettings() throws Exception {
        prefs().edit().putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true).commit();
        CallPermissionActivity permission = (CallPermissionActivity) ScreenFlow.launch(ScreenFlow.fromLauncher());
        permission.binding.overlayButton.performClick();
        ScreenFlow.idleFor(500);
        Intent hint = started(permission, CallHintActivity.class);
        assertNotNull(hint);

        CallHintActivity byTap = Robolectric.buildActivity(CallHintActivity.class, hint).setup().get();
        byTap.binding.container.performClick();
        assertTrue(byTap.isFinishing());
        CallHintActivity byClose = Robolectric.buildActivity(CallHintActivity.class, hint).setup().get();
        byClose.binding.closeButton.performClick();
        assertTrue(byClose.isFinishing());
    }

    private static void assertIcon(int expected, ImageView icon) {
        // Drawables loaded separately are different objects, so they are compared by constant
        // state, which matches when both come from the same resource.
        assertEquals(icon.getContext().getDrawable(expected).getConstantState(), icon.getDrawable().getConstantState());
    }

    @Test
    public void callPermissionGoesOnOnceBothAreGranted() throws Exception {
        prefs().edit().putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true).commit();
        Intent intent = ScreenFlow.fromLauncher();
        assertScreen(CallPermissionActivity.class, intent);
        assertEquals(1, prefs().getInt("init_permission_count", 0));
        ActivityController<CallPermissionActivity> controller =
                Robolectric.buildActivity(CallPermissionActivity.class, intent).setup();
        CallPermissionActivity permission = controller.get();
        assertIcon(0x7f0803ca, permission.binding.phoneStateIcon);
        assertIcon(0x7f0803ca, permission.binding.overlayIcon);

        permission.binding.phoneStateButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        grantPhoneState();
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertNotNull(started(permission, Settings.ACTION_MANAGE_OVERLAY_PERMISSION));

        // Back from the settings with the overlay allowed: both icons granted, on to the language.
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming stands in for returning from the settings screen; the resume
        // re-reads both grants and moves on.
        controller.pause().resume();
        assertIcon(0x7f08031d, permission.binding.phoneStateIcon);
        assertIcon(0x7f08031d, permission.binding.overlayIcon);
        assertScreen(LanguageSelectionActivity.class, started(permission, LanguageSelectionActivity.class));
    }

    @Test
    public void languageChoiceIsStoredAndApplied() throws Exception {
        prefs().edit().putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true).commit();
        grantPhoneState();
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = ScreenFlow.fromLauncher();
        assertScreen(LanguageSelectionActivity.class, intent);
        LanguageSelectionActivity language = (LanguageSelectionActivity) ScreenFlow.launch(intent);
        RecyclerView list = language.binding.languageList;
        assertEquals(19, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        language.binding.doneButton.performClick();
        assertEquals("de", prefs().getString("language_key", null));
        assertEquals(4, prefs().getInt("Selection", -1));
        assertTrue(prefs().getBoolean(OverlayUtils.KEY_LANGUAGE_SELECTED, false));
        assertEquals("de", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = shadowOf(language).getNextStartedActivity();
        assertScreen(WeeklyPremiumActivity.class, next);
        assertTrue(next.getBooleanExtra("KEY_IS_FROM_LANGUAGE", false));
        assertEquals(1, prefs().getInt("init_count", 0));
        assertTrue(language.isFinishing());
    }

    @Test
    public void premiumStaysUnpaidAndOpensItsPages() throws Exception {
        prefs().edit().putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true)
                .putBoolean(OverlayUtils.KEY_LANGUAGE_SELECTED, true)
                .putString("terms_and_condition_url", "https://example.org/terms")
                .putString("privacy_policy", "https://example.org/privacy").commit();
        grantPhoneState();
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = ScreenFlow.fromLauncher();
        assertScreen(WeeklyPremiumActivity.class, intent);
        assertTrue(intent.getBooleanExtra(OverlayUtils.KEY_FROM_SPLASH, false));
        WeeklyPremiumActivity premium = (WeeklyPremiumActivity) ScreenFlow.launch(intent);

        premium.binding.continueLayout.performClick();
        ScreenFlow.idle();
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("is_premium_user", false));
        assertNull(shadowOf(premium).getNextStartedActivity());

        premium.binding.termsText.performClick();
        Intent terms = shadowOf(premium).getNextStartedActivity();
        assertScreen(WebViewActivity.class, terms);
        assertEquals("https://example.org/terms", terms.getStringExtra("URL"));
        premium.binding.privacyText.performClick();
        assertEquals("https://example.org/privacy", shadowOf(premium).getNextStartedActivity().getStringExtra("URL"));

        premium.binding.closeImage.performClick();
        ScreenFlow.idle();
        assertScreen(MainActivity.class, shadowOf(premium).getNextStartedActivity());
        assertTrue(premium.isFinishing());

        WeeklyPremiumActivity back = (WeeklyPremiumActivity) ScreenFlow.launch(intent);
        back.onBackPressed();
        ScreenFlow.idle();
        assertScreen(MainActivity.class, shadowOf(back).getNextStartedActivity());
    }
}
