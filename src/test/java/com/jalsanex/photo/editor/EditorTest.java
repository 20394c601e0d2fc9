/*
 * Robolectric tests and shared helpers for starting the photo editor, saving from it and its back
 * dialog. photo writes a solid 40x30 PNG to the cache, and open passes its path in the
 * SELECTED_PHOTOS extra. save clicks the bar's save, waits for the next started screen and checks
 * that it is the share screen. It then decodes the JPEG named in BUNDLE_KEY_PHOTO_SAVED_PATH.
 * BitmapUtils.pendingBitmap is a static the editor falls back to when no path is given, so it is
 * cleared after every test.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.PhotoShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import imaging.BitmapUtils;

/** The photo editor opened the way PhotoPickerActivity opens it: with the picked photo's path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @After
    public void clearPending() {
        // The static field would otherwise carry one test's bitmap into the next test run in the
        // same JVM.
        BitmapUtils.pendingBitmap = null;
    }

    /** A small photo file of one colour, as the picker hands it on. */
    static File photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static EditorActivity open(int color) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        intent.putExtra("SELECTED_PHOTOS", photo(color).getPath());
        return (EditorActivity) ScreenFlow.launch(intent);
    }

    /** Save on the editor's bar writes a JPEG to the photo folder and opens the share screen with it. */
    static Bitmap save(EditorActivity editor) {
        editor.findViewById(R.id.editor_save).performClick();
        // Waits up to 5000 ms for the editor to start another screen.
        Intent share = ScreenFlow.nextStarted(editor, 5000);
        assertNotNull(share);
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        // The saved path must end in .jpg, which is also why callers compare colours with a
        // tolerance.
        assertTrue(path.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        return saved;
    }

    static void assertColor(int expected, int actual) {
        // Each RGB channel must be within 8, and alpha is ignored: expected (200, 40, 40) accepts
        // (196, 44, 38) but rejects (210, 40, 40).
        assertTrue("expected " + Integer.toHexString(expected) + " got " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    @Test
    public void opensThePickedPhotoAndSavesItThenShares() throws Exception {
        EditorActivity editor = open(Color.rgb(200, 40, 40));
        // The editor must show the picked photo at its file size, 40x30, without scaling.
        Bitmap shown = editor.customView.getCurrentBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        Bitmap saved = save(editor);
        assertEquals(40, saved.getWidth());
        assertColor(Color.rgb(200, 40, 40), saved.getPixel(20, 15));
    }

    @Test
    public void opensThePictureAnEffectScreenLeftWhenNoPathIsGiven() throws Exception {
        Bitmap pending = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        pending.eraseColor(Color.BLUE);
        // With no path extra, the editor is expected to show this bitmap; (8, 8) is its centre.
        BitmapUtils.pendingBitmap = pending;
        EditorActivity editor = (EditorActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        assertEquals(Color.BLUE, editor.customView.getCurrentBitmap().getPixel(8, 8));
    }

    @Test
    public void closesWhenThereIsNoPicture() throws Exception {
        // With neither a path nor a pending bitmap, the editor is expected to be finishing right
        // after launch.
        EditorActivity editor = (EditorActivity) ScreenFlow.launch(
                new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backAsksFirstThenCancelKeepsDiscardCloses() throws Exception {
        EditorActivity editor = open(Color.GREEN);
        // The first back press only shows the confirmation dialog and leaves the editor open.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // Cancel dismisses the dialog and keeps the editor.
        dialog.findViewById(R.id.btncancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // A second back press shows a fresh dialog, and its discard button finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btndiscard).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveFromTheBackDialogSavesAndShares() throws Exception {
        EditorActivity editor = open(Color.YELLOW);
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsave).performClick();
        Intent share = ScreenFlow.nextStarted(editor, 5000);
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen must receive the path of a non-empty file.
        assertTrue(new File(share.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")).length() > 0);
    }
}
