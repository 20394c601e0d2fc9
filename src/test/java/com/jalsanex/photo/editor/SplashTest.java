/*
 * Checks SplashActivity against a local ContentServer. It verifies that a served config lands in
 * default preferences and AppConstants2 statics, that Start leads to MainActivity, and that each
 * applied item count matches the last numbered file in the shared content. It also checks that the
 * server answers a frame URL built from AppConstants2's format. prefs and startSplash are shared
 * with SplashConfigBranchesTest. startSplash polls because the config can be stored after launch
 * returns: it idles the main looper every 50 ms until key_app_data is non-empty or 8 seconds pass.
 * It returns the activity either way and leaves any timeout for the assertions to report.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import app.editor.AppConstants2;
import server.ContentServer;

/** SplashActivity's jobs: the served config stored, Start to MainActivity; and the server's files by route. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * stop calls server.stop without a null check, so every test in this class must start a
     * server.
     */
    ContentServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The Robolectric application's default preferences, where the splash's results are asserted
     * here and in SplashConfigBranchesTest.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts SplashActivity as the host starts a declared activity and waits until the config was handled. */
    static SplashActivity startSplash() throws Exception {
        Activity splash = ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The condition is checked before the first pass, so if key_app_data already holds text
        // the wait ends immediately. Thread.sleep only runs between passes.
        for (long end = System.currentTimeMillis() + 8000; prefs().getString("key_app_data", "").isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ScreenFlow.idle();
        }
        return (SplashActivity) splash;
    }

    @Test
    public void storesTheServedConfig() throws Exception {
        File content = LocalServer.copyOfContent(temp.newFolder());
        File config = new File(content, "config.json");
        String json = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        // Raises overlay_count from 1 to 7, so a stored 7 can only come from this served file.
        Files.write(config.toPath(), json.replace("\"overlay_count\": 1", "\"overlay_count\": 7").getBytes(StandardCharsets.UTF_8));
        server = LocalServer.start(content);
        // Removing domain_url first ensures that the value asserted below was written during this
        // start.
        prefs().edit().remove("domain_url").commit();

        startSplash();

        assertEquals(7, prefs().getInt("overlay_count", 0));
        assertEquals(7, AppConstants2.overlayCount);
        assertEquals(server.base, prefs().getString("domain_url", ""));
        // Under domainStoreKey the base is stored with a trailing slash, while domain_url and
        // AppConstants2.domainUrl hold it without one.
        assertEquals(server.base + "/", prefs().getString(AppConstants2.domainStoreKey, ""));
        assertEquals(server.base, AppConstants2.domainUrl);
    }

    @Test
    public void startOpensMain() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        SplashActivity splash = startSplash();

        splash.findViewById(R.id.ly_btn_start).performClick();
        // nextStarted advances the main looper in 250 ms steps, so a start that the click posts
        // with a delay is still reached.
        Intent next = ScreenFlow.nextStarted(splash, 8000);

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAppliedCountsEndAtTheLastFileServed() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        startSplash();

        // Wing, Neon (spirals, shapes, frames), Art and Drip list their items 1 to count.
        String[] lists = {"wings/wing_", "neon/spiral_", "neon/shape_", "neon/frame_", "art/art_", "drip/style/drip_",
                "drip/background/drip_background_"};
        // Read after startSplash, so these are whatever values the splash applied.
        int[] counts = {AppConstants2.wingCount, AppConstants2.neonCount, AppConstants2.shapeCount, AppConstants2.frameCount,
                AppConstants2.artCount, AppConstants2.dripCount, AppConstants2.dripBackgroundCount};
        for (int i = 0; i < lists.length; i++) {
            String list = "Christmasphotoeditordata/" + lists[i];
            // A count must be positive, file number count must exist and count + 1 must not. For
            // example, a wingCount of 20 needs wings/wing_20.webp and no wing_21.webp. The list
            // path is the assertion message, so a failure names the list.
            assertTrue(list, counts[i] > 0 && new File(LocalServer.CONTENT, list + counts[i] + ".webp").isFile());
            assertFalse(list, new File(LocalServer.CONTENT, list + (counts[i] + 1) + ".webp").isFile());
        }
    }

    @Test
    public void servesAnAddedFileByItsRoute() throws Exception {
        File content = LocalServer.copyOfContent(temp.newFolder());
        // Reuses an existing frame's bytes so the served copy can be compared byte for byte.
        byte[] frame = Files.readAllBytes(new File(content, "Frame/Birthday/1.webp").toPath());
        new File(content, "Frame/Winter").mkdirs();
        // Winter is a new folder, showing that the route resolves the folder and number from the
        // path rather than from a fixed set.
        Files.write(new File(content, "Frame/Winter/1.webp").toPath(), frame);
        server = LocalServer.start(content);

        // Built the way the app builds frame URLs, so the test depends on AppConstants2.domainUrl
        // addressing the running server.
        String url = String.format(Locale.getDefault(), AppConstants2.domainUrl + AppConstants2.framePathFormat, "Winter", 1);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(frame, in.readAllBytes());
        }
    }
}
