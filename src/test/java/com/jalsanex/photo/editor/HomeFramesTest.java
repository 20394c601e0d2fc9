/*
 * Robolectric tests of the Home tab's frame catalogue, run against a local content server.
 * MainActivity's For You page fetches the served categories. Its "more" link opens
 * PhotoFrameActivity for a result, and the frame picked there returns as a path that MainActivity
 * passes to PhotoEditorActivity. A frame not yet on the device goes through DownloadFrameActivity
 * instead, which saves the file and returns its path the same way. Photo access is granted before
 * each test, and the @After method stops the server and restores AppConstants2.domainUrl. The
 * static helpers here (waiting, page lookup, row reading, placing frames on the device, tapping
 * and checking the editor intent) are shared with HomeFramesRulesTest.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.SettingsActivity;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jalsanex.photo.editor.frame.PhotoFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.editor.AppConstants2;
import app.editor.PhotoMode;
import app.editor.StickerType;
import app.ui.CreationFragment;
import app.ui.FrameFragment;
import app.ui.HomeFragment;
import app.ui.PopularFrameFragment;
import server.ContentServer;

/** The Home tab's frame catalogue: For You, Popular, a category's list and the frame download. */
@RunWith(RobolectricTestRunner.class)
public class HomeFramesTest {
    /**
     * Read when the test instance is built, so stop can restore the static value whatever a test
     * leaves in it.
     */
    private final String domainUrl = AppConstants2.domainUrl;
    ContentServer server;

    /**
     * Granted before every test so that frame taps open or download frames instead of asking for
     * permission.
     */
    @Before
    public void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        AppConstants2.domainUrl = domainUrl;
    }

    /** Runs the main looper (the app's background answers post to it) until done or 8 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round runs posted main-looper work for 100 ms of looper time, then sleeps 20 ms of
        // real time so background threads can post their answers. The loop ends as soon as `done`
        // holds or 8000 ms of wall time pass.
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ScreenFlow.idleFor(100);
            Thread.sleep(20);
        }
        // Checked once more so that a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    static MainActivity startMain() throws Exception {
        return (MainActivity) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Returns the first fragment of the given type in MainActivity's fragment manager, or null
     * when none of that type has been added.
     */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** MainActivity's For You page once the served categories are listed. */
    static FrameFragment forYouLoaded(MainActivity main) throws InterruptedException {
        FrameFragment page = page(main, FrameFragment.class);
        // frameAdapter stays null until categories arrive; the offline and error cases in
        // HomeFramesRulesTest never set it.
        waitFor(() -> page.frameAdapter != null);
        // One more idle pass lays out the rows before callers read the list's children.
        ScreenFlow.idle();
        return page;
    }

    /**
     * Covers only the views the RecyclerView has laid out, not every adapter item.
     */
    static List<View> children(RecyclerView list) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add(list.getChildAt(i));
        }
        return views;
    }

    static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : children(list)) {
            TextView title = row.findViewById(R.id.txt_recy);
            // Ad rows have no txt_recy title, so they show up as "ad"; any other row without a
            // title would too.
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    @Test
    public void homeShowsThreeTabsOverTheirPages() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        MainActivity main = startMain();
        HomeFragment home = main.homeFragment;
        TabLayout tabs = home.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("For You", tabs.getTabAt(0).getText().toString());
        assertEquals("Popular", tabs.getTabAt(1).getText().toString());
        assertEquals("Recent", tabs.getTabAt(2).getText().toString());
        // The pager keeps page n in the activity's fragment manager under the tag "f" + n.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f0") instanceof FrameFragment);

        tabs.getTabAt(1).select();
        ScreenFlow.idleFor(1000);
        // The pager moves to the page of the selected tab.
        assertEquals(1, home.pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f1") instanceof PopularFrameFragment);
        tabs.getTabAt(2).select();
        ScreenFlow.idleFor(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f2") instanceof CreationFragment);

        home.settingButton.performClick();
        OnboardingTest.assertScreen(SettingsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forYouListsTheServedCategoriesWithTheirFrames() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        FrameFragment page = forYouLoaded(startMain());

        // Trending is left to the Popular tab.
        assertEquals(List.of("Birthday", "Wedding"), rowTitles(page.recyclerView));
        RecyclerView birthday = children(page.recyclerView).get(0).findViewById(R.id.recyclerView_frame);
        // Birthday shows its two served frames.
        assertEquals(2, birthday.getChildCount());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertEquals(View.GONE, page.emptyText.getVisibility());
        // The raw served response is stored under FRAME_RESPONSE; the offline Popular tab reads
        // it.
        assertTrue(OnboardingTest.prefs().getString("FRAME_RESPONSE", "").contains("\"Trending\""));
    }

    static IntentForResult nextForResult(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Puts a frame file where the screens look for it, as a finished download leaves it. */
    static File frameOnDevice(String folder, int number) throws Exception {
        // Frames live under filesDir as folder/.image_N.png. One byte is enough because the test
        // only needs the file to exist.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder + "/.image_" + number + ".png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }

    static void tap(View view) {
        // Both events share one down time, and the release comes 50 ms later at the view's point
        // (1, 1). Back reacts to a touch release, which performClick would not deliver.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ScreenFlow.idle();
    }

    static void assertEditorIntent(Intent editor, String path, String folder, String frameNumber) {
        OnboardingTest.assertScreen(PhotoEditorActivity.class, editor);
        assertEquals(path, editor.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
        assertEquals(folder, editor.getStringExtra("foldername"));
        assertEquals(frameNumber, editor.getStringExtra("framenumber"));
        // Every frame opening uses photo-frame mode with the tattoo tab shown first.
        assertEquals(PhotoMode.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(StickerType.TATTOO, editor.getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME"));
    }

    @Test
    public void moreOpensTheCategoryAndAPickedFrameOpensTheEditor() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        MainActivity main = startMain();
        FrameFragment page = forYouLoaded(main);
        children(page.recyclerView).get(1).findViewById(R.id.txt_more).performClick();
        ScreenFlow.idle();
        IntentForResult more = nextForResult(main);
        // MainActivity uses code 106 both for the category screen and for the download screen.
        assertEquals(106, more.requestCode);
        OnboardingTest.assertScreen(PhotoFrameActivity.class, more.intent);
        assertEquals("Wedding", more.intent.getStringExtra("folder"));
        // Opening Wedding stores its served ratio, 2:3, in the preferences.
        assertEquals("2:3", OnboardingTest.prefs().getString("ratio", ""));

        PhotoFrameActivity frames = (PhotoFrameActivity) ScreenFlow.launch(more.intent);
        RecyclerView grid = frames.findViewById(R.id.grid_photo_Frames);
        assertEquals(2, grid.getChildCount());
        // Frame 2 is placed on the device before the tap, so the pick returns at once instead of
        // starting a download.
        File present = frameOnDevice("Wedding", 2);
        grid.getChildAt(1).performClick();
        ScreenFlow.idle();
        assertTrue(frames.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        Intent picked = shadowOf(frames).getResultIntent();
        assertEquals(present.getAbsolutePath(), picked.getStringExtra("BUNDLE_KEY_FRAME_PATH"));

        // Handing the pick back to MainActivity makes it open the editor with the same path,
        // folder and number.
        shadowOf(main).receiveResult(more.intent, Activity.RESULT_OK, picked);
        assertEditorIntent(shadowOf(main).getNextStartedActivity(), present.getAbsolutePath(), "Wedding", "2");

        // Back (a touch released on it) closes the category without a pick.
        PhotoFrameActivity again = (PhotoFrameActivity) ScreenFlow.launch(more.intent);
        assertEquals("Photo Frames", again.textTitle.getText().toString());
        tap(again.btnBack);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void aMissingFrameIsDownloadedAndReturned() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        MainActivity main = startMain();
        FrameFragment page = forYouLoaded(main);
        RecyclerView birthday = children(page.recyclerView).get(0).findViewById(R.id.recyclerView_frame);
        // Birthday's second frame is not on the device, so it carries the download mark.
        assertEquals(View.VISIBLE, birthday.getChildAt(1).findViewById(R.id.img_download_frame).getVisibility());
        birthday.getChildAt(1).performClick();
        ScreenFlow.idle();
        IntentForResult download = nextForResult(main);
        assertEquals(106, download.requestCode);
        OnboardingTest.assertScreen(DownloadFrameActivity.class, download.intent);

        DownloadFrameActivity screen = (DownloadFrameActivity) ScreenFlow.launch(download.intent);
        waitFor(() -> screen.doneButton.getVisibility() == View.VISIBLE);
        // The download saves the served 2.webp byte for byte under the device name .image_2.png.
        File frame = new File(screen.getFilesDir(), "Birthday/.image_2.png");
        assertArrayEquals(Files.readAllBytes(new File(LocalServer.CONTENT, "Frame/Birthday/2.webp").toPath()),
                Files.readAllBytes(frame.toPath()));
        assertEquals("100 %", screen.progressText.getText().toString());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progress_download)).getProgress());
        assertEquals(" Download Complete", screen.downloadText.getText().toString());
        waitFor(() -> screen.frameImage.getDrawable() != null);
        // The DOWNLOAD_FRAME broadcast refreshed the For You row: the frame is no longer marked.
        ScreenFlow.idle();
        // The same row view is read again; only the refresh triggered by the broadcast could hide
        // its mark.
        assertEquals(View.GONE, birthday.getChildAt(1).findViewById(R.id.img_download_frame).getVisibility());

        screen.doneButton.performClick();
        ScreenFlow.idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(frame.getAbsolutePath(), result.getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        // MainActivity treats the download's result like a pick and opens the editor with it.
        shadowOf(main).receiveResult(download.intent, Activity.RESULT_OK, result);
        assertEditorIntent(shadowOf(main).getNextStartedActivity(), frame.getAbsolutePath(), "Birthday", "2");
    }

    @Test
    public void downloadCloseGoesBackWithoutAResult() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        // Matches what the category screen sends for Wedding's first frame: position 1 and a frame
        // count of "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadFrameActivity.class)
                .putExtra("FOLDERNAME", "Wedding").putExtra("POSITION", 1).putExtra("FRAMENUMBER", "2");
        DownloadFrameActivity screen = (DownloadFrameActivity) ScreenFlow.launch(intent);
        // Waits for the download to finish, so close is tested on a completed screen.
        waitFor(() -> screen.doneButton.getVisibility() == View.VISIBLE);
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void popularShowsTheTrendingFramesAndOpensOrDownloadsOne() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        MainActivity main = startMain();
        forYouLoaded(main);
        main.homeFragment.tabLayout.getTabAt(1).select();
        ScreenFlow.idleFor(1000);
        PopularFrameFragment popular = page(main, PopularFrameFragment.class);
        // Popular shows the three served Trending frames.
        assertEquals(3, popular.recyclerView.getChildCount());

        // Frame 1 is on the device, so the tap opens the editor directly; "3" is Trending's frame
        // count.
        File present = frameOnDevice("Trending", 1);
        popular.recyclerView.getChildAt(0).performClick();
        assertEditorIntent(shadowOf(main).getNextStartedActivity(), present.getAbsolutePath(), "Trending", "3");

        // Frame 3 is absent, so the tap starts the download screen with position 3.
        popular.recyclerView.getChildAt(2).performClick();
        IntentForResult download = nextForResult(main);
        OnboardingTest.assertScreen(DownloadFrameActivity.class, download.intent);
        assertEquals("Trending", download.intent.getStringExtra("FOLDERNAME"));
        assertEquals(3, download.intent.getIntExtra("POSITION", 0));
        String path = new File(main.getFilesDir(), "Trending/.image_3.png").getAbsolutePath();
        shadowOf(main).receiveResult(download.intent, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_FRAME_PATH", path).putExtra("foldername", "Trending"));
        // The downloaded path reaches the editor with Trending's count "3" as its frame number.
        assertEditorIntent(shadowOf(main).getNextStartedActivity(), path, "Trending", "3");
    }
}
