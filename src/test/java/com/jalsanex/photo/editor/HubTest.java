/*
 * Drives MainActivity's hub end to end under Robolectric, the way a user taps through it. It
 * covers switching tabs, the more-apps list served by a local content server, the exit dialog and
 * My creation's gallery. It also covers the photo viewer's paging, share, delete, wallpaper and
 * edit actions, and settings with its web pages. The static helpers are shared with HubRulesTest:
 * clicksEnabledAndNoPictures resets state before each test, savedPicture writes files and records
 * them in made, and cleanUp deletes those files and stops the server afterwards. viewerOfTwo and
 * viewerOfNewest walk from the hub to the viewer's launch intent, which the tests then start
 * through ScreenFlow, and await polls the main looper in real time while background work finishes.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.SettingsActivity;
import com.jalsanex.photo.editor.activities.WebViewActivity;
import com.jalsanex.photo.editor.frame.PhotoDetailActivity;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.editor.AppConstants;
import app.editor.AppConstants2;
import app.editor.PhotoMode;
import butterknife.internal.DebouncingOnClickListener;
import server.ContentServer;

/** The MainActivity hub, each job reached from MainActivity the way a user does. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * Every file written by savedPicture goes into this static list, which both test classes
     * share; cleanUp empties it after each test.
     */
    static final List<File> made = new ArrayList<>();
    /**
     * A per-test scratch folder for the source photos that the frame, editor and collage flows
     * read.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Started only by tests that use the content server; cleanUp skips it while it is null.
     */
    ContentServer server;

    @Before
    public void setUp() throws Exception {
        clicksEnabledAndNoPictures();
    }

    /**
     * ButterKnife's click debounce is a static flag set back by a posted message; a test that ended
     * before the main looper ran it leaves clicks disabled.
     */
    static void clicksEnabledAndNoPictures() throws Exception {
        // Reaches the private static field by reflection, and the null target works because the
        // field is static.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The photo folder's path is fixed once per run; other tests may have saved pictures there.
        File[] left = new File(AppConstants.photoDir).listFiles(File::isFile);
        // listFiles returns null when the folder does not exist yet, which the loop condition
        // guards; only files are deleted, and subfolders stay.
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
    }

    @After
    public void tearDown() {
        cleanUp(server);
    }

    static void cleanUp(ContentServer server) {
        // A file that a test has already deleted only makes delete return false.
        for (File file : made) {
            file.delete();
        }
        made.clear();
        // Null for tests that never started a server.
        if (server != null) {
            server.stop();
        }
    }

    static MainActivity main() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Launches a fresh MainActivity through ScreenFlow, using an explicit intent built on the
        // application context.
        return (MainActivity) ScreenFlow.launch(new Intent(app, MainActivity.class));
    }

    /** Runs the main looper (and waits for background work) until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Real time for the background work (SystemClock.sleep only moves Robolectric's clock).
        long end = System.currentTimeMillis() + 20000;
        // Each round advances the looper by a simulated 100 ms and then sleeps 20 ms of real time,
        // until the condition holds or 20 seconds of wall time have passed.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
            Thread.sleep(20);
        }
        // The condition is checked once more here, so a timeout fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** A saved picture in the app's photo folder: a small PNG of one colour. */
    static File savedPicture(String name, int color) throws Exception {
        // Files go straight into the app's fixed photo folder, which is created if it is missing.
        File dir = new File(AppConstants.photoDir);
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40 by 40 bitmap filled with the given ARGB colour; callers pass 0 (fully transparent)
        // where the content does not matter.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always PNG-encoded, whatever the name's extension, so a .txt or .mp4 name still
            // holds PNG bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recorded so that cleanUp deletes it.
        made.add(file);
        return file;
    }

    /** An installed app that opens http links (a browser or store). */
    static void browserInstalled() {
        // An invented component; what the package manager shadow uses is the intent filter
        // attached to it.
        ComponentName browser = new ComponentName("browser.example", "browser.example.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // Registered first and then given a filter for ACTION_VIEW on http links in the default
        // category, so resolving such a link finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** A finger down and up on the view (the viewer's toolbar reacts on release). */
    static void tap(View view) {
        // A down and an up at time 0 and position (1,1) with no meta state; the pair makes up the
        // release that the toolbar handlers react to.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** My creation with two saved pictures; the tap on the newest opens the viewer: that intent. */
    static Intent viewerOfTwo() throws Exception {
        // The first file gets a fixed modification time, while the second keeps the time it is
        // written, which the newest-first checks expect to be the later one.
        savedPicture("Picture1700000000000.png", 0xFF1E88E5).setLastModified(1700000000000L);
        savedPicture("Picture1700000005000.png", 0xFFE53935);
        return viewerOfNewest();
    }

    /** My creation from the hub; the tap on the first (newest) picture opens the viewer: that intent. */
    static Intent viewerOfNewest() throws Exception {
        // Granted up front, so that opening My creation lists the pictures straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = main();
        main.myCreationLayout.performClick();
        RecyclerView grid = main.creationFragment.galleryRecycler;
        // The gallery loads off the main thread; the wait lasts until at least one row is laid
        // out.
        await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // Row 0 is the newest picture.
        grid.getChildAt(0).performClick();
        // The shadow only records the started intent and does not run it, so callers launch it
        // themselves.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer;
    }

    @Test
    public void eachTabShowsItsOwnFragment() throws Exception {
        MainActivity main = main();
        // Home is the tab shown at start.
        assertTrue(main.homeFragment.isVisible());

        // Each tab click hides the previous tab's fragment and makes that tab's selected icon
        // visible.
        main.moreAppsLayout.performClick();
        ScreenFlow.idle();
        assertTrue(main.moreAppsFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertEquals(View.VISIBLE, main.selectMoreAppsIcon.getVisibility());

        main.myCreationLayout.performClick();
        ScreenFlow.idle();
        assertTrue(main.creationFragment.isVisible());
        assertFalse(main.moreAppsFragment.isVisible());
        assertEquals(View.VISIBLE, main.selectMyCreationIcon.getVisibility());
        // My creation asks for the photos it lists.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        main.toolsLayout.performClick();
        ScreenFlow.idle();
        assertTrue(main.toolsFragment.isVisible());
        assertFalse(main.creationFragment.isVisible());

        main.homeLayout.performClick();
        ScreenFlow.idle();
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.toolsFragment.isVisible());
        assertEquals(View.VISIBLE, main.selectHomeIcon.getVisibility());
    }

    @Test
    public void moreAppsListsTheServedTrendingAppsAndARowOpensItsLink() throws Exception {
        // The local server supplies the store content that the list and the cache come from.
        server = LocalServer.start(LocalServer.CONTENT);
        // Installs a handler for http links, so that a row's tap can start its link.
        browserInstalled();
        MainActivity main = main();
        main.moreAppsLayout.performClick();
        RecyclerView list = main.moreAppsFragment.recyclerMore;
        // The list loads in the background; the wait lasts until a row is laid out.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);

        // One app per banner the server holds, cached for the exit dialog.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(OnboardingTest.prefs().getString(AppConstants2.moreAppDataKey, "").contains("Snow Camera"));
        assertEquals(View.GONE, main.moreAppsFragment.progressBar.getVisibility());
        // The row shows the app's banner from the store's storage/.
        android.widget.ImageView banner = list.getChildAt(0).findViewById(R.id.imgAppIcon);
        // The banner image loads asynchronously after the row appears.
        await(() -> banner.getDrawable() != null);

        list.getChildAt(0).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link is the app's URL from the served data, rooted at the server's base.
        assertEquals(server.base + "/storage/Snow_Camera.png", link.getDataString());
    }

    @Test
    public void backOpensTheExitDialogWithTheCachedApp() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        browserInstalled();
        MainActivity main = main();
        // The hub's own fetch at start fills the cache before any tab is opened, which is all the
        // exit dialog needs.
        await(() -> !OnboardingTest.prefs().getString(AppConstants2.moreAppDataKey, "").isEmpty());

        // Close dismisses.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both the title and the description show the app's name taken from the served data.
        assertEquals("Snow Camera", ((TextView) dialog.findViewById(R.id.txtAdTitle)).getText().toString());
        assertEquals("Snow Camera", ((TextView) dialog.findViewById(R.id.txtAdDesc)).getText().toString());
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());

        // "Try now" opens the app's link.
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtTryNow).performClick();
        assertFalse(dialog.isShowing());
        Intent link = shadowOf(main).getNextStartedActivity();
        // The same link that the list row opens.
        assertEquals(server.base + "/storage/Snow_Camera.png", link.getDataString());

        // Exit leaves the app.
        main.onBackPressed();
        // Exit finishes the hub.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void myCreationListsSavedPicturesNewestFirstAndATapOpensTheViewer() throws Exception {
        Intent viewer = viewerOfTwo();
        // The viewer gets the whole list as a serializable extra, plus the selected path as a
        // string.
        List<?> photos = (List<?>) viewer.getSerializableExtra("LIST_PHOTO");
        assertEquals(2, photos.size());
        // The file written later comes first.
        assertTrue(photos.get(0).toString().endsWith("Picture1700000005000.png"));
        assertEquals(photos.get(0).toString(), viewer.getStringExtra("IMAGE_SELECTED"));
    }

    /** One save of each kind, oldest to newest: the frame editor's, the photo editor's and the collage's. */
    void oneSaveOfEach() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity frame = FrameEditorTest.openFrame(FrameEditorTest.frameFile(temp));
        FrameEditorTest.placePhoto(frame, FrameEditorTest.photoFile(temp, Color.BLUE));
        FrameEditorTest.save(frame);
        EditorTest.save(EditorTest.open(Color.RED));
        CollageTest collageTest = new CollageTest();
        // CollageTest's per-instance Picasso setup is run by hand here, because this class is not
        // that test.
        collageTest.startPicassoProvider();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(CollageTest.photo(temp.getRoot(), "red", Color.RED));
        photos.add(CollageTest.photo(temp.getRoot(), "green", Color.GREEN));
        CollageTest.open(photos).findViewById(R.id.text_view_save).performClick();
        // Clears CollageTest's screens so that they do not stay open into the viewer steps.
        collageTest.clearScreens();
    }

    /**
     * Native graphics let the editors really render and encode their saves, and the qualifiers fix
     * the screen size and density.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void myCreationListsOneSaveOfEachKindNewestFirst() throws Exception {
        oneSaveOfEach();
        List<?> photos = (List<?>) viewerOfNewest().getSerializableExtra("LIST_PHOTO");
        assertEquals(3, photos.size());
        // The name prefixes tell the kinds apart: the collage is the newest, the photo editor's
        // IMG_ file comes next, and the frame editor's Picture file is the oldest.
        assertTrue(((File) photos.get(0)).getName().startsWith("Collage_"));
        assertTrue(((File) photos.get(1)).getName().startsWith("IMG_"));
        assertTrue(((File) photos.get(2)).getName().startsWith("Picture"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachKindOfSaveIsDeletedFromTheViewer() throws Exception {
        oneSaveOfEach();
        // The system's media scanner adds a row for each file the app reports.
        TestMedia.install();
        // getSavedPaths lists every path the app passed to the media scanner during the saves, and
        // each gets a media row.
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            TestMedia.add(new File(path), 0);
        }
        PhotoDetailActivity viewer = (PhotoDetailActivity) ScreenFlow.launch(viewerOfNewest());
        // Read before any delete, so the test knows which files must be gone afterwards.
        File[] saves = new File(AppConstants.photoDir).listFiles(File::isFile);
        assertEquals(3, saves.length);
        for (int i = 0; i < saves.length; i++) {
            // A tap within a second of the last one is dropped.
            await(() -> System.currentTimeMillis() - viewer.lastClickTime > 1000);
            viewer.mImageDelete.performClick();
            ScreenFlow.idle();
            // Confirms the delete in the dialog the tap opened.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        for (File save : saves) {
            assertFalse(save.exists());
            assertFalse(TestMedia.has(save));
        }
        // Deleting the third and last save closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerPagesAndSharesTheShownPhoto() throws Exception {
        Intent intent = viewerOfTwo();
        // An app that receives shared pictures.
        ComponentName receiver = new ComponentName("share.example", "share.example.Receive");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // Registered the same way as the browser, but it matches ACTION_SEND for image types.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(receiver);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(receiver, filter);

        PhotoDetailActivity viewer = (PhotoDetailActivity) ScreenFlow.launch(intent);
        // Two pages, one for each saved picture.
        assertEquals(2, viewer.mPager.getAdapter().getCount());
        // Page 1 is the older picture, because the list is newest first.
        viewer.mPager.setCurrentItem(1);
        ScreenFlow.idle();
        // The page shows the picture.
        await(() -> {
            for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
                // Each fragment in the manager is cast to a photo page; the search ends at the
                // page for the older file once its image has loaded.
                PhotoDetailActivity.PhotoPageFragment photo = (PhotoDetailActivity.PhotoPageFragment) page;
                if (photo.photoFile.getName().equals("Picture1700000000000.png") && photo.photoView.hasImage()) {
                    return true;
                }
            }
            return false;
        });
        viewer.mImageShare.performClick();
        ScreenFlow.idle();

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // Share goes through a chooser wrapping an ACTION_SEND of type image/png, with the shown
        // file as the stream.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Picture1700000000000.png"));
    }

    @Test
    public void viewerDeletesThePhotoAfterConfirming() throws Exception {
        Intent intent = viewerOfTwo();
        TestMedia.install();
        // Both files get media rows, so the delete has the shown file's row to remove.
        for (File file : made) {
            TestMedia.add(file, 0);
        }
        PhotoDetailActivity viewer = (PhotoDetailActivity) ScreenFlow.launch(intent);
        // The file on the page shown at launch, which is the newest picture.
        File shown = viewer.getCurrentFile();

        viewer.mImageDelete.performClick();
        ScreenFlow.idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(viewer.getString(R.string.are_you_sure_you_want_delete), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();

        // The row (and with it the file) goes, and so does its page.
        assertFalse(TestMedia.has(shown));
        assertFalse(shown.exists());
        // One page remains and the viewer stays open.
        assertEquals(1, viewer.mPager.getAdapter().getCount());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void viewerSetsAsWallpaperAndEditsInTheEditor() throws Exception {
        PhotoDetailActivity viewer = (PhotoDetailActivity) ScreenFlow.launch(viewerOfTwo());
        File shown = viewer.getCurrentFile();

        viewer.mImageSetWallpaper.performClick();
        ScreenFlow.idle();
        // Set as wallpaper goes through startActivityForResult with a chooser that wraps
        // ACTION_ATTACH_DATA on the file's Uri.
        Intent chooser = shadowOf(viewer).getNextStartedActivityForResult().intent;
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(shown), attach.getData());
        // The action also sets a static flag to skip the app-open ad, and it is reset here so that
        // later tests start clear.
        assertTrue(com.jalsanex.photo.editor.ads.AppOpenManagerTopOn.skipAppOpenAd);
        com.jalsanex.photo.editor.ads.AppOpenManagerTopOn.skipAppOpenAd = false;

        // Edit and back react on touch release, so they are tapped with touch events instead of
        // performClick.
        tap(viewer.mImageEdit);
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(shown.getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        // The editor gets the file path and the photo-editor mode.
        assertEquals(PhotoMode.PHOTO_EDITOR, edit.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));

        tap(viewer.mImageBack);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void settingsFromHomeOpensItsPagesAndSharesTheApp() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        // The page URLs are stored under the preference keys that settings reads them from.
        OnboardingTest.prefs().edit()
                .putString("privacy_policy", server.base + "/privacy_policy.html")
                .putString(AppConstants2.termsUrlKey, server.base + "/terms.html").commit();
        MainActivity main = main();
        // Settings is reached from an image in the home tab's view.
        main.homeFragment.getView().findViewById(R.id.imgSetting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = (SettingsActivity) ScreenFlow.launch(intent);
        assertEquals("1.12", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.shareLayout.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        // Sharing the app wraps a text that holds the store link for this package.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=" + settings.getPackageName()));

        // The feedback row opens the terms page in the in-app web view and passes the URL as an
        // extra.
        settings.feedbackLayout.performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(server.base + "/terms.html", terms.getStringExtra("URL"));
        settings.privacyLayout.performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(server.base + "/privacy_policy.html", privacy.getStringExtra("URL"));

        // The back image finishes settings.
        settings.backImage.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void webPageLoadsTheGivenUrlAndBackWalksItsHistory() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        String privacy = server.base + "/privacy_policy.html";
        String terms = server.base + "/terms.html";
        // Only the privacy URL is stored, since that is the page this test opens.
        OnboardingTest.prefs().edit().putString("privacy_policy", privacy).commit();
        SettingsActivity settings = (SettingsActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.privacyLayout.performClick();
        // The intent settings started is launched to get the web activity.
        WebViewActivity page = (WebViewActivity) ScreenFlow.launch(shadowOf(settings).getNextStartedActivity());
        WebView web = page.webView;
        assertEquals(privacy, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // A link on the page opens in the same view (the engine records both pages in its history).
        shadowOf(web).pushEntryToHistory(privacy);
        // Calling the client directly drives the link tap, and the terms page loads in the same
        // view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, terms);
        assertEquals(terms, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(terms);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history to go back through, back is consumed: the view goes back once and the
        // activity stays open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }
}
