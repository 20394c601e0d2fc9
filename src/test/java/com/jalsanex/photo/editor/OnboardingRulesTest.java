/*
 * Robolectric tests that launch the app through ScreenFlow.fromLauncher and check the rules that
 * pick the next onboarding screen: how often the permission screen shows, the low-RAM skip, the
 * premium screen limit, which update JSON raises a popup, and how the language and permission
 * screens leave. Each test sets the gating values in the default SharedPreferences and the shadow
 * permission and overlay settings before launching. It then asserts on the intent the launch
 * produces and on the counters the app writes back. The prefs, grantPhoneState, assertScreen and
 * started helpers come from OnboardingTest.
 */
package com.jalsanex.photo.editor;

import static com.jalsanex.photo.editor.OnboardingTest.assertScreen;
import static com.jalsanex.photo.editor.OnboardingTest.grantPhoneState;
import static com.jalsanex.photo.editor.OnboardingTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.jalsanex.photo.editor.activities.LanguageSelectionActivity;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.WeeklyPremiumActivity;
import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;
import com.jalsanex.photo.editor.activities.aftercall.CallPermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Locale;

import overlay.OverlayUtils;

/** The rules the onboarding rests on: counts, the update version, the order of the steps. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRulesTest {
    /**
     * Taken when JUnit builds the instance for each test, so a test that changes the default
     * locale does not carry it into the next one.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Marks agreement and language as done and allows both the phone state and the overlay, so a
     * launch goes past every onboarding screen up to the premium or main screen.
     */
    private static void onboarded() {
        prefs().edit().putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true)
                .putBoolean(OverlayUtils.KEY_LANGUAGE_SELECTED, true).commit();
        grantPhoneState();
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void permissionScreenShownAtMostItsCount() throws Exception {
        prefs().edit().putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true).commit();
        assertScreen(CallPermissionActivity.class, ScreenFlow.fromLauncher());
        assertScreen(CallPermissionActivity.class, ScreenFlow.fromLauncher());
        assertScreen(LanguageSelectionActivity.class, ScreenFlow.fromLauncher());
        assertEquals(2, prefs().getInt("init_permission_count", 0));
    }

    @Test
    public void lowRamDeviceSkipsAgreementAndPermissions() throws Exception {
        ActivityManager manager = (ActivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setIsLowRamDevice(true);
        assertScreen(LanguageSelectionActivity.class, ScreenFlow.fromLauncher());
    }

    @Test
    public void premiumScreenShownWhileInitCountBelowItsLimit() throws Exception {
        onboarded();
        prefs().edit().putInt("init_count", 4).commit();
        Intent premium = ScreenFlow.fromLauncher();
        assertScreen(WeeklyPremiumActivity.class, premium);
        assertEquals(5, prefs().getInt("init_count", 0));
        assertScreen(MainActivity.class, ScreenFlow.fromLauncher());

        // A higher limit from the app data shows it again.
        prefs().edit().putInt("after_splash_premium_screen_show_count", 6).commit();
        assertScreen(WeeklyPremiumActivity.class, ScreenFlow.fromLauncher());
    }

    @Test
    public void updateOfVersion17OrBadJsonShowsNoPopup() throws Exception {
        prefs().edit().putString("update_app",
                "{\"version\":17,\"update_message\":\"m\",\"redirect_link\":\"https://store.example/app\"}").commit();
        assertScreen(AgreementActivity.class, ScreenFlow.fromLauncher());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        prefs().edit().putString("update_app", "{\"version\":18}").commit();
        assertScreen(AgreementActivity.class, ScreenFlow.fromLauncher());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void secondLaunchSkipsAgreementAndLanguage() throws Exception {
        grantPhoneState();
        ShadowSettings.setCanDrawOverlays(true);
        AgreementActivity agreement = (AgreementActivity) ScreenFlow.launch(ScreenFlow.fromLauncher());
        agreement.binding.checkBox.setChecked(true);
        agreement.binding.agreeButton.performClick();
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        agreement.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        Intent languageIntent = OnboardingTest.started(agreement, LanguageSelectionActivity.class);
        LanguageSelectionActivity language = (LanguageSelectionActivity) ScreenFlow.launch(languageIntent);
        language.binding.doneButton.performClick();
        // The language screen's own next screen is taken off the queue, so the one below is the launcher's.
        OnboardingTest.allStarted(language);

        Intent next = ScreenFlow.fromLauncher();
        assertScreen(WeeklyPremiumActivity.class, next);
        assertEquals(2, prefs().getInt("init_count", 0));
    }

    @Test
    public void languageOutsideTheSplashShowsBackAndGoesToMain() throws Exception {
        LanguageSelectionActivity language = (LanguageSelectionActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class));
        assertEquals(View.VISIBLE, language.binding.backButton.getVisibility());
        language.binding.doneButton.performClick();
        assertScreen(MainActivity.class, shadowOf(language).getNextStartedActivity());
        assertEquals(0, prefs().getInt("init_count", 0));
        assertTrue(language.isFinishing());
    }

    @Test
    public void languageBackOnTheSplashPathLeavesTheApp() throws Exception {
        onboarded();
        prefs().edit().putBoolean(OverlayUtils.KEY_LANGUAGE_SELECTED, false).commit();
        LanguageSelectionActivity language = (LanguageSelectionActivity) ScreenFlow.launch(ScreenFlow.fromLauncher());
        assertEquals(View.GONE, language.binding.backButton.getVisibility());
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            language.onBackPressed();
            // Reached only if onBackPressed returned without calling exit.
            fail("the app should exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(language.isFinishing());
    }

    @Test
    public void callPermissionDeniedPhoneOpensAppSettingsAndBackSkips() throws Exception {
        prefs().edit().putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = ScreenFlow.fromLauncher();
        CallPermissionActivity permission = (CallPermissionActivity) ScreenFlow.launch(intent);
        permission.binding.phoneStateButton.performClick();
        permission.onRequestPermissionsResult(101,
                new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        Intent settings = OnboardingTest.started(permission, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals("package:" + permission.getPackageName(), settings.getDataString());

        CallPermissionActivity skipped = (CallPermissionActivity) ScreenFlow.launch(intent);
        skipped.getOnBackPressedDispatcher().onBackPressed();
        assertScreen(LanguageSelectionActivity.class, shadowOf(skipped).getNextStartedActivity());
    }
}
