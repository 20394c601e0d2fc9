/*
 * Checks how SplashActivity's config handling reacts when the served config.json is broken,
 * incomplete, newer, or unavailable offline. Each test prepares its own state: served content
 * through serve (a copy of the shared content with one text substitution), preferences, or
 * AppConstants2 statics. It then starts the splash with SplashTest.startSplash and asserts on what
 * ended up in default preferences, in the statics, or on screen. Only serve sets server, so the
 * teardown must cope with a test that never starts one.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.editor.AppConstants2;
import server.ContentServer;

/** The branches SplashActivity's config job rests on: a bad or incomplete config, the cached copy offline, an update. */
@RunWith(RobolectricTestRunner.class)
public class SplashConfigBranchesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    ContentServer server;
    File config;

    @After
    public void stop() {
        // offlineUsesTheCachedCopy never calls serve, so server is still null there.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves a copy of the content whose config.json has `from` replaced by `to`. */
    private void serve(String from, String to) throws Exception {
        // The edit is made on a copy in a new temporary folder, so LocalServer.CONTENT, which
        // other tests read unchanged, is never touched.
        File content = LocalServer.copyOfContent(temp.newFolder());
        config = new File(content, "config.json");
        String json = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        // String.replace changes every occurrence of from; if from is not found, the config is
        // served exactly as it was.
        Files.write(config.toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        server = LocalServer.start(content);
    }

    @Test
    public void badConfigIsCachedButStoresNothing() throws Exception {
        // Swapping the opening brace and newline for a bracket means the body no longer starts as
        // a JSON object. The raw text must still be cached under key_app_data, while the seeded
        // domain_url and overlay_count stay as they were.
        serve("{\n", "[\n");
        // commit writes synchronously, so the seeded values are in place before the splash reads
        // preferences.
        SplashTest.prefs().edit().putString("domain_url", "kept").putInt("overlay_count", 3).commit();

        SplashTest.startSplash();

        assertEquals("kept", SplashTest.prefs().getString("domain_url", ""));
        assertEquals(3, SplashTest.prefs().getInt("overlay_count", 0));
        assertTrue(SplashTest.prefs().getString("key_app_data", "").startsWith("["));
    }

    @Test
    public void incompleteConfigStopsAtTheFirstMissingCount() throws Exception {
        // Drops the wing_count entry with its comma. domain_url and drip_background_count (20) are
        // still expected to be stored, but wing_count and the later sticker_emoji_count are not.
        serve("\"wing_count\": 20,", "");
        // Seeded so that an untouched overlayCount (still 25) can be told apart from one applied
        // from the config.
        AppConstants2.overlayCount = 25;

        SplashTest.startSplash();

        assertEquals(server.base, SplashTest.prefs().getString("domain_url", ""));
        assertEquals(20, SplashTest.prefs().getInt("drip_background_count", -1));
        assertFalse(SplashTest.prefs().contains("wing_count"));
        assertFalse(SplashTest.prefs().contains("sticker_emoji_count"));
        assertEquals(25, AppConstants2.overlayCount);
    }

    @Test
    public void offlineUsesTheCachedCopy() throws Exception {
        // The cached copy fills the {server} text with a port-1 address and raises filter_count
        // from 1 to 4, so both asserted values can only come from this copy.
        String cached = new String(Files.readAllBytes(new File(LocalServer.CONTENT, "config.json").toPath()),
                StandardCharsets.UTF_8).replace("{server}", "http://127.0.0.1:1").replace("\"filter_count\": 1", "\"filter_count\": 4");
        SplashTest.prefs().edit().putString("key_app_data", cached).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the splash is expected to read key_app_data instead of
        // fetching; this test starts no server. Because key_app_data is already filled,
        // startSplash's wait ends right after launch.
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashTest.startSplash();

        assertEquals("http://127.0.0.1:1", SplashTest.prefs().getString("domain_url", ""));
        assertEquals(4, AppConstants2.filterCount);
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // The pattern contains escaped quotes, so it matches a version entry written inside a JSON
        // string value and raises it from 12 to 13.
        serve("\\\"version\\\":12", "\\\"version\\\":13");

        SplashTest.startSplash();
        // startSplash returns once key_app_data is set; one more idle runs main-looper work queued
        // after that, so the dialog gets a chance to show.
        ScreenFlow.idle();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
