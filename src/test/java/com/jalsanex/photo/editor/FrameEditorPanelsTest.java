/*
 * Robolectric tests of PhotoEditorActivity's frame mode on a fixed 360x640 dp xxhdpi screen.
 * FrameEditorTest's helpers open a frame, place a blue photo in its window and save the result as
 * a decoded JPEG. A panel is opened from the top tools, its first thumbnail tapped and the
 * download from the local server awaited through editor.canLoad. Then Apply or Cancel is tapped,
 * and a window pixel of the saved picture is compared with the panel's current bitmap. The sticker
 * and text tests drive the library activity and its result, touch events on the sticker views and
 * the text dialog. Colours are compared with tolerances because the output is JPEG.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import static org.junit.Assert.assertFalse;

import com.jalsanex.photo.editor.frame.DialogInputText;
import com.jalsanex.photo.editor.frame.ImageStickerView;
import com.jalsanex.photo.editor.frame.TextStickerView;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jalsanex.photo.editor.frame.StickerActivityLibSticker;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.editor.StickerListFragment;
import app.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.ContentServer;

/** The frame editor's panels (filter, overlay), stickers and text, each ending in the saved JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FrameEditorPanelsTest {
    /**
     * A fresh folder per test for the frame, the photos, the stickers and the served copies.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    ContentServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Starts the server before opening the frame, then places a blue photo in the window. The
     * window in every saved picture is therefore blue unless a layer covers it.
     */
    PhotoEditorActivity framedPhoto() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = FrameEditorTest.openFrame(FrameEditorTest.frameFile(temp));
        FrameEditorTest.placePhoto(editor, FrameEditorTest.photoFile(temp, Color.BLUE));
        return editor;
    }

    /** Taps the first thumbnail of a panel's strip and waits for its full image from the server. */
    static void pickFirst(PhotoEditorActivity editor, ViewGroup strip) throws Exception {
        // Each strip item is a group whose first child is the tappable thumbnail. canLoad is
        // awaited after the tap, then 500 ms more lets the loaded image be applied.
        FrameEditorTest.waitFor(() -> strip.getChildCount() > 0);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        ScreenFlow.idle();
        FrameEditorTest.waitFor(() -> editor.canLoad);
        ScreenFlow.idleFor(500);
    }

    @Test
    public void collageModeOpensWithThePhotosAndSaves() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        photos.add(FrameEditorTest.photoFile(temp, Color.BLUE).getPath());
        photos.add(FrameEditorTest.photoFile(temp, Color.YELLOW).getPath());
        // The extras PhotoEditorActivity reads in collage mode (no caller in the tree starts it yet).
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", app.editor.PhotoMode.PHOTO_COLLAGE)
                .putExtra("BUNDLE_KEY_GRID_STYLE", 2)
                .putExtra("BUNDLE_KEY_IMAGE_INDEX", 0)
                .putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", photos);
        // Grid style 2 with two photo paths and image index 0 are the collage extras the activity
        // reads.
        PhotoEditorActivity editor = (PhotoEditorActivity) ScreenFlow.launch(intent);
        // backgroundPanel is set once the collage screen has finished building.
        FrameEditorTest.waitFor(() -> editor.backgroundPanel != null);
        ScreenFlow.idleFor(500);
        assertNotNull(editor.backgroundPanel);
        assertTrue(editor.managerCollage.cells.size() >= 2);
        Bitmap jpeg = FrameEditorTest.save(editor);
        // Each photo's colour must be found somewhere in the saved JPEG, within the tolerance
        // contains() allows.
        assertTrue(contains(jpeg, Color.BLUE));
        assertTrue(contains(jpeg, Color.YELLOW));
    }

    @Test
    public void filterAppliedShowsInTheSavedPicture() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnFilterTop);
        pickFirst(editor, editor.filterPanel.listFilter);
        assertNotNull(editor.filterPanel.currentBitmap);
        FrameEditorTest.tap(editor.filterPanel.FilterApply);

        Bitmap jpeg = FrameEditorTest.save(editor);
        // (75, 200) of the saved JPEG lies in the frame's window, the point the other panel tests
        // also sample. After Apply it must match the filtered bitmap within 24 per channel.
        assertClose(editor.filterPanel.currentBitmap.getPixel(8, 8), jpeg.getPixel(75, 200));
    }

    @Test
    public void aFailedDownloadSaysTheNetworkIsNotReachableAndAllowsTheNextTap() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnFilterTop);
        ViewGroup strip = editor.filterPanel.listFilter;
        FrameEditorTest.waitFor(() -> strip.getChildCount() > 0);
        // The strip is already filled, then the server is swapped for one serving an empty folder,
        // so only the tap's download fails.
        server.stop();
        server = LocalServer.start(temp.newFolder());

        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        ScreenFlow.idle();
        // canLoad turns true again after the failure so that a next tap is accepted. No bitmap is
        // set, and the latest dialog shows the not-connected message.
        FrameEditorTest.waitFor(() -> editor.canLoad);
        ScreenFlow.idleFor(500);
        assertTrue(editor.canLoad);
        assertEquals(null, editor.filterPanel.currentBitmap);
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(editor.getString(R.string.pc_message_not_connect_network),
                ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void overlayBlendsOverThePhotoAtItsOpacity() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnOverlayTop);
        pickFirst(editor, editor.overlayPanel.listOverlay);
        // At half opacity over the blue window (0, 0, 255), each expected channel is the mean of
        // the overlay's and blue's. For example, an overlay of (200, 100, 50) gives (100, 50,
        // 152).
        editor.overlayPanel.seekBarAlphaOverlay.setProgress(50);
        FrameEditorTest.tap(editor.overlayPanel.OverlayApply);

        int overlay = editor.overlayPanel.currentBitmap.getPixel(8, 8);
        int window = FrameEditorTest.save(editor).getPixel(75, 200);
        int half = Color.rgb((Color.red(overlay) + 0) / 2, (Color.green(overlay) + 0) / 2, (Color.blue(overlay) + 255) / 2);
        assertClose(half, window);
    }

    @Test
    public void filmAndScratchLayersAreAppliedOverThePhoto() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnFilmyTop);
        pickFirst(editor, editor.filmyPanel.listFilmy);
        // At progress 100 the film covers the window, so the saved pixel must match the film
        // bitmap.
        editor.filmyPanel.seekBarAlphaFilmy.setProgress(100);
        FrameEditorTest.tap(editor.filmyPanel.FilmyApply);
        int film = editor.filmyPanel.currentBitmap.getPixel(8, 8);
        assertClose(film, FrameEditorTest.save(editor).getPixel(75, 200));

        // The scratch layer lies over the film.
        FrameEditorTest.tap(editor.topTools.btnScratchTop);
        pickFirst(editor, editor.scratchPanel.listScratch);
        editor.scratchPanel.seekBarAlphaScratch.setProgress(100);
        FrameEditorTest.tap(editor.scratchPanel.scratchApply);
        // Saved again with scratch on, the window must now match the scratch bitmap.
        int scratch = editor.scratchPanel.currentBitmap.getPixel(8, 8);
        assertClose(scratch, FrameEditorTest.save(editor).getPixel(75, 200));
    }

    @Test
    public void aLanguageWithItsOwnDigitsStillLoadsFilmAndScratchFromTheServer() throws Exception {
        java.util.Locale device = java.util.Locale.getDefault();
        // The default locale is JVM-wide, so the device's locale is kept and restored in finally
        // to spare later tests.
        java.util.Locale.setDefault(new java.util.Locale("fa"));
        try {
            PhotoEditorActivity editor = framedPhoto();
            FrameEditorTest.tap(editor.topTools.btnFilmyTop);
            pickFirst(editor, editor.filmyPanel.listFilmy);
            assertNotNull(editor.filmyPanel.currentBitmap);
            FrameEditorTest.tap(editor.filmyPanel.FilmyApply);

            // The scratch strip's first thumbnail is the served one.
            FrameEditorTest.tap(editor.topTools.btnScratchTop);
            ViewGroup strip = editor.scratchPanel.listScratch;
            // findViewById returns the first image_frame in the strip, which is the first
            // thumbnail; its drawable shows that the served image arrived.
            FrameEditorTest.waitFor(() -> strip.getChildCount() > 0
                    && ((android.widget.ImageView) strip.findViewById(R.id.image_frame)).getDrawable() != null);
            assertNotNull(((android.widget.ImageView) strip.findViewById(R.id.image_frame)).getDrawable());
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    @Test
    public void aCancelledFilmStaysOffAndAnAppliedOneKeepsItsOpacity() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        com.jalsanex.photo.editor.frame.ListFilmy films = editor.filmyPanel;
        // Picked and cancelled: Apply on the reopened panel, and a Cancel after it, bring no film.
        FrameEditorTest.tap(editor.topTools.btnFilmyTop);
        pickFirst(editor, films.listFilmy);
        FrameEditorTest.tap(films.FilmyCancel);
        FrameEditorTest.tap(editor.topTools.btnFilmyTop);
        FrameEditorTest.tap(films.FilmyApply);
        FrameEditorTest.tap(editor.topTools.btnFilmyTop);
        FrameEditorTest.tap(films.FilmyCancel);
        // After the pick, the cancels and the empty Apply, the window is still plain blue within
        // tolerance.
        assertClose(Color.BLUE, FrameEditorTest.save(editor).getPixel(75, 200));

        // Applied at half opacity: every reopening shows 50 % again.
        FrameEditorTest.tap(editor.topTools.btnFilmyTop);
        pickFirst(editor, films.listFilmy);
        films.seekBarAlphaFilmy.setProgress(50);
        FrameEditorTest.tap(films.FilmyApply);
        // The panel is reopened and cancelled three times, and the bar must read 50 each time, so
        // Cancel does not reset an applied opacity.
        for (int i = 0; i < 3; i++) {
            FrameEditorTest.tap(editor.topTools.btnFilmyTop);
            assertEquals(50, films.seekBarAlphaFilmy.getProgress());
            FrameEditorTest.tap(films.FilmyCancel);
        }
    }

    @Test
    public void stickerFromTheLibraryIsPlacedAndSaved() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnStickerTop);
        // The sticker button starts the library for result with request 109. The second call also
        // takes the same intent off the plain started list so it cannot confuse later reads.
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).getNextStartedActivity();
        assertEquals(109, open.requestCode);

        // The library lists the served categories and shows the first one's stickers in its fragment.
        StickerActivityLibSticker library = (StickerActivityLibSticker) ScreenFlow.launch(open.intent);
        FrameEditorTest.waitFor(() -> library.getSupportFragmentManager().findFragmentById(R.id.container_sticker_lib_sticker) != null);
        ScreenFlow.idleFor(500);
        StickerListFragment page = (StickerListFragment) library.getSupportFragmentManager().findFragmentById(R.id.container_sticker_lib_sticker);
        // The library shows the first served category, emoji, which holds one sticker.
        assertEquals("emoji", page.stickers.getFolder());
        assertEquals(1, page.gridView.getAdapter().getCount());
        // With a null view, performItemClick calls the grid's item listener for position 0, which
        // must finish the library with the sticker's path.
        page.gridView.performItemClick(null, 0, 0);
        FrameEditorTest.waitFor(library::isFinishing);
        Intent result = shadowOf(library).getResultIntent();
        String stickerPath = result.getStringExtra("BUNDLE_KEY_STICKER_PATH");
        // Pixel (8, 8) of the chosen sticker file is the colour later looked for in the saved
        // picture.
        int sticker = BitmapFactory.decodeFile(stickerPath).getPixel(8, 8);

        // The library's own result is handed back to the editor, which must then hold exactly one
        // image sticker.
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, result);
        ScreenFlow.idleFor(500);
        assertEquals(1, countOf(editor.relativeStickerContainer, ImageStickerView.class));
        assertTrue(contains(FrameEditorTest.save(editor), sticker));
    }

    @Test
    public void stickerLibraryOpensAtTheRememberedTabAndKeepsTheChosenOne() throws Exception {
        // A copy of the content gets a second category, hats, made of two copies of the emoji
        // sticker. The two tabs are then told apart by their counts, 1 and 2.
        File content = LocalServer.copyOfContent(temp.newFolder());
        new File(content, "Sticker/hats").mkdirs();
        java.nio.file.Files.copy(new File(content, "Sticker/emoji/1.webp").toPath(), new File(content, "Sticker/hats/1.webp").toPath());
        java.nio.file.Files.copy(new File(content, "Sticker/emoji/1.webp").toPath(), new File(content, "Sticker/hats/2.webp").toPath());
        server = LocalServer.start(content);
        PhotoEditorActivity editor = FrameEditorTest.openFrame(FrameEditorTest.frameFile(temp));
        // Page 1 is stored before the tap, and the editor must pass it on in the intent's page
        // extra.
        PrefsHelper.putInt("STICKER_INDEX_PAGE", 1);
        FrameEditorTest.tap(editor.topTools.btnStickerTop);
        Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(1, open.getIntExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 0));

        StickerActivityLibSticker library = (StickerActivityLibSticker) ScreenFlow.launch(open);
        // Two tabs means both categories have loaded; the remembered page then shows hats.
        FrameEditorTest.waitFor(() -> library.tabs.getChildCount() == 2);
        ScreenFlow.idle();
        StickerListFragment page = (StickerListFragment) library.getSupportFragmentManager().findFragmentById(R.id.container_sticker_lib_sticker);
        assertEquals("hats", page.stickers.getFolder());
        assertEquals(2, page.gridView.getAdapter().getCount());

        // Tapping tab 0 switches to emoji and stores 0 as the remembered page.
        library.tabs.getChildAt(0).performClick();
        ScreenFlow.idle();
        page = (StickerListFragment) library.getSupportFragmentManager().findFragmentById(R.id.container_sticker_lib_sticker);
        assertEquals("emoji", page.stickers.getFolder());
        assertEquals(0, PrefsHelper.getInt("STICKER_INDEX_PAGE", -1));
    }

    @Test
    public void stickerLibraryWithoutTheListSaysSo() throws Exception {
        // The server is down.
        server = LocalServer.start(LocalServer.CONTENT);
        // Started and stopped at once, so the library gets no list while @After still has a server
        // object to stop.
        server.stop();
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StickerActivityLibSticker.class)
                .putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
        StickerActivityLibSticker library = (StickerActivityLibSticker) ScreenFlow.launch(open);
        // Without the list, the message view turns visible and no tab is added.
        FrameEditorTest.waitFor(() -> library.message.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, library.message.getVisibility());
        assertEquals(0, library.tabs.getChildCount());
    }

    /**
     * Sends one MotionEvent, with down time and event time both now and meta state 0, straight to
     * the view.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Where the sticker's content corners (left-top, right-bottom) of a size x size image are on screen. */
    static float[] corners(ImageStickerView sticker, int size) {
        // mapPoints maps the content corners (0, 0) and (size, size) in place through the
        // sticker's matrix, giving view coordinates.
        float[] p = {0, 0, size, size};
        sticker.matrix.mapPoints(p);
        return p;
    }

    /** A 40 px magenta sticker from the library (request 109), drawn once as the screen would: centred at half the container size. */
    static ImageStickerView placeSticker(PhotoEditorActivity editor, TemporaryFolder temp) throws Exception {
        // The sticker is delivered as the library's result without running the library, under the
        // request intent the editor recorded.
        Bitmap png = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.MAGENTA);
        File file = temp.newFile("sticker.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FrameEditorTest.tap(editor.topTools.btnStickerTop);
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", file.getPath()));
        ScreenFlow.idleFor(500);
        // The loop keeps overwriting, so the last ImageStickerView in the container, the new one,
        // is returned.
        ImageStickerView sticker = null;
        for (int i = 0; i < editor.relativeStickerContainer.getChildCount(); i++) {
            if (editor.relativeStickerContainer.getChildAt(i) instanceof ImageStickerView) {
                sticker = (ImageStickerView) editor.relativeStickerContainer.getChildAt(i);
            }
        }
        // The bitmap is thrown away; only the draw call's effect on the sticker's state matters
        // here.
        sticker.draw(new android.graphics.Canvas(Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888)));
        return sticker;
    }

    @Test
    public void stickerMovesScalesWithItsHandleAndItsDeleteHandleRemovesIt() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        ImageStickerView sticker = placeSticker(editor, temp);
        // A newly placed sticker shows its border.
        assertTrue(sticker.getBorderVisibility());

        // One finger on the sticker moves it.
        float[] c = corners(sticker, 40);
        float midX = (c[0] + c[2]) / 2, midY = (c[1] + c[3]) / 2;
        // Down at the content centre, a move by (30, 20), then up: the mapped top-left corner must
        // move by the same amount, within half a pixel.
        touch(sticker, MotionEvent.ACTION_DOWN, midX, midY);
        touch(sticker, MotionEvent.ACTION_MOVE, midX + 30, midY + 20);
        touch(sticker, MotionEvent.ACTION_UP, midX + 30, midY + 20);
        float[] moved = corners(sticker, 40);
        assertEquals(c[0] + 30, moved[0], 0.5f);
        assertEquals(c[1] + 20, moved[1], 0.5f);

        // The bottom-right handle dragged out scales it up.
        float width = moved[2] - moved[0];
        touch(sticker, MotionEvent.ACTION_DOWN, moved[2], moved[3]);
        touch(sticker, MotionEvent.ACTION_MOVE, moved[2] + width, moved[3] + width);
        touch(sticker, MotionEvent.ACTION_UP, moved[2] + width, moved[3] + width);
        float[] scaled = corners(sticker, 40);
        assertTrue(Math.hypot(scaled[2] - scaled[0], scaled[3] - scaled[1]) > 1.5 * Math.hypot(width, width));

        // The top-left handle removes it.
        touch(sticker, MotionEvent.ACTION_DOWN, scaled[0], scaled[1]);
        assertEquals(0, countOf(editor.relativeStickerContainer, ImageStickerView.class));
    }

    @Test
    public void textFromTheDialogIsAddedAndEditedByDoubleTap() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnTextTop);
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        dialog.edtInput.setText("Happy");
        FrameEditorTest.tap(dialog.findViewById(R.id.inputTextApply));
        ScreenFlow.idleFor(500);
        assertFalse(dialog.isShowing());
        assertEquals(1, countOf(editor.relativeStickerContainer, TextStickerView.class));
        TextStickerView text = null;
        for (int i = 0; i < editor.relativeStickerContainer.getChildCount(); i++) {
            if (editor.relativeStickerContainer.getChildAt(i) instanceof TextStickerView) {
                text = (TextStickerView) editor.relativeStickerContainer.getChildAt(i);
            }
        }
        // The entered text is read back from TextInfo.fontName.
        assertEquals("Happy", text.getTextInfo().fontName);

        // A double tap on the shown text opens the dialog filled with it; OK changes that sticker.
        editor.onDoubleTap(text);
        ScreenFlow.idleFor(100);
        DialogInputText edit = (DialogInputText) ShadowDialog.getLatestDialog();
        assertEquals("Happy", edit.edtInput.getText().toString());
        edit.edtInput.setText("Happy Birthday");
        FrameEditorTest.tap(edit.findViewById(R.id.inputTextApply));
        ScreenFlow.idleFor(500);
        // Still one text sticker, and the same object now holds the new text, so OK edited it in
        // place.
        assertEquals(1, countOf(editor.relativeStickerContainer, TextStickerView.class));
        assertEquals("Happy Birthday", text.getTextInfo().fontName);
        // The white text is in the frame's window of the saved picture.
        Bitmap window = Bitmap.createBitmap(FrameEditorTest.save(editor), 60, 60, 180, 280);
        assertTrue(contains(window, Color.WHITE));
    }

    @Test
    public void emptyTextIsRefusedAndTheChosenFontIsKept() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnTextTop);
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        // Apply with an empty field keeps the dialog open, shows the please-enter-text toast and
        // adds no sticker.
        FrameEditorTest.tap(dialog.findViewById(R.id.inputTextApply));
        ScreenFlow.idleFor(500);
        assertTrue(dialog.isShowing());
        assertEquals(editor.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, countOf(editor.relativeStickerContainer, TextStickerView.class));

        // The font list holds the app's fonts; a tap puts the font on the text.
        dialog.edtInput.setText("Hi");
        assertTrue(dialog.fontAdapter.getCount() > 0);
        android.graphics.Typeface font = dialog.fontAdapter.getItem(0);
        // With a null convert view, getView builds a fresh row for font 0, and clicking it chooses
        // that font for the text.
        dialog.fontAdapter.getView(0, null, dialog.listFont).performClick();
        FrameEditorTest.tap(dialog.findViewById(R.id.inputTextApply));
        ScreenFlow.idleFor(500);
        assertFalse(dialog.isShowing());
        // Every text sticker in the container must carry the chosen typeface, and the count after
        // the loop shows there is exactly one.
        for (int i = 0; i < editor.relativeStickerContainer.getChildCount(); i++) {
            if (editor.relativeStickerContainer.getChildAt(i) instanceof TextStickerView) {
                assertEquals(font, ((TextStickerView) editor.relativeStickerContainer.getChildAt(i)).getTextInfo().typeface);
            }
        }
        assertEquals(1, countOf(editor.relativeStickerContainer, TextStickerView.class));
    }

    @Test
    public void cancelWithNothingChosenLeavesThePhotoShown() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnFilterTop);
        FrameEditorTest.tap(editor.filterPanel.FilterCancel);
        FrameEditorTest.tap(editor.topTools.btnFilmyTop);
        FrameEditorTest.tap(editor.filmyPanel.FilmyCancel);
        ScreenFlow.idle();
        int window = FrameEditorTest.save(editor).getPixel(75, 200);
        // Opening and cancelling filter and film with nothing picked must leave the window blue.
        // The bounds (blue above 200, red below 60) are loose for JPEG.
        assertTrue(Integer.toHexString(window), Color.blue(window) > 200 && Color.red(window) < 60);
    }

    @Test
    public void releasingAPlacedStickerShowsItsOpacityBarAtItsOpacity() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        ImageStickerView sticker = placeSticker(editor, temp);
        float[] c = corners(sticker, 40);
        float midX = (c[0] + c[2]) / 2, midY = (c[1] + c[3]) / 2;
        // A tap at the centre of a placed sticker opens the sticker tools with the opacity bar at
        // 255.
        touch(sticker, MotionEvent.ACTION_DOWN, midX, midY);
        touch(sticker, MotionEvent.ACTION_UP, midX, midY);
        ScreenFlow.idleFor(100);
        assertTrue(editor.stickerTools.isShowing());
        assertEquals(View.VISIBLE, editor.stickerTools.layoutAlpha.getVisibility());
        assertEquals(255, editor.seekBarAlphaForStickerView.getProgress());

        // The user slides the bar to a quarter (the sticker follows), closes the tools, and takes the sticker again.
        android.widget.SeekBar bar = editor.seekBarAlphaForStickerView;
        // x is a quarter of the bar's track between its paddings. A touch there sets about a
        // quarter of 255, which is 63.75, so 64 is expected within 3.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        int quarter = bar.getProgress();
        assertEquals(64, quarter, 3);
        // The sticker's view alpha follows the bar: 64 / 255 is about 0.25.
        assertEquals(quarter / 255f, sticker.getAlpha(), 0.01f);
        editor.stickerTools.btnStickerDone.performClick();
        assertFalse(editor.stickerTools.isShowing());
        // After Done the bar is set to 255 by hand. Tapping the sticker again must bring back its
        // own quarter, so the bar shows each sticker's own opacity, not the last value set.
        editor.seekBarAlphaForStickerView.setProgress(255);
        touch(sticker, MotionEvent.ACTION_DOWN, midX, midY);
        touch(sticker, MotionEvent.ACTION_UP, midX, midY);
        assertEquals(quarter, editor.seekBarAlphaForStickerView.getProgress());
    }

    /**
     * Counts only the group's direct children that are instances of type, subclasses included.
     */
    static int countOf(ViewGroup group, Class<?> type) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            count += type.isInstance(group.getChildAt(i)) ? 1 : 0;
        }
        return count;
    }

    /**
     * Scans every second pixel on both axes, so a patch of at least 2 x 2 px is always hit. A
     * pixel matches when red, green and blue are each within 15 of the colour; alpha is ignored.
     */
    static boolean contains(Bitmap picture, int color) {
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int x = 0; x < picture.getWidth(); x += 2) {
                int p = picture.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 16 && Math.abs(Color.green(p) - Color.green(color)) < 16
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 16) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each channel may differ by at most 23 to allow for JPEG loss. Alpha is not compared, and the
     * failure message shows both colours in hex.
     */
    static void assertClose(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 24);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 24);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
