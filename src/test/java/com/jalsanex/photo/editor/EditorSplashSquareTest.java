/*
 * Robolectric tests for the editor's splash-square dialog, run on a solid red 40x30 photo from
 * EditorTest.open. open reaches the dialog through the "Splash Sq" menu item and polls for its
 * fragment, just as the mirror tests do. save clicks the dialog's save, idles 200 ms and then
 * saves the editor's picture. The checks require red inside the shape and near-gray everywhere
 * else.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.jalsanex.photo.editor.activities.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.SplashSquareFragment;

/** The editor's splash square: the photo loses its colour except inside the shape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSplashSquareTest {
    static final int RED = Color.rgb(200, 40, 40);

    static SplashSquareFragment open(EditorActivity editor) {
        EditorMirrorTest.menu(editor, "Splash Sq");
        SplashSquareFragment splash = null;
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s of wall-clock time in 100 ms looper steps, then idles 300 ms more;
        // returns null if the fragment is never added.
        while (splash == null && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
            splash = (SplashSquareFragment) editor.getSupportFragmentManager().findFragmentByTag("SplashSquareFragment");
        }
        ScreenFlow.idleFor(300);
        return splash;
    }

    /**
     * Near-gray means red is within 8 of both green and blue; RED (200, 40, 40) differs by 160, so
     * it is never counted as gray.
     */
    static boolean gray(int pixel) {
        return Math.abs(Color.red(pixel) - Color.green(pixel)) < 8 && Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8;
    }

    static Bitmap save(EditorActivity editor, SplashSquareFragment splash) {
        splash.getView().findViewById(R.id.imageViewSaveSplash).performClick();
        ScreenFlow.idleFor(200);
        return EditorTest.save(editor);
    }

    @Test
    public void theSquareKeepsItsColourAndTheRestTurnsGray() throws Exception {
        EditorActivity editor = EditorTest.open(RED);
        Bitmap saved = save(editor, open(editor));
        int w = saved.getWidth(), h = saved.getHeight();
        EditorTest.assertColor(RED, saved.getPixel(w / 2, h / 2));
        // The corner (2, 2) and the point (w - 3, h / 2) on the right edge are expected to lie
        // outside the default square.
        assertTrue(gray(saved.getPixel(2, 2)));
        assertTrue(gray(saved.getPixel(w - 3, h / 2)));
    }

    @Test
    public void aCircleDraggedRightColoursTheRightOfThePhoto() throws Exception {
        EditorActivity editor = EditorTest.open(RED);
        SplashSquareFragment splash = open(editor);
        // the second shape is a circle
        splash.splashRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        View view = splash.splashView;
        // Drags horizontally from half to three quarters of the view's width, moving the shape
        // right by a quarter of the width.
        EditorToolsTest.drag(view, view.getWidth() / 2f, view.getWidth() * 3 / 4f);
        Bitmap saved = save(editor, splash);
        int w = saved.getWidth(), h = saved.getHeight();
        // red at the circle's new centre (the small JPEG blurs its colours a little), gray where it was
        int inside = saved.getPixel(w * 3 / 4, h / 2);
        // A loose threshold replaces assertColor because JPEG blurring can push the channels past
        // its tolerance of 8.
        assertTrue(Color.red(inside) > 150 && Color.green(inside) < 80);
        assertTrue(gray(saved.getPixel(w * 3 / 10, h / 2)));
    }

    @Test
    public void closeLeavesThePhotoInColourAndUsable() throws Exception {
        EditorActivity editor = EditorTest.open(RED);
        SplashSquareFragment splash = open(editor);
        splash.getView().findViewById(R.id.imageViewCloseSplash).performClick();
        ScreenFlow.idleFor(200);
        // the dialog recycles its source when it goes: the editor's picture is another bitmap
        Bitmap saved = EditorTest.save(editor);
        EditorTest.assertColor(RED, saved.getPixel(2, 2));
    }
}
