/*
 * Tests rules of the screens opened from MainActivity's Tools tab. These cover
 * GridPickerActivity's sorting, nine-photo limit and selection marks, and PhotoPickerActivity's
 * hand-off of a single photo to PixLabLayout. They also cover PixLabLayout's locked and offline
 * styles, SplashLayout's modes, and the photo permission prompt shown before a tool opens. Screen
 * helpers such as main, openFrom, pick, tap, holder, await and effectScreen come from ToolsTest.
 * Photos come from TestMedia, installed at the start of each test whose picker reads the media
 * store. Photo access is granted before each test; afterwards the captured uncaught-exception
 * handler is restored and ToolsTest.reset runs, since static fields such as
 * PixLabLayout.unlockedIndexes and SplashLayout.drawingView outlive a single test.
 */
package com.jalsanex.photo.editor;

import static com.jalsanex.photo.editor.ToolsTest.await;
import static com.jalsanex.photo.editor.ToolsTest.centre;
import static com.jalsanex.photo.editor.ToolsTest.effectScreen;
import static com.jalsanex.photo.editor.ToolsTest.grey;
import static com.jalsanex.photo.editor.ToolsTest.holder;
import static com.jalsanex.photo.editor.ToolsTest.main;
import static com.jalsanex.photo.editor.ToolsTest.openFrom;
import static com.jalsanex.photo.editor.ToolsTest.pick;
import static com.jalsanex.photo.editor.ToolsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;
import com.jalsanex.photo.editor.model.ImageModel;
import com.jalsanex.photo.editor.editor.SplashView;
import com.jalsanex.photo.editor.layout.PixLabLayout;
import com.jalsanex.photo.editor.layout.SplashLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.LabAdapter;
import app.editor.AppConstants;
import server.ContentServer;

/** The rules the Tools tab's screens rest on: limits, sorting, locks, one tap at a time, the splash modes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when the test object is built, so resetStatics can put back the handler that was in
     * place before the test ran.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void grantPhotos() {
        // Granted up front so tools open without the prompt;
        // aToolAsksForPhotosAndGoesOnOnlyWhenGranted denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void resetStatics() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        ToolsTest.reset();
    }

    static GridPickerActivity gridPicker() throws Exception {
        // Waits until the album grid's adapter is set and holds at least one album, since albums
        // can appear after the screen is created.
        GridPickerActivity picker = (GridPickerActivity) openFrom(main(), R.id.linearCollage);
        await(() -> picker.albumGrid.getAdapter() != null && picker.albumGrid.getAdapter().getCount() > 0);
        return picker;
    }

    static void sortBy(GridPickerActivity picker, int choice) {
        // Choices are indices into the sort dialog's list. The sorting test shows 0 sorts by name,
        // 1 by folder date (newest first) and 2 by size (largest first).
        shadowOf(picker).clickMenuItem(R.id.btnSort);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        // Lets the dialog's click and any work it posts to the main looper run before the caller
        // asserts.
        ScreenFlow.idle();
    }

    static List<String> names(List<ImageModel> models) {
        List<String> names = new ArrayList<>();
        for (ImageModel model : models) {
            names.add(model.getName());
        }
        return names;
    }

    @Test
    public void gridPickerSortsAlbumsByNameSizeOrDateAndPhotosByName() throws Exception {
        TestMedia.install();
        // beach gets three photos and Alps one, so size order puts beach first while name order
        // puts Alps first.
        File big = new File(folder.getRoot(), "beach");
        TestMedia.addPhoto(big, "b.png", Color.RED, 4, 4, 1);
        TestMedia.addPhoto(big, "C.png", Color.RED, 4, 4, 2);
        TestMedia.addPhoto(big, "a.png", Color.RED, 4, 4, 3);
        TestMedia.addPhoto(new File(folder.getRoot(), "Alps"), "x.png", Color.BLUE, 4, 4, 4);
        // The date sort follows folder modification times: the order flips later when only beach's
        // time is changed, with no change to DATE_ADDED.
        new File(folder.getRoot(), "Alps").setLastModified(2_000_000_000_000L);
        big.setLastModified(1_000_000_000_000L);
        GridPickerActivity picker = gridPicker();
        assertEquals(List.of("Alps", "beach"), names(picker.allImages));

        sortBy(picker, 2);
        assertEquals(List.of("beach", "Alps"), names(picker.allImages));
        assertEquals("beach", ((ImageModel) picker.albumGrid.getAdapter().getItem(0)).getName());
        sortBy(picker, 1);
        // The date sort result is awaited rather than asserted at once.
        await(() -> picker.albumAdapter.getItem(0).getName().equals("Alps"));
        big.setLastModified(3_000_000_000_000L);
        sortBy(picker, 1);
        await(() -> picker.albumAdapter.getItem(0).getName().equals("beach"));
        sortBy(picker, 0);
        assertEquals(List.of("Alps", "beach"), names(picker.allImages));

        // Position 1 in name order is beach, whose three photos are listed.
        tap(picker.albumAdapter, 1, picker.albumGrid);
        await(() -> picker.folderImages.size() == 3);
        sortBy(picker, 0);
        // Photo names sort without regard to case: a, b, C, whereas plain string order would give
        // C, a, b.
        await(() -> names(picker.folderImages).equals(List.of("a.png", "b.png", "C.png")));
        assertEquals("a.png", ((ImageModel) picker.photoGrid.getAdapter().getItem(0)).getName());

        // Back from an album's photos hides the photo grid and empties folderImages, but does not
        // finish the activity.
        picker.onBackPressed();
        assertEquals(View.GONE, picker.photoGrid.getVisibility());
        assertTrue(picker.folderImages.isEmpty());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void gridPickerStopsAtNineAndTheStripRemoves() throws Exception {
        TestMedia.install();
        // Ten photos, one over the limit, each with its own date_added.
        for (int i = 0; i < 10; i++) {
            TestMedia.addPhoto(new File(folder.getRoot(), "Camera"), i + ".png", Color.GREEN, 4, 4, i);
        }
        GridPickerActivity picker = gridPicker();
        tap(picker.albumAdapter, 0, picker.albumGrid);
        await(() -> picker.folderImages.size() == 10);
        for (int i = 0; i < 10; i++) {
            tap(picker.selectedAdapter, i, picker.photoGrid);
        }
        // The tenth tap is refused and a toast shows the limit message, including its doubled
        // space.
        assertEquals(9, picker.selectedImages.size());
        assertEquals("You reach at maximum selection (Maximum 9  images)", ShadowToast.getTextOfLatestToast());

        ImageModel first = picker.selectedImages.get(0);
        // Removing the strip's first child drops the first pick, shrinks the strip, updates the
        // count text to 8 and clears that model's selected flag.
        picker.selectedLayout.getChildAt(0).findViewById(R.id.image_view_remove).performClick();
        assertEquals(8, picker.selectedImages.size());
        assertEquals(8, picker.selectedLayout.getChildCount());
        assertEquals("8 selected", picker.totalImageText.getText().toString());
        assertFalse(first.isIsselect());
    }

    @Test
    public void gridPickerMarksOnlyThePickedPhotos() throws Exception {
        TestMedia.install();
        for (int i = 0; i < 12; i++) {
            TestMedia.addPhoto(new File(folder.getRoot(), "Camera"), i + ".png", Color.GREEN, 4, 4, i);
        }
        GridPickerActivity picker = gridPicker();
        tap(picker.albumAdapter, 0, picker.albumGrid);
        await(() -> picker.folderImages.size() == 12);
        GridView grid = picker.photoGrid;
        await(() -> grid.getChildCount() > 1);
        // Two cells are picked, then the first is removed through the strip; only cell 0 may lose
        // its mark.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        picker.selectedLayout.getChildAt(0).findViewById(R.id.image_view_remove).performClick();
        // Lets the grid redraw its cells after the removal before the marks are read.
        ScreenFlow.idle();
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.click).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.click).getVisibility());

        // Nine picked, then scrolled to the last row, which is drawn in cells that held marked photos.
        for (int i = 0; i < 9; i++) {
            // Photo 1 is still picked, so skipping it leaves 0 and 2 to 8 to add for nine in all.
            // Positions not laid out yet are clicked on a view built by the adapter's getView.
            if (i == 1) {
                continue;
            }
            (i < grid.getChildCount() ? grid.getChildAt(i) : picker.selectedAdapter.getView(i, null, grid)).performClick();
        }
        // Scrolls until position 11 is on screen. Cells are reused, so positions 9 to 11 are drawn
        // in views that earlier showed marked photos and must show no mark.
        while (grid.getLastVisiblePosition() < 11) {
            grid.scrollListBy(100);
            ScreenFlow.idle();
        }
        assertEquals(9, picker.selectedImages.size());
        for (int i = 9; i < 12; i++) {
            // Subtracting the first visible position turns an adapter position into a child index
            // of the grid.
            assertEquals(View.GONE, grid.getChildAt(i - grid.getFirstVisiblePosition()).findViewById(R.id.click).getVisibility());
        }
    }

    @Test
    public void photoPickerTakesOnePhotoAtATimeAndOpensTheEditorOnlyOnDone() throws Exception {
        TestMedia.install();
        TestMedia.addPhoto(new File(folder.getRoot(), "Camera"), "a.png", Color.RED, 4, 4, 1);
        TestMedia.addPhoto(new File(folder.getRoot(), "Camera"), "b.png", Color.BLUE, 4, 4, 2);
        PhotoPickerActivity picker = (PhotoPickerActivity) openFrom(main(), R.id.linearPixLab);
        pick(picker, 0);
        // Two quick picks must start the editor only once, and the bitmap it gets is from the
        // later pick, the blue photo.
        pick(picker, 1);
        // Runs main-looper work due within 3 seconds, which includes the picker's delayed start.
        ScreenFlow.idleFor(3000);
        assertEquals(PixLabLayout.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(Color.BLUE, PixLabLayout.sourceBitmap.getPixel(0, 0));

        // Closed without saving: nothing goes on to the editor.
        shadowOf(picker).receiveResult(new Intent(picker, PixLabLayout.class), Activity.RESULT_CANCELED, null);
        // A cancelled editor result starts nothing further and leaves the picker open.
        ScreenFlow.idle();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void photoPickerClosedBeforeItsDelayEndsOpensNothing() throws Exception {
        TestMedia.install();
        TestMedia.addPhoto(new File(folder.getRoot(), "Camera"), "a.png", Color.RED, 4, 4, 1);
        MainActivity main = main();
        main.toolsFragment.getView().findViewById(R.id.linearPixLab).performClick();
        ScreenFlow.idle();
        // Built by hand from the recorded intent so the controller is kept and the screen can
        // later be paused, stopped and destroyed.
        ActivityController<PhotoPickerActivity> closed =
                Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ScreenFlow.idle();
        pick(closed.get(), 0);
        // After 500 ms nothing has started yet, so the closing below happens while the hand-off is
        // still pending.
        ScreenFlow.idleFor(500);
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
        closed.get().finish();
        // Destroyed before the delay ends; the 3-second idle that follows shows the pending
        // hand-off starts no editor.
        closed.pause().stop().destroy();
        ScreenFlow.idleFor(3000);
        assertNull(shadowOf(closed.get()).getNextStartedActivity());

        // A picker opened afterwards still takes a photo.
        PhotoPickerActivity picker = (PhotoPickerActivity) openFrom(main, R.id.linearPixLab);
        pick(picker, 0);
        // nextStarted advances the looper until the delayed start is recorded, or gives up after 3
        // seconds.
        assertNotNull(ScreenFlow.nextStarted(picker, 3000));
    }

    @Test
    public void pixLabStylesAfterTheFourthAreLockedUntilTheUnlockRuns() throws Exception {
        // The finally block stops the server even when an assertion fails.
        ContentServer server = LocalServer.start(LocalServer.CONTENT);
        try {
            PixLabLayout lab = (PixLabLayout) effectScreen(folder.getRoot(), R.id.linearPixLab);
            // Position 3 must show no premium icon and position 4 must show one.
            LabAdapter.LabViewHolder free = (LabAdapter.LabViewHolder) holder(lab.styleRecyclerView, 3);
            LabAdapter.LabViewHolder locked = (LabAdapter.LabViewHolder) holder(lab.styleRecyclerView, 4);
            assertEquals(View.GONE, free.premiumIcon.getVisibility());
            assertEquals(View.VISIBLE, locked.premiumIcon.getVisibility());
            // The cache file that unlocking position 4 is expected to download.
            File cached = new File(AppConstants.getFrameCacheDir(lab) + "style_6.webp");

            locked.itemView.performClick();
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(offer.isShowing());
            // Declining the offer downloads nothing and unlocks no position.
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ScreenFlow.idle();
            assertFalse(cached.exists());
            assertTrue(PixLabLayout.unlockedIndexes.isEmpty());

            // Watching: the rewarded ad never fills, and the code's fallback (an interstitial, not
            // shown either) unlocks the style and downloads it.
            holder(lab.styleRecyclerView, 4).itemView.performClick();
            // The positive button takes the watch path.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> cached.exists() && lab.loadingProgress.getVisibility() == View.GONE);
            // unlockedIndexes holds adapter positions, here only 4.
            assertEquals(List.of(4), PixLabLayout.unlockedIndexes);
            assertEquals(View.GONE, ((LabAdapter.LabViewHolder) holder(lab.styleRecyclerView, 4)).premiumIcon.getVisibility());

            lab.onBackPressed();
            // Leaving the screen clears the unlocks, so an unlock lasts only for that visit.
            assertTrue(PixLabLayout.unlockedIndexes.isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void pixLabOfflineUsesADownloadedStyleAndKeepsThePreviousOtherwise() throws Exception {
        ContentServer server = LocalServer.start(LocalServer.CONTENT);
        PixLabLayout lab = (PixLabLayout) effectScreen(folder.getRoot(), R.id.linearPixLab);
        // the first style's preload (Glide) lands before a tapped style replaces it
        await(() -> lab.styleDripView.getDrawable() != null);
        // While the server runs, tapping position 1 downloads style_9.webp into the frame cache.
        holder(lab.styleRecyclerView, 1).itemView.performClick();
        await(() -> new File(AppConstants.getFrameCacheDir(lab) + "style_9.webp").exists()
                && lab.loadingProgress.getVisibility() == View.GONE);
        // With the server stopped and the view cleared, only a cached file can put a style back.
        server.stop();
        lab.styleDripView.setImageDrawable(null);

        // Position 2 was never downloaded. Offline, the tap ends its loading without writing a
        // file and leaves the view as it was, here empty.
        holder(lab.styleRecyclerView, 2).itemView.performClick();
        await(() -> lab.loadingProgress.getVisibility() == View.GONE);
        assertFalse(new File(AppConstants.getFrameCacheDir(lab) + "style_8.webp").exists());
        assertNull(lab.styleDripView.getDrawable());

        // The cached style applies at once: loading is already hidden and the view has a drawable
        // right after the click, with no wait.
        holder(lab.styleRecyclerView, 1).itemView.performClick();
        assertEquals(View.GONE, lab.loadingProgress.getVisibility());
        assertNotNull(lab.styleDripView.getDrawable());
    }

    @Test
    public void splashModesSwatchUndoResetAndFit() throws Exception {
        SplashLayout splash = (SplashLayout) effectScreen(folder.getRoot(), R.id.linearSplashSq);
        SplashView canvas = SplashLayout.drawingView;

        splash.findViewById(R.id.relativeLayoutColor).performClick();
        // Colour mode leaves the centre red and shows the swatch panel; grey mode then makes the
        // centre grey.
        assertEquals(Color.RED, centre(canvas.resultBitmap));
        assertEquals(View.VISIBLE, splash.viewPanel.getVisibility());
        splash.findViewById(R.id.relativeLayoutGray).performClick();
        assertTrue(grey(centre(canvas.resultBitmap)));

        RecyclerView swatches = splash.findViewById(R.id.recyclerViewColor);
        // Swatch 3 tints the grey result, and the tinted pixel is kept to compare after Undo.
        holder(swatches, 3).itemView.performClick();
        int tinted = centre(canvas.resultBitmap);
        assertFalse(grey(tinted));
        // Manual mode hides the panel and shows plain grey, and Undo brings back the tinted pixel.
        splash.findViewById(R.id.relativeLayoutManual).performClick();
        assertEquals(View.GONE, splash.viewPanel.getVisibility());
        assertTrue(grey(centre(canvas.resultBitmap)));
        splash.findViewById(R.id.imageViewUndo).performClick();
        assertEquals(tinted, centre(canvas.resultBitmap));

        // Brushing over the middle reveals red at the centre, and Reset returns it to grey.
        ToolsTest.brushAcrossTheMiddle(canvas);
        assertEquals(Color.RED, centre(canvas.resultBitmap));
        splash.findViewById(R.id.imageViewReset).performClick();
        assertTrue(grey(centre(canvas.resultBitmap)));

        // With the seek bar at 40 and the canvas scaled to 2, Fit must set zoomScale to 1 and
        // brushSize to 50, and change the view's scale from 2.
        SplashLayout.sizeSeekBar.setProgress(40);
        canvas.scale = 2f;
        canvas.updateScale();
        splash.findViewById(R.id.imageViewFit).performClick();
        assertEquals(1f, canvas.zoomScale, 0f);
        assertEquals(50f, canvas.brushSize, 0f);
        assertNotEquals(2f, canvas.getScaleX(), 0f);
    }

    /** The app's screens started since the last look (the system's permission prompt left out). */
    static List<String> screensStarted(Activity from) {
        List<String> screens = new ArrayList<>();
        // Each call drains the recorded starts, so a later call sees only screens started after
        // it.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(from.getPackageName())) {
                screens.add(next.getComponent().getClassName());
            }
        }
        return screens;
    }

    /** Answers the permission prompt that Dexter's screen shows for a tool. */
    static void answerPrompt(MainActivity main, int result) {
        // The prompt must be the next recorded start. It is built into a running DexterActivity so
        // that its permission request can be read and answered.
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), prompt.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, prompt).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        // Exactly one permission is asked for, READ_MEDIA_IMAGES.
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES), List.of(asked));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granted in the shadow before the result is delivered, so permission checks made
            // after the answer see it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The answer goes back with the request code Dexter used, so Dexter matches it to its own
        // request.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, new int[]{result});
        ScreenFlow.idle();
    }

    @Test
    public void aToolAsksForPhotosAndGoesOnOnlyWhenGranted() throws Exception {
        // Withdraws the grant made in grantPhotos so that the tool has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = main();
        main.toolsFragment.getView().findViewById(R.id.linearNeon).performClick();
        ScreenFlow.idle();
        answerPrompt(main, PackageManager.PERMISSION_DENIED);
        // A denial starts no screen of the app.
        assertEquals(List.of(), screensStarted(main));

        main.toolsFragment.getView().findViewById(R.id.linearCollage).performClick();
        ScreenFlow.idle();
        answerPrompt(main, PackageManager.PERMISSION_GRANTED);
        // Once granted, the collage tool goes on to GridPickerActivity, and nothing else of the
        // app is started.
        assertEquals(List.of(GridPickerActivity.class.getName()), screensStarted(main));
    }
}
