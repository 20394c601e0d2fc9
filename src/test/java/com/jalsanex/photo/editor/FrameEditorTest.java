/*
 * Robolectric tests drive the photo editor activity in its frame and editor modes, along with the
 * share and full-screen screens, through real intents, clicks and touch events, then check pixels
 * of the JPEG the editor saves. Static helpers draw a frame PNG and solid-colour photos into the
 * temporary folder and launch the editor with the extras the app's own screens put. They answer
 * the picker's request 101 with a chosen photo and press save to read back the file handed to the
 * share screen, so a test opens, places a photo, then saves, in that order. Waits poll for at most
 * 8 s while idling the main looper. Most tests start a local content server, which the @After
 * method stops. Some tests write app state the editor reads at launch: PrefsHelper values,
 * FrameCategoryAdapter statics and the AdUtilsBase premium flag.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import android.app.Dialog;
import android.content.DialogInterface;

import android.app.AlertDialog;

import com.jalsanex.photo.editor.activities.FullScreenActivity;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.PhotoShareActivity;
import com.jalsanex.photo.editor.frame.DialogInputText;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;
import com.jalsanex.photo.editor.frame.ImagePickerActivity;
import com.jalsanex.photo.editor.frame.ListFrame;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ads.AdUtilsBase;
import app.editor.AppConstants;
import app.editor.FrameCategoryAdapter;
import app.editor.ImageItem;
import app.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

import app.editor.PhotoMode;
import server.ContentServer;
import app.editor.StickerType;

/** The frame editor's jobs: open with a frame, place the photo, save the JPEG, share, full screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FrameEditorTest {
    /**
     * A fresh folder per test. newFile throws if the name already exists, so frameFile can run
     * only once per test, and photoFile only once per colour.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Set only by tests that need served frames or content; share-screen tests leave it null.
     */
    ContentServer server;

    @After
    public void stop() {
        // The null check covers the tests that start no server.
        if (server != null) {
            server.stop();
        }
    }

    /** A frame PNG: a red border round a transparent window, as the frame server serves them. */
    static File frameFile(TemporaryFolder temp) throws Exception {
        // 300 by 400 matches the "3:4" ratio openFrame stores, and the width of 300 is what
        // several tests use to tell this frame from a served one.
        Bitmap frame = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.RED);
        frame.eraseColor(Color.RED);
        // Clears x 60 to 239 and y 60 to 339, a 180 by 280 window inside a 60 px red border;
        // placesThePhoto reads (20, 20) in the border and (75, 200) in the window.
        for (int y = 60; y < 340; y++) {
            for (int x = 60; x < 240; x++) {
                frame.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        File file = temp.newFile("frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the alpha channel, so the window stays transparent when the editor decodes
            // the file; JPEG would turn it opaque.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor with the extras FrameFragment.openFrameEditor puts, and waits for the frame. */
    static PhotoEditorActivity openFrame(File frame) throws Exception {
        // Defaults: a category holding one frame, and no masking.
        return openFrame(frame, "1", "False");
    }

    static PhotoEditorActivity openFrame(File frame, String frameCount, String masking) throws Exception {
        // What the Home tab stores for the picked category (FrameCategoryAdapter.openFrame) as served.
        PrefsHelper.putString("ratio", "3:4");
        // Stored as the strings "True" or "False"; aMaskingFrameIsFitted passes "True".
        PrefsHelper.putString("is_masking", masking);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getPath());
        intent.putExtra("foldername", "Birthday");
        // The category's frame count as a string. The frame strip lists that many entries, so
        // aFailedFrameDownload passes "3" and waits for three children.
        intent.putExtra("framenumber", frameCount);
        // The cast picks the Serializable overload of putExtra, because a bare null would be
        // ambiguous between the overloads.
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) null);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", PhotoMode.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.TATTOO);
        return launchFrame(intent);
    }

    /** Starts the frame editor as the Home tab does and waits for the frame and the tools. */
    static PhotoEditorActivity launchFrame(Intent intent) throws Exception {
        PhotoEditorActivity editor = (PhotoEditorActivity) ScreenFlow.launch(intent);
        // Polls every 50 ms for at most 8 s until both frameBitmap and stickerTools are set,
        // idling the looper so work posted by the loading runs. On timeout it returns anyway, and
        // the caller's asserts fail.
        for (long end = System.currentTimeMillis() + 8000; (editor.frameBitmap == null || editor.stickerTools == null)
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ScreenFlow.idle();
        }
        // Half a second more of idle time lets work posted after loading finish before the test
        // touches the views.
        ScreenFlow.idleFor(500);
        return editor;
    }

    /** A photo the user made: one solid colour. */
    static File photoFile(TemporaryFolder temp, int color) throws Exception {
        // 200 by 200, a square, which the editor-mode save test relies on when it checks that the
        // saved JPEG is square.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // The colour in hex keeps the names apart, so a test can make a blue and a yellow photo in
        // the same folder.
        File file = temp.newFile("photo" + Integer.toHexString(color) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so the tests check colour channels against thresholds
            // such as > 200 and < 60, never exact values.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Taps the frame's window, which opens the picker (request 101); the picker answers with the photo. */
    static void placePhoto(PhotoEditorActivity editor, File photo) {
        // The first cell is the frame's window; clicking it starts the image picker for a result.
        editor.managerCollage.cells.get(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // The same start is also queued as a plain started activity. Popping it here keeps later
        // calls such as save's ScreenFlow.nextStarted from returning the picker intent instead of
        // the share screen.
        shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(101, picker.requestCode);
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(1, photo.getName(), photo.getPath()));
        // Delivers the result through the recorded picker intent, so it reaches the editor's
        // onActivityResult with request 101; the picked list travels under "ImagePickerImages".
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        // Leaves time for the photo to be decoded and placed in the cell.
        ScreenFlow.idleFor(500);
    }

    /** A finger tap on a view whose press listener (ActivityHelper.setPressListener) fires on release. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events are sent at (1, 1) in the view's own coordinates, the release 50 ms after
        // the press; performClick would not reach a listener that acts on release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the release posted, such as starting the save.
        ScreenFlow.idle();
    }

    static int centrePixel(ImageView cell) {
        // The cast assumes the cell shows a BitmapDrawable; any other drawable throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        // For the 200 by 200 photo this reads (100, 100), well away from edges where scaling or
        // JPEG blocks blend colours.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Save (no interstitial fills): returns the JPEG the share screen was opened with. */
    static Bitmap save(PhotoEditorActivity editor) {
        tap(editor.topTools.btnSaveTop);
        // Waits at most 8 s for the activity the save starts.
        Intent share = ScreenFlow.nextStarted(editor, 8000);
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        // The saved JPEG must land under the app's photo directory.
        assertTrue(path.startsWith(AppConstants.photoDir));
        // Returns null if the file cannot be decoded, and the caller's first use of the bitmap
        // then fails.
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void placesThePhotoAndSavesTheFramedJpeg() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));
        // The cell shows the blue photo before saving.
        assertTrue(Color.blue(centrePixel(editor.managerCollage.selectedImage)) > 200);

        Bitmap jpeg = save(editor);
        // The saved picture has the frame's width of 300, not the photo's 200.
        assertEquals(300, jpeg.getWidth());
        // (20, 20) lies in the 60 px red border; (75, 200) lies inside the window, x 60 to 239,
        // where the blue photo shows through.
        int border = jpeg.getPixel(20, 20);
        int window = jpeg.getPixel(75, 200);
        assertTrue(Color.red(border) > 200 && Color.blue(border) < 60);
        assertTrue(Color.blue(window) > 200 && Color.red(window) < 60);

        // Saved: back from the editor leaves without asking.
        editor.onBackPressed();
        // Compare backWithAnEditAsks, where the same Back before saving shows a dialog instead.
        assertTrue(editor.isFinishing());
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Same 50 ms polling as launchFrame, ending after 8 s; it returns silently on timeout, so
        // callers assert the condition afterwards.
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ScreenFlow.idle();
        }
    }

    @Test
    public void shareShowsThePhotoFullScreenRatesOnceAndGoesHome() throws Exception {
        // No server here: the share screen gets a local file directly.
        File saved = photoFile(temp, Color.GREEN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShareActivity.class)
                .putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", saved.getPath());
        PhotoShareActivity share = (PhotoShareActivity) ScreenFlow.launch(intent);
        ImageView preview = share.findViewById(R.id.image_view_preview);
        waitFor(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());

        // The rate dialog comes 2 s later; five stars and Rate store the rating.
        ScreenFlow.idleFor(2100);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.lav_star5).performClick();
        rate.findViewById(R.id.btn_rate).performClick();
        // The five-star choice is stored under "rate".
        assertEquals(5, PrefsHelper.getInt("rate", 0));
        // Drains whatever the Rate button started, so that nextStarted below returns the
        // full-screen intent.
        shadowOf(share).getNextStartedActivity();

        // Preview: (no interstitial fills) the full-screen viewer with the photo.
        preview.performClick();
        Intent full = ScreenFlow.nextStarted(share, 3000);
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        // Robolectric records started activities without running them, so the test launches the
        // viewer itself from the captured intent.
        FullScreenActivity viewer = (FullScreenActivity) ScreenFlow.launch(full);
        waitFor(() -> viewer.imageView.getDrawable() != null);
        assertNotNull(viewer.imageView.getDrawable());

        // Home goes to MainActivity and closes the share screen.
        share.findViewById(R.id.imageViewHome).performClick();
        Intent home = ScreenFlow.nextStarted(share, 3000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(share.isFinishing());

        // Rated: a second share screen offers no rate dialog.
        PhotoShareActivity again = (PhotoShareActivity) ScreenFlow.launch(intent);
        ScreenFlow.idleFor(2100);
        // The latest dialog is still the earlier one, so no new rate dialog was shown after 2.1 s.
        assertTrue(ShadowDialog.getLatestDialog() == rate);
    }

    @Test
    public void changePhotoReplacesThePlacedPhoto() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));

        // A tap on the filled window shows the cell tools; Change photo opens the picker again.
        editor.managerCollage.selectedImage.performClick();
        // Runs the posts that show the cell tools.
        ScreenFlow.idle();
        assertEquals(View.VISIBLE, editor.bottomTools.btnChangePhoto.getVisibility());
        changePhoto(editor, photoFile(temp, Color.YELLOW));
        int centre = centrePixel(editor.managerCollage.selectedImage);
        // Yellow is high red and green with low blue, unlike the blue photo it replaced.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) > 200 && Color.blue(centre) < 60);
    }

    @Test
    public void cellToolsRotateAndFlipThePlacedPhoto() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));
        editor.managerCollage.selectedImage.performClick();
        ScreenFlow.idle();
        ImageView cell = editor.managerCollage.selectedImage;

        editor.bottomTools.btnRotateR.performClick();
        // Each right turn adds 90 to the view's rotation and each left turn subtracts 90: 90, then
        // 0, then -90.
        assertEquals(90f, cell.getRotation(), 0.01f);
        editor.bottomTools.btnRotateL.performClick();
        editor.bottomTools.btnRotateL.performClick();
        assertEquals(-90f, cell.getRotation(), 0.01f);
        editor.bottomTools.btnFlipH.performClick();
        // A flip sets the view's scale on that axis to -1.
        assertEquals(-1f, cell.getScaleX(), 0.01f);
        editor.bottomTools.btnFlipV.performClick();
        assertEquals(-1f, cell.getScaleY(), 0.01f);
    }

    @Test
    public void backWithAnEditAsksAndItsSaveSaves() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));

        // The placed photo counts as an edit, so Back shows a dialog and the editor stays open.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(!editor.isFinishing());
        // Save in that dialog closes it and runs the same save as the top button.
        ask.findViewById(R.id.btnsave).performClick();
        assertTrue(!ask.isShowing());
        Intent share = ScreenFlow.nextStarted(editor, 8000);
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")).isFile());
    }

    @Test
    public void discardClosesTheEditorWithoutSaving() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));

        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndiscard).performClick();
        assertTrue(editor.isFinishing());
        // The second of idle time would let a late save start; none may.
        ScreenFlow.idleFor(1000);
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void pickerListsTheAlbumsAndReturnsTheTappedPhoto() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        editor.managerCollage.cells.get(0).performClick();
        // Keeps the picker intent so the test can launch the picker itself.
        Intent pickerIntent = shadowOf(editor).getNextStartedActivityForResult().intent;

        // The device's photos as MediaStore lists them: one photo.
        File photo = photoFile(temp, Color.BLUE);
        TestMedia.install();
        TestMedia.add(photo, 1);
        // Granted before the picker starts, so its first query of the photos runs with read
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        ImagePickerActivity picker = (ImagePickerActivity) ScreenFlow.launch(pickerIntent);
        RecyclerView grid = picker.controller.recyclerView;
        // Waits at most 8 s for the grid's first items.
        for (long end = System.currentTimeMillis() + 8000; grid.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ScreenFlow.idleFor(50);
        }
        // The first tap opens the album.
        grid.getChildAt(0).performClick();
        ScreenFlow.idleFor(500);
        // The album then shows its one photo.
        assertEquals(1, grid.getChildCount());
        // Tapping the photo returns it and finishes the picker.
        grid.getChildAt(0).performClick();
        ScreenFlow.idle();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ImageItem picked = (ImageItem) shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ImagePickerImages").get(0);
        // The result carries the file path of the photo added to the media list.
        assertEquals(photo.getPath(), picked.path);
    }

    @Test
    public void watermarkTapOffersTheVideoWhichNeverFillsSoTheWatermarkStays() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        // An unpaid user sees the animated watermark.
        assertEquals(View.VISIBLE, editor.lottieWatermarkAnimation.getVisibility());

        editor.relativeWatermark.performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the offer shows a loading dialog, a different dialog from the offer.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader != offer);
        ScreenFlow.idleFor(500);

        // With no video filled, the loader has closed within 500 ms and the watermark stays.
        assertTrue(!loader.isShowing());
        assertTrue(!editor.watermarkRemoved);
        assertEquals(View.VISIBLE, editor.lottieWatermarkAnimation.getVisibility());
        // Saving puts the static watermark in the picture.
        placePhoto(editor, photoFile(temp, Color.BLUE));
        save(editor);
        // After the save the static watermark is shown.
        assertEquals(View.VISIBLE, editor.imgWatermark.getVisibility());
    }

    /** Opens the photo editor with the extras My creation's viewer (PhotoDetailActivity's edit button) puts. */
    static PhotoEditorActivity openEditor(File photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photo.getPath())
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", PhotoMode.PHOTO_EDITOR);
        PhotoEditorActivity editor = (PhotoEditorActivity) ScreenFlow.launch(intent);
        // Editor mode sets currentBitmap instead of frameBitmap, so that is what the wait checks.
        waitFor(() -> editor.currentBitmap != null && editor.stickerTools != null);
        ScreenFlow.idleFor(500);
        return editor;
    }

    @Test
    public void editorModeOpensASavedPhotoAndSavesItAgain() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openEditor(photoFile(temp, Color.GREEN));
        assertNotNull(editor.currentBitmap);
        // In editor mode the picture shows in photoMain, not in a collage cell.
        int centre = centrePixel(editor.photoMain);
        assertTrue(Color.green(centre) > 200 && Color.blue(centre) < 60);

        Bitmap jpeg = save(editor);
        // The saved centre is still green.
        int saved = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        assertTrue(Color.green(saved) > 200 && Color.red(saved) < 60);
    }

    @Test
    public void aFailedFrameDownloadLetsTheNextFrameTapDownload() throws Exception {
        // The category lists a third frame that the server does not have.
        server = LocalServer.start(LocalServer.CONTENT);
        // A count of "3" makes the strip list three frames.
        PhotoEditorActivity editor = openFrame(frameFile(temp), "3", "False");
        tap(editor.topTools.btnFrameTop);
        RecyclerView strip = editor.framePanel.recyclerListFrame;
        waitFor(() -> strip.getChildCount() == 3);
        strip.getChildAt(2).performClick();
        // The download spinner of that third entry.
        View spinner = ((ListFrame.FrameStripAdapter.FrameViewHolder) strip.getChildViewHolder(strip.getChildAt(2))).downloadProgress;
        // GONE marks the download as ended, here by failure.
        waitFor(() -> spinner.getVisibility() == View.GONE);

        // Frame 2 is served: the tap downloads and applies it, without asking to wait.
        strip.getChildAt(1).performClick();
        // Waits for frame 2 to be cached under the files directory and applied; a width other than
        // 300 shows the served frame replaced the local one.
        waitFor(() -> new File(editor.getFilesDir(), "Birthday/.image_2.png").isFile() && editor.frameBitmap.getWidth() != 300);
        // No toast: the failed download left nothing to wait for.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(editor.frameBitmap.getWidth() != 300);
    }

    @Test
    public void frameListSwitchesToAnotherFrameOfTheCategory() throws Exception {
        // The category on the server holds a second frame, green.
        File content = LocalServer.copyOfContent(temp.newFolder());
        Bitmap green = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(content, "Frame/Birthday/2.webp"))) {
            // The bytes are PNG under a .webp name; BitmapFactory reads the format from the bytes,
            // not the file name.
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server = LocalServer.start(content);
        PhotoEditorActivity editor = openFrame(frameFile(temp), "2", "False");

        tap(editor.topTools.btnFrameTop);
        RecyclerView strip = editor.framePanel.recyclerListFrame;
        assertEquals(View.VISIBLE, editor.framePanel.layoutListFrame.getVisibility());
        for (long end = System.currentTimeMillis() + 8000; strip.getChildCount() < 2 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ScreenFlow.idleFor(50);
        }
        strip.getChildAt(1).performClick();
        // (150, 200) is the centre of the 300 by 400 frame, which the local frame leaves
        // transparent and the green frame fills.
        waitFor(() -> editor.frameBitmap.getPixel(150, 200) == Color.GREEN);
        assertEquals(Color.GREEN, editor.frameBitmap.getPixel(150, 200));
        // The download is cached as Birthday/.image_2.png in the app's files directory.
        assertTrue(new File(editor.getFilesDir(), "Birthday/.image_2.png").isFile());

        // Back closes the list and keeps the picked frame, also after a second pick (the served 40 px frame 1).
        editor.onBackPressed();
        ScreenFlow.idleFor(500);
        assertEquals(Color.GREEN, editor.frameBitmap.getPixel(150, 200));
        tap(editor.topTools.btnFrameTop);
        strip.getChildAt(0).performClick();
        waitFor(() -> editor.frameBitmap.getWidth() == 40);
        editor.onBackPressed();
        ScreenFlow.idleFor(500);
        // The second pick outlives Back as well.
        assertEquals(40, editor.frameBitmap.getWidth());
    }

    @Test
    public void aPaidUserHasNoWatermarkAndSavesWithoutAnAd() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        // Test code only: the stored purchase state says paid.
        AdUtilsBase.preferences.edit().putBoolean("is_premium_user", true).commit();
        try {
            PhotoEditorActivity editor = openFrame(frameFile(temp));
            assertEquals(View.GONE, editor.lottieWatermarkAnimation.getVisibility());
            assertEquals(View.GONE, editor.imgWatermark.getVisibility());
            placePhoto(editor, photoFile(temp, Color.BLUE));
            assertNotNull(save(editor));
            assertEquals(View.GONE, editor.imgWatermark.getVisibility());
        } finally {
            // The finally block turns the flag off again even when an assertion fails, so later
            // tests run as an unpaid user.
            AdUtilsBase.preferences.edit().putBoolean("is_premium_user", false).commit();
        }
    }

    @Test
    public void holdingZoomInZoomsUntilReleasedAndZoomOutStopsAtOne() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));
        // The view the zoom buttons scale.
        View zoomed = editor.layoutZoom.getChildAt(0);

        // Each 30 ms tick adds 0.05 while the button is held.
        long now = SystemClock.uptimeMillis();
        editor.bottomTools.btnZoomIn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // About 300 ms of holding makes about ten ticks, 10 × 0.05 = 0.5 added to a scale of 1, so
        // about 1.5; the bounds 1.3 to 1.7 allow for timing.
        ScreenFlow.idleFor(300);
        editor.bottomTools.btnZoomIn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        float held = zoomed.getScaleX();
        assertTrue(held > 1.3f && held < 1.7f);
        ScreenFlow.idleFor(300);
        // After release no tick runs, so the scale does not change in the next 300 ms.
        assertEquals(held, zoomed.getScaleX(), 0.001f);

        editor.bottomTools.btnZoomOut.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 1500 ms is about 50 ticks, 50 × 0.05 = 2.5 taken from about 1.5, far below 1, so the
        // scale must stop at 1.
        ScreenFlow.idleFor(1500);
        editor.bottomTools.btnZoomOut.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, zoomed.getScaleX(), 0.001f);
    }

    @Test
    public void previewOfAPhotoRemovedSinceSaysNoImage() throws Exception {
        File saved = photoFile(temp, Color.GREEN);
        PhotoShareActivity share = (PhotoShareActivity) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), PhotoShareActivity.class)
                .putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", saved.getPath()));
        // Deleted after the share screen opened, so only the preview tap meets the missing file.
        assertTrue(saved.delete());
        share.findViewById(R.id.image_view_preview).performClick();
        ScreenFlow.idleFor(500);
        assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
        // The missing file starts no viewer.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void aMaskingFrameIsFittedToThreeByFourAndSaves() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity masked = openFrame(frameFile(temp), "1", "True");
        assertNotNull(masked.frameBitmap);
        // Height equals width / 3 × 4 within 2 px; for a width of 300 that is 400, and the margin
        // covers integer rounding.
        assertEquals(masked.frameBitmap.getWidth() / 3 * 4, masked.frameBitmap.getHeight(), 2);
        placePhoto(masked, photoFile(temp, Color.BLUE));
        assertNotNull(save(masked));
    }

    @Test
    public void aOneWindowFrameFromForYouGetsOneCellThatFillsItsWindow() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Opens the editor the way a user does, from the For You list on the Home screen.
        MainActivity main = HomeFramesTest.startMain();
        // The first category row's frame strip.
        RecyclerView birthday = HomeFramesTest.children(HomeFramesTest.forYouLoaded(main).recyclerView).get(0)
                .findViewById(R.id.recyclerView_frame);
        birthday.getChildAt(0).performClick();
        ScreenFlow.idle();
        // Tapping a frame opens the download screen for a result.
        ShadowActivity.IntentForResult download = HomeFramesTest.nextForResult(main);
        // Drains the plain copy of that start, so the editor start below is the next one.
        shadowOf(main).getNextStartedActivity();
        DownloadFrameActivity screen = (DownloadFrameActivity) ScreenFlow.launch(download.intent);
        HomeFramesTest.waitFor(() -> screen.doneButton.getVisibility() == View.VISIBLE);
        screen.doneButton.performClick();
        ScreenFlow.idle();
        // Hands the download screen's own result back to the main screen, which then starts the
        // editor.
        shadowOf(main).receiveResult(download.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        PhotoEditorActivity editor = launchFrame(shadowOf(main).getNextStartedActivity());

        // The served Birthday frame: a 40 px border round one window (8 to 31), filled by the one photo.
        assertEquals(1, editor.managerCollage.cells.size());
        placePhoto(editor, photoFile(temp, Color.BLUE));
        Bitmap jpeg = save(editor);
        // Samples x = 9, 12 and so on up to 30 at y = 20, all inside the window from 8 to 31, and
        // each must show the blue photo.
        for (int x = 9; x < 31; x += 3) {
            assertTrue(Color.blue(jpeg.getPixel(x, 20)) > 200 && Color.red(jpeg.getPixel(x, 20)) < 60);
        }
    }

    @Test
    public void theSavedPictureShowsNoCellSelectionNorADarkSeam() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        // What the Home tab keeps for a category of two windows side by side: two cells, the frame's halves.
        FrameCategoryAdapter.collageNum = 2;
        FrameCategoryAdapter.collageType = 1;
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));
        // On screen the picked cell has a foreground, its red selection outline.
        assertNotNull(editor.managerCollage.selectedImage.getForeground());

        // The picked cell's right edge (its red outline) is blue, the space after it as light as on screen.
        Bitmap jpeg = save(editor);
        // x = 145 is just left of the 150 split in the 300 px picture, where the outline would be;
        // the saved pixel is the photo's blue.
        assertTrue(Color.blue(jpeg.getPixel(145, 200)) > 200 && Color.red(jpeg.getPixel(145, 200)) < 60);
        // x = 150 starts the second, empty half; both red and blue are above 200 there, so no dark
        // line is saved.
        assertTrue(Color.red(jpeg.getPixel(150, 200)) > 200 && Color.blue(jpeg.getPixel(150, 200)) > 200);
    }

    @Test
    public void editorModeSavesThePictureShownWithItsTextStickerAndFilter() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openEditor(photoFile(temp, Color.GREEN));
        tap(editor.topTools.btnTextTop);
        // The text button opens the text input dialog.
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        dialog.edtInput.setText("Hi");
        // The apply button reacts to a tap, like the top buttons.
        tap(dialog.findViewById(R.id.inputTextApply));
        ScreenFlow.idleFor(500);
        // The picture alone (the square photo) with the white text on it.
        Bitmap jpeg = save(editor);
        // Without a frame, the saved picture keeps the square shape of the 200 by 200 photo.
        assertEquals(jpeg.getWidth(), jpeg.getHeight());
        assertTrue(FrameEditorPanelsTest.contains(jpeg, Color.WHITE) && FrameEditorPanelsTest.contains(jpeg, Color.GREEN));

        // A sticker (over the text, centred at half the photo's size) and a filter join it in the next save.
        int sticker = FrameEditorPanelsTest.placeSticker(editor, temp).mainBitmap.getPixel(0, 0);
        tap(editor.topTools.btnFilterTop);
        FrameEditorPanelsTest.pickFirst(editor, editor.filterPanel.listFilter);
        Bitmap layer = editor.filterPanel.currentBitmap;
        // The filtered colour at the centre of the filter panel's preview.
        int filter = layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2);
        tap(editor.filterPanel.FilterApply);
        jpeg = save(editor);
        // The second save holds both the sticker and the filtered colour.
        assertTrue(FrameEditorPanelsTest.contains(jpeg, sticker) && FrameEditorPanelsTest.contains(jpeg, filter));
    }

    @Test
    public void editorModeChangePhotoReplacesThePicture() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openEditor(photoFile(temp, Color.GREEN));
        // Editor mode shows its tools and Change photo without any cell being tapped first.
        assertEquals(View.VISIBLE, editor.bottomTools.layoutTools.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomTools.btnChangePhoto.getVisibility());
        changePhoto(editor, photoFile(temp, Color.RED));
        int centre = centrePixel(editor.photoMain);
        // The red photo now shows in photoMain.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
    }

    /** Taps Change photo and answers the picker it opens (request 101) with the given photo. */
    static void changePhoto(PhotoEditorActivity editor, File photo) {
        editor.bottomTools.btnChangePhoto.performClick();
        // As in placePhoto, the started picker is popped from both queues.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).getNextStartedActivity();
        assertEquals(101, picker.requestCode);
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Returns the photo to the editor under the same "ImagePickerImages" extra that placePhoto
        // uses.
        picked.add(new ImageItem(2, photo.getName(), photo.getPath()));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        ScreenFlow.idleFor(500);
    }

    @Test
    public void editorModeBackLeavesWithoutAskingUntilThePhotoIsRotated() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openEditor(photoFile(temp, Color.GREEN));
        // Closes the pinch hint.
        editor.photoTutZoom.performClick();
        // The first Back closes the photo tools, the second leaves: nothing was changed.
        editor.onBackPressed();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // No dialog was shown, or none is still showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        PhotoEditorActivity rotated = openEditor(photoFile(temp, Color.RED));
        // A rotation counts as a change.
        rotated.bottomTools.btnRotate360.performClick();
        // A second of idle time before Back.
        ScreenFlow.idleFor(1000);
        rotated.onBackPressed();
        rotated.onBackPressed();
        // This time the second Back shows the dialog with its Discard button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && ask.findViewById(R.id.btndiscard) != null);
        assertTrue(!rotated.isFinishing());
    }

    @Test
    public void editorModeShowsThePinchHintUntilItIsTapped() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openEditor(photoFile(temp, Color.GREEN));
        assertEquals(View.VISIBLE, editor.photoTutZoom.getVisibility());
        editor.photoTutZoom.performClick();
        assertEquals(View.GONE, editor.photoTutZoom.getVisibility());
        // A second editor opened afterwards starts with the hint hidden, so the tap is remembered.
        assertEquals(View.GONE, openEditor(photoFile(temp, Color.RED)).photoTutZoom.getVisibility());
    }

    @Test
    public void opensWithTheFrame() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        assertNotNull(editor.frameBitmap);
        // The width of the local 300 px frame file.
        assertEquals(300, editor.frameBitmap.getWidth());
        assertNotNull(editor.stickerTools);

        // The hand hint shows on the first opening only; its button closes it.
        assertEquals(View.VISIBLE, editor.hint_ly.getVisibility());
        editor.hint_ly_btn.performClick();
        assertEquals(View.GONE, editor.hint_ly.getVisibility());
        // Reopens from editor.framePath instead of calling frameFile again, since newFile would
        // throw on the existing frame.png.
        PhotoEditorActivity again = openFrame(new File(editor.framePath));
        // The second opening shows no hint.
        assertEquals(View.GONE, again.hint_ly.getVisibility());
    }

    @Test
    public void eachShareButtonSendsItsIntentWithTheSavedPicture() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = openFrame(frameFile(temp));
        placePhoto(editor, photoFile(temp, Color.BLUE));
        tap(editor.topTools.btnSaveTop);
        // Launches the share screen from the intent the save started, so its buttons can be used.
        PhotoShareActivity share = (PhotoShareActivity) ScreenFlow.launch(ScreenFlow.nextStarted(editor, 8000));
        File saved = share.imageFile;
        assertTrue(saved.getPath().startsWith(AppConstants.photoDir));

        // Not installed: the button says so and sends nothing.
        share.findViewById(R.id.linear_layout_whatsapp).performClick();
        assertEquals("Please Install whatsapp", ShadowToast.getTextOfLatestToast());
        // A missing app starts nothing.
        assertEquals(null, shadowOf(share).getNextStartedActivity());

        int[] buttons = {R.id.linear_layout_whatsapp, R.id.linear_layout_facebook, R.id.linear_layout_instagram, R.id.linear_layout_messenger, R.id.linear_layout_twitter};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.facebook.orca", "com.twitter.android"};
        // Installs one app per pass, then taps its button. The started intent wraps an ACTION_SEND
        // under EXTRA_INTENT, aimed at that package and carrying the saved file's Uri.
        for (int i = 0; i < buttons.length; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = apps[i];
            shadowOf(share.getPackageManager()).installPackage(app);
            share.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // More: any app, the picture through the app's file provider (whose root is the external storage,
        // which on a device holds DCIM; Robolectric keeps the two apart).
        ShadowEnvironment.setExternalStorageDirectory(saved.getParentFile().getParentFile().getParentFile().toPath());
        share.findViewById(R.id.linear_layout_share_more).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // No package: any app may receive the picture.
        assertEquals(null, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri comes from the provider named after the app's package plus ".provider", and its
        // path ends with the saved file's name.
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + saved.getName()));
    }
}
