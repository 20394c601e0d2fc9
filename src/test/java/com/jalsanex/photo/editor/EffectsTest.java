/*
 * Robolectric tests that each effect screen changes the generated photo as expected and hands the
 * result back. The subject square stays red at the centre while the effect appears in the
 * transparent border around it. Wing, Neon, Drip and Art are reached through the picker with
 * open() and finished with saveAndReturn(), which also checks that the editor starts. Motion and
 * Blur are launched directly with their input in a static field and finished with save(). Pixels
 * are sampled by fraction of the saved bitmap and compared with colours read from the screens' own
 * views.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.eraser.StickerEraseActivity;
import com.jalsanex.photo.editor.layout.ArtLayout;
import com.jalsanex.photo.editor.layout.BlurLayout;
import com.jalsanex.photo.editor.layout.DripLayout;
import com.jalsanex.photo.editor.layout.MotionLayout;
import com.jalsanex.photo.editor.layout.NeonLayout;
import com.jalsanex.photo.editor.layout.WingLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.blur.BlurBitmapHolder;

/** Each effect screen reached from its tool with a made photo: its picture changed as its code says, saved back. */
public class EffectsTest extends EffectScreens {
    /**
     * The colour the saved neon or drip layer must show after item 2 of the colour list is chosen.
     */
    static final int SWATCH_RED = Color.parseColor("#F44336");

    /**
     * The top-left pixel of the view's bitmap, read as the colour of the whole layer it shows.
     */
    static int colourOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void wingSitsBehindTheSubject() throws Exception {
        WingLayout wing = (WingLayout) open("Wing");
        waitFor(() -> wing.backgroundFrame.getDrawable() != null && wing.resultImage.getDrawable() != null
                && wing.loadingProgress.getVisibility() == View.GONE);
        Bitmap saved = saveAndReturn(wing);
        // The centre is the subject. 5 % across at mid-height is the wing background beside it,
        // and 5 % down in the centre column stays transparent.
        assertEquals(RED, at(saved, 0.5, 0.5));
        assertEquals(colourOf(wing.backgroundFrame), at(saved, 0.05, 0.5));
        assertEquals(Color.TRANSPARENT, at(saved, 0.5, 0.05));
    }

    @Test
    public void eraserCleansTheWingCutOut() throws Exception {
        // The premium flag lets the eraser open without an ad. The finally block removes it so
        // that later tests see ads on again.
        prefs().edit().putBoolean("is_premium_user", true).commit();
        try {
            WingLayout wing = (WingLayout) open("Wing");
            waitFor(() -> wing.resultImage.getDrawable() != null && wing.loadingProgress.getVisibility() == View.GONE);
            wing.findViewById(R.id.imageViewEraseWing).performClick();
            Intent eraser = ScreenFlow.nextStarted(wing, 2000);
            assertEquals(StickerEraseActivity.class.getName(), eraser.getComponent().getClassName());
            StickerEraseActivity erase = (StickerEraseActivity) ScreenFlow.launch(eraser);
            View view = erase.eraseView;
            long now = SystemClock.uptimeMillis();
            // A single ACTION_DOWN at the centre of the erase view is the only touch sent before
            // Save.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            erase.findViewById(R.id.imageViewSaveSplash).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
            // The result arrives with no data intent, so the wing screen's handler gets only the
            // request and RESULT_OK.
            shadowOf(wing).receiveResult(eraser, Activity.RESULT_OK, null);
            // The touched centre is now clear, while (27 %, 27 %), just inside the square's corner
            // at 25 %, is still red. The result view must show this same bitmap.
            assertEquals(Color.TRANSPARENT, at(wing.backgroundBitmap, 0.5, 0.5));
            assertEquals(RED, at(wing.backgroundBitmap, 0.27, 0.27));
            assertEquals(wing.backgroundBitmap, ((BitmapDrawable) wing.resultImage.getDrawable()).getBitmap());
        } finally {
            prefs().edit().remove("is_premium_user").commit();
        }
    }

    @Test
    public void neonShapeAroundTheSubjectInTheChosenColour() throws Exception {
        NeonLayout neon = (NeonLayout) open("Neon");
        waitFor(() -> neon.subjectView.getDrawable() != null);
        clickItem(neon.findViewById(R.id.recyclerViewNeon), 1);
        waitFor(() -> neon.neonView.getDrawable() != null && neon.loadingProgress.getVisibility() == View.GONE);
        // Colour item 2 is chosen only after the neon layer has loaded and the spinner is gone.
        clickItem(neon.findViewById(R.id.recyclerViewColor), 2);
        Bitmap saved = saveAndReturn(neon);
        // 3 % in from the corner lies on the neon in the chosen colour. 20 % across, between that
        // line and the subject at 25 %, stays transparent.
        assertEquals(SWATCH_RED, at(saved, 0.03, 0.03));
        assertEquals(RED, at(saved, 0.5, 0.5));
        assertEquals(Color.TRANSPARENT, at(saved, 0.2, 0.5));
    }

    @Test
    public void dripStyleInColourOverTheSubjectOnItsBackground() throws Exception {
        DripLayout drip = (DripLayout) open("Drip");
        waitFor(() -> drip.subjectView.getDrawable() != null && drip.styleView.getDrawable() != null
                && drip.loadingProgress.getVisibility() == View.GONE);
        // The background item must finish loading before the colour is chosen, so the saved
        // picture holds all three layers.
        clickItem(drip.findViewById(R.id.recyclerViewBackground), 1);
        waitFor(() -> drip.backgroundView.getDrawable() != null && drip.loadingProgress.getVisibility() == View.GONE);
        clickItem(drip.findViewById(R.id.recyclerViewColor), 2);
        Bitmap saved = saveAndReturn(drip);
        // The drip colour shows 5 % down in the centre column, above the square. The lower-left
        // corner shows the background view's own pixel.
        assertEquals(SWATCH_RED, at(saved, 0.5, 0.05));
        assertEquals(RED, at(saved, 0.5, 0.5));
        assertEquals(colourOf(drip.backgroundView), at(saved, 0.05, 0.95));
    }

    @Test
    public void artStyleBehindTheSubject() throws Exception {
        ArtLayout art = (ArtLayout) open("Art");
        waitFor(() -> art.artView.getDrawable() != null && art.loadingProgress.getVisibility() == View.GONE);
        int first = colourOf(art.artView);
        clickItem(art.findViewById(R.id.recyclerViewArt), 1);
        // Waits until item 1 has replaced the first style, so the saved picture holds the new one.
        waitFor(() -> colourOf(art.artView) != first && art.loadingProgress.getVisibility() == View.GONE);
        Bitmap saved = saveAndReturn(art);
        assertEquals(colourOf(art.artView), at(saved, 0.05, 0.05));
        assertEquals(RED, at(saved, 0.5, 0.5));
    }

    @Test
    public void motionRepeatsTheSubject() throws Exception {
        MotionLayout.faceBitmap = photoBitmap();
        MotionLayout motion = (MotionLayout) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MotionLayout.class));
        waitFor(() -> motion.previewView.getDrawable() != null);
        slide(motion.findViewById(R.id.seekBarMotionOpacity), 100);
        slide(motion.findViewById(R.id.seekBarMotionCount), 3);
        // The count label shows the bar's value as text.
        assertEquals("3", motion.sizeLabel.getText().toString());
        Bitmap saved = save(motion);
        // copies 1..3 a twentieth of the width apart: the red reaches 0.75 + 0.15 of the width
        assertEquals(RED, at(saved, 0.88, 0.5));
        // 93 % across is past the edge of the last copy, and 20 % across on the left stays clear
        // because the copies only move right.
        assertEquals(Color.TRANSPARENT, at(saved, 0.93, 0.5));
        assertEquals(Color.TRANSPARENT, at(saved, 0.2, 0.5));
    }

    @Test
    public void blurSpreadsTheBackgroundAroundTheSharpSubject() throws Exception {
        BlurBitmapHolder.bitmap = photoBitmap();
        BlurLayout blur = (BlurLayout) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), BlurLayout.class));
        waitFor(() -> BlurLayout.blurView.getDrawable() != null);
        Bitmap saved = save(blur);
        assertEquals(RED, at(saved, 0.5, 0.5));
        // The blurred background spreads some alpha just outside the square at 24 % across, while
        // 2 % across, far from it, stays transparent.
        assertTrue(Color.alpha(at(saved, 0.24, 0.5)) > 0);
        assertEquals(Color.TRANSPARENT, at(saved, 0.02, 0.5));
    }
}
