/*
 * Checks the hub's edge and failure paths under Robolectric: no network, a lost and regained
 * connection, an unreachable store, the exit dialog with and without a cached app, a permission
 * denial for My creation, odd files in the photo folder, and the photo viewer with empty, deleted
 * or vanished files. It also covers settings without page URLs. It reuses HubTest's static helpers
 * for resetting state, launching MainActivity, polling and writing pictures, and OnboardingTest's
 * preferences to seed or read the cached more-apps JSON. Each test starts with clicks re-enabled
 * and the photo folder emptied. Each ends by deleting the pictures it made and stopping the
 * content server if it started one.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.SettingsActivity;
import com.jalsanex.photo.editor.frame.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.editor.AppConstants2;
import app.editor.CreationAdapter;
import server.ContentServer;

/** The rules and error paths the hub's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HubRulesTest {
    /**
     * The local content server, started only by tests that need one; it stays null otherwise, and
     * cleanUp skips it then.
     */
    ContentServer server;

    @Before
    public void setUp() throws Exception {
        // Shared with HubTest: it turns debounced clicks back on and empties the photo folder, so
        // an earlier test's state cannot leak into these.
        HubTest.clicksEnabledAndNoPictures();
    }

    @After
    public void tearDown() {
        // Deletes every file recorded by savedPicture and stops the server when this test started
        // one.
        HubTest.cleanUp(server);
    }

    /**
     * A one-app JSON array in the form stored under the more-apps key; its URLs point at a local
     * port these tests never serve.
     */
    static final String CACHED = "[{\"app_id\":\"http://127.0.0.1:1/old\",\"app_name\":\"Old App\",\"banner\":\"old.png\","
            + "\"icon\":\"http://127.0.0.1:1/storage/old.png\",\"description\":\"Cached earlier\"}]";

    /**
     * Back on the hub opens the exit dialog, and Robolectric's record of the latest dialog is how
     * the test gets hold of it.
     */
    static Dialog exitDialog(MainActivity main) {
        main.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Casts the view with that id to a TextView and returns its text as a String.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineNothingIsFetchedAndTheExitDialogShowsTheCachedApp() throws Exception {
        // The first run is online, so the served content fills the more-apps cache that the
        // offline run reads later.
        server = LocalServer.start(LocalServer.CONTENT);
        MainActivity online = HubTest.main();
        // Polls until the fetch has written a non-empty cache entry; the empty default means
        // nothing has been stored yet.
        HubTest.await(() -> !OnboardingTest.prefs().getString(AppConstants2.moreAppDataKey, "").isEmpty());
        // Finished so that the offline run gets a fresh MainActivity.
        online.finish();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the shadow ConnectivityManager reports the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = HubTest.main();
        offline.moreAppsLayout.performClick();
        // Gives the tab one simulated second to start any loading before the check.
        ScreenFlow.idleFor(1000);
        // While offline, opening More apps sets no adapter on the list, so nothing was fetched.
        assertNull(offline.moreAppsFragment.recyclerMore.getAdapter());
        // The exit dialog still shows the app cached by the online run.
        assertEquals("Snow Camera", text(exitDialog(offline), R.id.txtAdTitle));
    }

    @Test
    public void theHubIsRebuiltWhenTheConnectionComesBack() throws Exception {
        MainActivity main = HubTest.main();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network info can be restored later.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The connectivity broadcast makes the hub react to the lost network, and it does so with
        // an alert.
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ScreenFlow.idle();
        AlertDialog noNetwork = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(noNetwork.isShowing());

        // Restoring the network and broadcasting again must dismiss that alert and rebuild the
        // activity.
        shadowOf(cm).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ScreenFlow.idle();
        assertFalse(noNetwork.isShowing());
        // recreate(): this instance goes for a new one, the app is not left.
        assertTrue(main.isDestroyed() && main.isChangingConfigurations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theRebuiltHubHoldsOneFragmentATab() throws Exception {
        // Built through a controller rather than HubTest.main, so the test can call recreate on
        // it.
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        ScreenFlow.idle();
        // recreate brings the fragments back from saved state; the count below would see a tab
        // that was added again on top of them.
        hub.recreate();
        ScreenFlow.idle();
        MainActivity main = hub.get();
        int tabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Counts only fragments hosted in the tab container, because the manager may hold
            // others that are not tabs.
            tabs += fragment.getId() == R.id.fragment_container ? 1 : 0;
        }
        // Four tabs (home, more apps, my creation and tools), each present exactly once.
        assertEquals(4, tabs);
        assertTrue(main.homeFragment.isVisible());
    }

    @Test
    public void anUnreachableStoreHidesTheProgressAndKeepsTheCache() throws Exception {
        // A cache is present and the store domain points at the unserved port, so the refresh has
        // to fail.
        OnboardingTest.prefs().edit().putString(AppConstants2.moreAppDataKey, CACHED)
                .putString(AppConstants2.domainStoreKey, "http://127.0.0.1:1/").commit();
        MainActivity main = HubTest.main();
        // The progress bar going GONE marks the failed fetch as finished.
        HubTest.await(() -> main.moreAppsFragment.progressBar.getVisibility() == View.GONE);
        // No list is shown after the failure.
        assertNull(main.moreAppsFragment.recyclerMore.getAdapter());
        // The cache stays exactly as seeded and is neither cleared nor overwritten.
        assertEquals(CACHED, OnboardingTest.prefs().getString(AppConstants2.moreAppDataKey, ""));
        // The exit dialog falls back to the cached app's name.
        assertEquals("Old App", text(exitDialog(main), R.id.txtAdTitle));
    }

    @Test
    public void exitDialogWithoutACacheKeepsItsDefaultsAndClosesOnlyOutsideItsCard() throws Exception {
        // No cache is seeded, so the dialog has no app to show.
        MainActivity main = HubTest.main();
        Dialog dialog = exitDialog(main);
        // The title stays at its empty default.
        assertEquals("", text(dialog, R.id.txtAdTitle));
        // Neither a Try now tap without a cached app nor a tap on the card itself closes the
        // dialog.
        dialog.findViewById(R.id.txtTryNow).performClick();
        dialog.findViewById(R.id.layoutDialog).performClick();
        assertTrue(dialog.isShowing());
        // A tap outside the card closes it.
        dialog.findViewById(R.id.relativeBackgroundDialog).performClick();
        assertFalse(dialog.isShowing());
        // Nothing was launched and the hub is still running.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tryNowWithNoAppForTheLinkOnlyClosesTheDialog() throws Exception {
        // Only the cache is seeded; no installed app handles its http link.
        OnboardingTest.prefs().edit().putString(AppConstants2.moreAppDataKey, CACHED).commit();
        MainActivity main = HubTest.main();
        Dialog dialog = exitDialog(main);
        // Try now finds no handler for the link, so it only dismisses the dialog.
        dialog.findViewById(R.id.txtTryNow).performClick();
        assertFalse(dialog.isShowing());
        // No activity start was attempted and the hub keeps running.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void myCreationListsOnceThePermissionIsGrantedAndADenialOffersTheSettings() throws Exception {
        // One picture is on disk, but the image permission has not been granted yet.
        HubTest.savedPicture("Picture1700000000000.png", 0xFF43A047);
        MainActivity main = HubTest.main();
        main.myCreationLayout.performClick();
        ScreenFlow.idleFor(1000);
        // Without the permission, the grid gets no adapter.
        assertNull(main.creationFragment.galleryRecycler.getAdapter());

        // Reuses the permissions My creation actually asked for, so the result matches the
        // request.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Request code 1 is the one My creation uses, as HubTest checks; a denial is answered with
        // the settings dialog.
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission needed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Granted in the shadow as well as in the result array, so any permission check made after
        // the callback also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView grid = main.creationFragment.galleryRecycler;
        HubTest.await(() -> grid.getAdapter() != null);
        // The one saved picture is listed.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void myCreationShowsTheNoteForAnEmptyFolderAndSkipsOtherFiles() throws Exception {
        // A non-image file sits in the photo folder, and the permission is granted up front.
        HubTest.savedPicture("notes.txt", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = HubTest.main();
        main.myCreationLayout.performClick();
        RecyclerView grid = main.creationFragment.galleryRecycler;
        HubTest.await(() -> grid.getAdapter() != null);
        // The text file is skipped, which leaves an empty list and the no-photo note visible.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.creationFragment.noPhotoLayout.getVisibility());
    }

    @Test
    public void aSavedVideoIsListedWithItsMarkButNotOpened() throws Exception {
        // The file holds PNG bytes; only its .mp4 name differs from the other pictures.
        HubTest.savedPicture("Video1700000000000.mp4", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = HubTest.main();
        main.myCreationLayout.performClick();
        RecyclerView grid = main.creationFragment.galleryRecycler;
        // Waits for a laid-out row, not only an adapter, so that a view holder exists.
        HubTest.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        CreationAdapter.PhotoViewHolder row = (CreationAdapter.PhotoViewHolder) grid.getChildViewHolder(grid.getChildAt(0));
        // The row shows the video mark.
        assertEquals(View.VISIBLE, row.videoIcon.getVisibility());
        assertEquals(View.GONE, main.creationFragment.noPhotoLayout.getVisibility());
        // A tap on a video row starts no viewer.
        row.itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deletingTheLastPhotoClosesTheViewer() throws Exception {
        // The only picture; it is also added to the test media store, so the delete has a row to
        // remove.
        File only = HubTest.savedPicture("Picture1700000000000.png", 0xFF1E88E5);
        TestMedia.install();
        TestMedia.add(only, 0);
        ArrayList<File> list = new ArrayList<>();
        list.add(only);
        // The viewer is opened directly with a one-item list, with that item selected.
        PhotoDetailActivity viewer = (PhotoDetailActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                        .putExtra("IMAGE_SELECTED", only.toString()).putExtra("LIST_PHOTO", list));
        viewer.mImageDelete.performClick();
        ScreenFlow.idle();
        // Confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(only.exists());
        // With no photo left, the viewer finishes itself.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anEmptyListClosesTheViewerWithAMessage() throws Exception {
        // An empty path and an empty list leave the viewer nothing to show.
        PhotoDetailActivity viewer = (PhotoDetailActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                        .putExtra("IMAGE_SELECTED", "").putExtra("LIST_PHOTO", new ArrayList<File>()));
        assertTrue(viewer.isFinishing());
        // It also shows the no-photo message as a toast.
        assertEquals(viewer.getString(R.string.pc_message_no_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoGoneFromDiskIsNotSharedNorDeleted() throws Exception {
        // The file exists when the viewer opens but is removed before the share tap.
        File gone = HubTest.savedPicture("Picture1700000000000.png", 0xFF1E88E5);
        ArrayList<File> list = new ArrayList<>();
        list.add(gone);
        PhotoDetailActivity viewer = (PhotoDetailActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                        .putExtra("IMAGE_SELECTED", gone.toString()).putExtra("LIST_PHOTO", list));
        gone.delete();
        viewer.mImageShare.performClick();
        ScreenFlow.idle();
        // Share starts no chooser for a missing file and shows a message instead.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        // Within a second of the last tap the next one is dropped (no second message).
        viewer.mImageDelete.performClick();
        ScreenFlow.idle();
        // Only the share's toast was shown.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsWithoutItsPagesSaySoAndOpenNothing() throws Exception {
        // Launched with no terms or privacy URL stored in preferences.
        SettingsActivity settings = (SettingsActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.feedbackLayout.performClick();
        assertEquals("Terms and conditions not found", ShadowToast.getTextOfLatestToast());
        settings.privacyLayout.performClick();
        assertEquals("Privacy policy not found", ShadowToast.getTextOfLatestToast());
        // Neither tap starts an activity.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
