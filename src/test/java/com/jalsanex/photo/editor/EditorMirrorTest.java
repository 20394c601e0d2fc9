/*
 * Robolectric tests for the editor's mirror dialog, run on a 40x40 PNG whose top half is red and
 * bottom half blue. The helpers chain together: open writes the photo and launches the editor,
 * menu clicks a tool by its label, and openMirror waits for the dialog's fragment. saveMirror then
 * clicks the dialog's save, waits for the editor's picture to change and saves it through
 * EditorTest.save. Each test then samples the saved JPEG at fixed fractions of its height, or
 * checks the dialog's view state.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.MirrorFragment;

/** The editor's mirror dialog: the photo (red above, blue below) in a mirror layout, saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorMirrorTest {
    /**
     * Red and blue differ by 160 in both the red and blue channels, far beyond the per-channel
     * tolerance of 8 in EditorTest.assertColor, so a sample clearly tells the halves apart.
     */
    static final int RED = Color.rgb(200, 40, 40), BLUE = Color.rgb(40, 40, 200);

    static EditorActivity open() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(RED);
        // Rows 20 to 39 are repainted blue and rows 0 to 19 stay red, so the colour changes
        // exactly at half height; the tests' samples just above and below h/2 rely on this.
        for (int y = 20; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                bitmap.setPixel(x, y, BLUE);
            }
        }
        // Uses the same cache file name as EditorTest.photo, so each launch overwrites the
        // previous test's photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        // The editor reads the photo to open from this extra.
        intent.putExtra("SELECTED_PHOTOS", file.getPath());
        return (EditorActivity) ScreenFlow.launch(intent);
    }

    /** Clicks the editor menu's item of this label, scrolled into view. */
    static void menu(EditorActivity editor, String label) {
        RecyclerView menu = editor.findViewById(R.id.editor_menu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Scrolls to the row and idles first, because findViewHolderForAdapterPosition returns
            // null for a row that has not been laid out.
            menu.scrollToPosition(i);
            ScreenFlow.idle();
            View item = menu.findViewHolderForAdapterPosition(i).itemView;
            // A menu row is either a TextView itself or holds one with this id.
            TextView text = item instanceof TextView ? (TextView) item : item.findViewById(R.id.text_view_tool_name);
            // contentEquals compares against any CharSequence, so a styled label still matches
            // plain text.
            if (label.contentEquals(text.getText())) {
                item.performClick();
                return;
            }
        }
        // Reached only after every adapter position has been checked without a match.
        throw new AssertionError("no item " + label);
    }

    static MirrorFragment openMirror(EditorActivity editor) {
        menu(editor, "Mirror");
        MirrorFragment mirror = null;
        // Polls for up to 5 s of wall-clock time, advancing the looper 100 ms per round; if the
        // fragment never appears, the method returns null.
        long end = System.currentTimeMillis() + 5000;
        while (mirror == null && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
            mirror = (MirrorFragment) editor.getSupportFragmentManager().findFragmentByTag("MirrorFragment");
        }
        // Advances the looper a further 300 ms after the fragment is found, before callers use its
        // views.
        ScreenFlow.idleFor(300);
        return mirror;
    }

    static Bitmap saveMirror(EditorActivity editor, MirrorFragment mirror) {
        mirror.getView().findViewById(R.id.imageViewSaveMirror).performClick();
        long end = System.currentTimeMillis() + 5000;
        // The loop treats a picture width other than the source's 40 as the sign that the mirrored
        // result has reached the editor; after 5 s it goes on regardless.
        while (editor.customView.getCurrentBitmap().getWidth() == 40 && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
        }
        return EditorTest.save(editor);
    }

    @Test
    public void theReflectionLayoutSavesThePhotoAboveItsUpsideDownCopy() throws Exception {
        EditorActivity editor = open();
        Bitmap saved = saveMirror(editor, openMirror(editor));
        // Samples the centre column at 1/20, 9/20, 11/20 and 19/20 of the height; for h = 400
        // these are rows 20, 180, 220 and 380.
        int x = saved.getWidth() / 2, h = saved.getHeight();
        // The reflection layout's output must be square to within 2 pixels.
        assertEquals(saved.getWidth(), h, 2);
        EditorTest.assertColor(RED, saved.getPixel(x, h / 20));
        EditorTest.assertColor(BLUE, saved.getPixel(x, h * 9 / 20));
        EditorTest.assertColor(BLUE, saved.getPixel(x, h * 11 / 20));
        // the photo's blue bottom is red at the bottom of its reflection
        EditorTest.assertColor(RED, saved.getPixel(x, h * 19 / 20));
    }

    @Test
    public void aTwoDLayoutPickedFromTheListIsTheOneSaved() throws Exception {
        EditorActivity editor = open();
        MirrorFragment mirror = openMirror(editor);
        mirror.getView().findViewById(R.id._2d_layout).performClick();
        ScreenFlow.idleFor(200);
        RecyclerView list = mirror.recyclerMirror;
        // the fourth 2D layout: an upside-down copy above the photo
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ScreenFlow.idleFor(200);
        // Picking the list entry must show its 2D layout and hide the first 3D square.
        assertEquals(View.VISIBLE, mirror.getView().findViewById(R.id.squareLayout2d_7).getVisibility());
        assertEquals(View.GONE, mirror.square3d1.getVisibility());
        Bitmap saved = saveMirror(editor, mirror);
        int x = saved.getWidth() / 2, h = saved.getHeight();
        // The flipped copy's top is the photo's blue bottom, the rows just above the middle are
        // its red top, and the photo's own blue bottom ends the image.
        EditorTest.assertColor(BLUE, saved.getPixel(x, h / 20));
        EditorTest.assertColor(RED, saved.getPixel(x, h * 9 / 20));
        EditorTest.assertColor(BLUE, saved.getPixel(x, h * 19 / 20));
    }

    @Test
    public void draggingOneCopyMovesItsReflectionTheOtherWay() throws Exception {
        EditorActivity editor = open();
        MirrorFragment mirror = openMirror(editor);
        View top = mirror.getView().findViewById(R.id.imageView3D_1);
        View bottom = mirror.getView().findViewById(R.id.imageView3D_2);
        ((com.jalsanex.photo.editor.mirror.MirrorLayer) mirror.getView().findViewById(R.id.drag3D_1)).moveBy(0f, 12f);
        assertEquals(12f, top.getTranslationY(), 0.01f);
        assertEquals(-12f, bottom.getTranslationY(), 0.01f);
    }

    @Test
    public void backWhileSavingLeavesTheEditorTouchable() throws Exception {
        EditorActivity editor = open();
        MirrorFragment mirror = openMirror(editor);
        // A paused executor holds the save's background work, so the back press lands while the
        // save is still pending.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        mirror.getView().findViewById(R.id.imageViewSaveMirror).performClick();
        mirror.getDialog().onBackPressed();
        ScreenFlow.idle();
        assertEquals(null, editor.getSupportFragmentManager().findFragmentByTag("MirrorFragment"));
        // the save finishes after the dialog has gone
        background.runAll();
        ScreenFlow.idle();
        // The editor window must not keep FLAG_NOT_TOUCHABLE once the late save completes.
        assertEquals(0, editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void closeLeavesThePhotoAsItWas() throws Exception {
        EditorActivity editor = open();
        MirrorFragment mirror = openMirror(editor);
        mirror.getView().findViewById(R.id.imageViewCloseMirror).performClick();
        ScreenFlow.idleFor(200);
        assertEquals(null, editor.getSupportFragmentManager().findFragmentByTag("MirrorFragment"));
        Bitmap picture = editor.customView.getCurrentBitmap();
        assertEquals(40, picture.getWidth());
        // Pixel (20, 39) lies in the blue bottom rows; an exact BLUE value and the unchanged width
        // of 40 show the picture was not altered.
        assertEquals(BLUE, picture.getPixel(20, 39));
    }
}
