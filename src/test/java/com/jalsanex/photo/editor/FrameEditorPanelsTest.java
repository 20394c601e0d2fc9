package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;

/** The frame editor's panels (filter, overlay), stickers and text, each ending in the saved JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FrameEditorPanelsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    ContentServer server;

    @After
    public void stop() {
        server.stop();
    }

    PhotoEditorActivity framedPhoto() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
        PhotoEditorActivity editor = FrameEditorTest.openFrame(FrameEditorTest.frameFile(temp));
        FrameEditorTest.placePhoto(editor, FrameEditorTest.photoFile(temp, Color.BLUE));
        return editor;
    }

    /** Taps the first thumbnail of a panel's strip and waits for its full image from the server. */
    static void pickFirst(PhotoEditorActivity editor, ViewGroup strip) throws Exception {
        FrameEditorTest.waitFor(() -> strip.getChildCount() > 0);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        ScreenFlow.idle();
        FrameEditorTest.waitFor(() -> editor.canLoad);
        ScreenFlow.idleFor(500);
    }

    @Test
    public void filterAppliedShowsInTheSavedPicture() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnFilterTop);
        pickFirst(editor, editor.filterPanel.listFilter);
        assertNotNull(editor.filterPanel.currentBitmap);
        FrameEditorTest.tap(editor.filterPanel.FilterApply);

        Bitmap jpeg = FrameEditorTest.save(editor);
        assertClose(editor.filterPanel.currentBitmap.getPixel(8, 8), jpeg.getPixel(75, 200));
    }

    @Test
    public void overlayBlendsOverThePhotoAtItsOpacity() throws Exception {
        PhotoEditorActivity editor = framedPhoto();
        FrameEditorTest.tap(editor.topTools.btnOverlayTop);
        pickFirst(editor, editor.overlayPanel.listOverlay);
        editor.overlayPanel.seekBarAlphaOverlay.setProgress(50);
        FrameEditorTest.tap(editor.overlayPanel.OverlayApply);

        int overlay = editor.overlayPanel.currentBitmap.getPixel(8, 8);
        int window = FrameEditorTest.save(editor).getPixel(75, 200);
        int half = Color.rgb((Color.red(overlay) + 0) / 2, (Color.green(overlay) + 0) / 2, (Color.blue(overlay) + 255) / 2);
        assertClose(half, window);
    }

    static void assertClose(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 24);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 24);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
