/*
 * Runs the manifest's launcher intent through ScreenFlow and checks which screen the loading
 * activity starts next. With nothing set, the launch is expected to reach AgreementActivity. When
 * the agreement and language flags, an init count, the phone-state permission and overlay drawing
 * are all in place, it is expected to reach MainActivity. That activity is then launched itself to
 * check the home fragment's tabs.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.ui.HomeFragment;
import overlay.OverlayUtils;

/** The start: the manifest's launcher routes a new user to the agreement, an onboarded one to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * getLaunchIntentForPackage resolves the activity declared for MAIN and LAUNCHER in the
     * manifest, the same lookup ScreenFlow.fromLauncher makes.
     */
    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstLaunchEndsOnAgreement() throws Exception {
        Activity loading = ScreenFlow.launch(launcher());
        // Up to 8 seconds of looper steps covers any delay before the loading screen moves on.
        Intent next = ScreenFlow.nextStarted(loading, 8000);
        assertNotNull(next);
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onboardedLaunchEndsOnMainShowingHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written with commit before launch, so they are already stored when the loading screen
        // starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true)
                .putBoolean(OverlayUtils.KEY_LANGUAGE_SELECTED, true)
                .putInt("init_count", 5)
                .commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);

        Activity loading = ScreenFlow.launch(launcher());
        Intent next = ScreenFlow.nextStarted(loading, 8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // nextStarted only returns the recorded intent, so it is launched here to get a running
        // MainActivity whose homeFragment can be inspected.
        FragmentActivity main = (FragmentActivity) ScreenFlow.launch(next);
        HomeFragment home = ((MainActivity) main).homeFragment;
        assertTrue(home.isVisible());
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        // Exactly three tabs are expected, the first labelled For You.
        assertEquals(3, tabs.getTabCount());
        assertEquals("For You", tabs.getTabAt(0).getText().toString());
    }
}
