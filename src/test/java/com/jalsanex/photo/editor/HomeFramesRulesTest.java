/*
 * Robolectric tests that check how the frame catalogue behaves when things go wrong or are
 * restricted. They cover no network, an error answer from the server, categories that For You
 * leaves out, ad rows and slots, refused photo access and a download that fails. Each test starts
 * a local ContentServer in `server`. The @After method stops that server, puts back the static
 * AppConstants2.domainUrl, clears the stored ad key and reloads AdConfig, so ad settings from
 * googleAds do not carry into later tests. Launching screens, waiting and reading rows go through
 * shared helpers in HomeFramesTest, OnboardingTest and ScreenFlow.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;
import com.jalsanex.photo.editor.frame.PhotoFrameActivity;
import com.jalsanex.photo.editor.model.ListFrameModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import app.editor.AppConstants2;
import app.ui.FrameFragment;
import app.ui.PopularFrameFragment;
import config.AdConfig;
import server.ContentServer;

/** The rules the frame catalogue rests on: offline, server errors, left-out categories, ad rows, permission. */
@RunWith(RobolectricTestRunner.class)
public class HomeFramesRulesTest {
    /**
     * Gives each test its own folder for an edited copy of the served content, removed after the
     * test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Read when the test instance is built, so stop can restore the shared static value whatever a
     * test leaves in it.
     */
    private final String domainUrl = AppConstants2.domainUrl;
    ContentServer server;

    @After
    public void stop() {
        // Null if a test failed before starting its server; the check keeps the cleanup from
        // throwing over the real failure.
        if (server != null) {
            server.stop();
        }
        AppConstants2.domainUrl = domainUrl;
        // Back to the networks of a config that names none.
        OnboardingTest.prefs().edit().remove("show_key_of_ads").commit();
        // Reloading after the removal puts AdConfig's loaded state back in line with the cleared
        // preference.
        AdConfig.load(RuntimeEnvironment.getApplication(), true);
    }

    /** The stored config names Google as the ad network of every slot. */
    static void googleAds() {
        OnboardingTest.prefs().edit().putString("show_key_of_ads", "Google").commit();
        // Loaded right after the write, so screens started after this call already see the Google
        // setting.
        AdConfig.load(RuntimeEnvironment.getApplication(), true);
    }

    static void grantPhotos() {
        // Granted on the application shadow; without it, a frame tap asks for permission instead
        // of opening anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app's connectivity check reads as offline; by default
        // Robolectric reports a connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Taps the "more" link of a For You row and returns the intent MainActivity started for a
     * result, without launching it. A test can therefore capture it online and open it later, for
     * example after going offline. On the stock content, row 0 is Birthday and row 1 is Wedding.
     */
    static Intent categoryIntent(MainActivity main, int row) {
        FrameFragment page = HomeFramesTest.page(main, FrameFragment.class);
        HomeFramesTest.children(page.recyclerView).get(row).findViewById(R.id.txt_more).performClick();
        ScreenFlow.idle();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void offlineForYouAsksNothingWhilePopularListsTheCachedFrames() throws Exception {
        grantPhotos();
        server = LocalServer.start(LocalServer.CONTENT);
        // Loading once online stores the served response and captures the category intent before
        // the network goes away.
        MainActivity online = HomeFramesTest.startMain();
        HomeFramesTest.forYouLoaded(online);
        Intent category = categoryIntent(online, 0);

        goOffline();
        MainActivity main = HomeFramesTest.startMain();
        FrameFragment forYou = HomeFramesTest.page(main, FrameFragment.class);
        ScreenFlow.idleFor(1000);
        // With no network, For You builds no adapter even though a response was stored earlier.
        assertNull(forYou.frameAdapter);
        assertEquals(View.VISIBLE, forYou.emptyText.getVisibility());
        assertEquals(View.GONE, forYou.progressBar.getVisibility());

        main.homeFragment.tabLayout.getTabAt(1).select();
        ScreenFlow.idleFor(1000);
        PopularFrameFragment popular = HomeFramesTest.page(main, PopularFrameFragment.class);
        // Popular still shows three Trending frames, taken from the stored response.
        assertEquals(3, popular.recyclerView.getChildCount());
        // A frame that is not on the device needs the network: the tap does nothing.
        OnboardingTest.allStarted(main);
        popular.recyclerView.getChildAt(1).performClick();
        assertTrue(OnboardingTest.allStarted(main).isEmpty());

        // The category screen needs the network too: it says so and closes.
        Activity frames = ScreenFlow.launch(category);
        assertTrue(frames.isFinishing());
        assertEquals(frames.getString(R.string.pc_message_not_connect_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorShowsNoData() throws Exception {
        // A frame folder without its first frame: the server answers /api/frame with an error.
        File content = LocalServer.copyOfContent(temp.newFolder());
        // Removing Birthday's first frame is enough to make the server's frame answer fail.
        new File(content, "Frame/Birthday/1.webp").delete();
        server = LocalServer.start(content);
        MainActivity main = HomeFramesTest.startMain();
        FrameFragment page = HomeFramesTest.page(main, FrameFragment.class);
        // The answer arrives from a background thread, so the test polls instead of asserting at
        // once.
        HomeFramesTest.waitFor(() -> page.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertNull(page.frameAdapter);
        // The error answer is never stored, so an offline start has no cached catalogue to fall
        // back on.
        assertFalse(OnboardingTest.prefs().contains("FRAME_RESPONSE"));
    }

    @Test
    public void leftOutCategoriesAndEmptyAdRows() throws Exception {
        File content = LocalServer.copyOfContent(temp.newFolder());
        // Each new category folder gets a copy of Birthday's first frame, so the server lists it
        // as a category with one frame.
        for (String title : new String[]{"Happy New Year Frames", "Love Photo Frame"}) {
            new File(content, "Frame/" + title).mkdirs();
            Files.copy(new File(content, "Frame/Birthday/1.webp").toPath(), new File(content, "Frame/" + title + "/1.webp").toPath());
        }
        server = LocalServer.start(content);
        // Served in order: Birthday, Happy New Year Frames, Love Photo Frame, Trending, Wedding.
        googleAds();
        FrameFragment page = HomeFramesTest.forYouLoaded(HomeFramesTest.startMain());
        // An ad row goes before the third served category (counted before the left-out ones drop).
        assertEquals(List.of("Birthday", "ad", "Wedding"), HomeFramesTest.rowTitles(page.recyclerView));
        View adRow = HomeFramesTest.children(page.recyclerView).get(1);
        // By the time the list is read, the ad row's loading shimmer is hidden.
        assertEquals(View.GONE, adRow.findViewById(R.id.shimmer_native_185).getVisibility());

        // A premium user gets no ad rows.
        OnboardingTest.prefs().edit().putBoolean(AppConstants2.premiumKey, true).commit();
        page = HomeFramesTest.forYouLoaded(HomeFramesTest.startMain());
        assertEquals(List.of("Birthday", "Wedding"), HomeFramesTest.rowTitles(page.recyclerView));
    }

    @Test
    public void popularPutsAdSlotsAmongTallTrendingFrames() throws Exception {
        File content = LocalServer.copyOfContent(temp.newFolder());
        // The served ratio comes from the first frame: 27 x 48 makes Trending 9:16.
        ImageIO.write(new BufferedImage(27, 48, BufferedImage.TYPE_INT_ARGB), "png", new File(content, "Frame/Trending/1.webp"));
        server = LocalServer.start(content);
        googleAds();
        MainActivity main = HomeFramesTest.startMain();
        HomeFramesTest.forYouLoaded(main);
        main.homeFragment.tabLayout.getTabAt(1).select();
        ScreenFlow.idleFor(1000);
        PopularFrameFragment popular = HomeFramesTest.page(main, PopularFrameFragment.class);
        // Frames 1, 2, an ad slot, frame 3.
        assertEquals(4, popular.frameAdapter.getItemCount());
        assertFalse(popular.frameAdapter.items.get(2) instanceof ListFrameModel);
        // The frame at index 3 is still number 3, so the slot is added between frames rather than
        // replacing one.
        assertEquals(3, ((ListFrameModel) popular.frameAdapter.items.get(3)).frameNumber);
    }

    @Test
    public void withoutPhotoAccessAFrameTapAsksForIt() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        MainActivity main = HomeFramesTest.startMain();
        FrameFragment page = HomeFramesTest.forYouLoaded(main);
        // This class grants nothing before the test, so photo access is missing here.
        RecyclerView birthday = HomeFramesTest.children(page.recyclerView).get(0).findViewById(R.id.recyclerView_frame);
        birthday.getChildAt(0).performClick();
        ScreenFlow.idle();
        assertAskedForPhotos(main, true);
        // No download screen is started while the permission is still being asked for.
        assertNull(OnboardingTest.find(OnboardingTest.allStarted(main), DownloadFrameActivity.class.getName()));

        main.homeFragment.tabLayout.getTabAt(1).select();
        ScreenFlow.idleFor(1000);
        PopularFrameFragment popular = HomeFramesTest.page(main, PopularFrameFragment.class);
        popular.recyclerView.getChildAt(0).performClick();
        assertAskedForPhotos(main, false);
        // Refused for good: a dialog leads to the app's settings page.
        popular.onRequestPermissionsResult(1212, new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();
        Intent settings = OnboardingTest.started(main, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings page is opened for this app's own package.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        PhotoFrameActivity frames = (PhotoFrameActivity) ScreenFlow.launch(categoryIntent(main, 0));
        RecyclerView grid = frames.findViewById(R.id.grid_photo_Frames);
        grid.getChildAt(0).performClick();
        ScreenFlow.idle();
        assertAskedForPhotos(frames, true);
        // Asking for access leaves the category screen open for another try.
        assertFalse(frames.isFinishing());
    }

    /** The photo and notification permissions asked for (a screen asks under 1212, a fragment's code is its host's). */
    static void assertAskedForPhotos(Activity activity, boolean byTheScreen) {
        // The last request made through the activity; a fragment's request lands here too, under a
        // changed code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (byTheScreen) {
            assertEquals(1212, request.requestCode);
        }
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS},
                request.requestedPermissions);
    }

    @Test
    public void theCategoryHandsOnADownloadedFrameWithItsFrameCount() throws Exception {
        grantPhotos();
        server = LocalServer.start(LocalServer.CONTENT);
        // Row 1 is Wedding.
        PhotoFrameActivity frames = (PhotoFrameActivity) ScreenFlow.launch(categoryIntent(
                (MainActivity) HomeFramesTest.forYouLoaded(HomeFramesTest.startMain()).getActivity(), 1));
        RecyclerView grid = frames.findViewById(R.id.grid_photo_Frames);
        grid.getChildAt(0).performClick();
        ScreenFlow.idle();
        IntentForResult download = shadowOf(frames).getNextStartedActivityForResult();
        // The category screen asks the download screen under code 1, while MainActivity uses 106.
        assertEquals(1, download.requestCode);
        assertEquals("Wedding", download.intent.getStringExtra("FOLDERNAME"));
        assertEquals(1, download.intent.getIntExtra("POSITION", 0));

        String path = new File(frames.getFilesDir(), "Wedding/.image_1.png").getAbsolutePath();
        // Stands in for the download screen's answer; no file has to exist at the path.
        shadowOf(frames).receiveResult(download.intent, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_FRAME_PATH", path).putExtra("foldername", "Wedding"));
        assertTrue(frames.isFinishing());
        Intent result = shadowOf(frames).getResultIntent();
        assertEquals(path, result.getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        // "2" is Wedding's frame count (its grid shows two frames), not the tapped frame's
        // position 1.
        assertEquals("2", result.getStringExtra("framenumber"));
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndNoDone() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        // Position 9 lies past Wedding's two served frames, so the download has nothing to fetch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadFrameActivity.class)
                .putExtra("FOLDERNAME", "Wedding").putExtra("POSITION", 9).putExtra("FRAMENUMBER", "2");
        DownloadFrameActivity screen = (DownloadFrameActivity) ScreenFlow.launch(intent);
        // Twenty rounds of 100 ms looper time and 50 ms real sleep give the background download
        // about three seconds to fail. There is no visible state to wait for.
        for (int i = 0; i < 20; i++) {
            ScreenFlow.idleFor(100);
            Thread.sleep(50);
        }
        File folder = new File(screen.getFilesDir(), "Wedding");
        // The folder exists but holds no partly written file.
        assertEquals(0, folder.list().length);
        assertEquals(View.GONE, screen.doneButton.getVisibility());
    }
}
