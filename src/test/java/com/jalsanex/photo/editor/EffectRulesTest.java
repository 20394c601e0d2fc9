/*
 * Robolectric tests of the rules the effect screens keep, built on the EffectScreens helpers. Each
 * test opens a screen through the picker, or launches it directly with a static input bitmap, then
 * drives list items and seek bars and checks pixels, premium badges, the static unlock sets and
 * the saved output. A locked item is first refused with a dialog and unlocked only after
 * acceptDialog. The unlock sets are static, so the base class's @After clears them between tests.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.layout.ArtLayout;
import com.jalsanex.photo.editor.layout.BlurLayout;
import com.jalsanex.photo.editor.layout.DripLayout;
import com.jalsanex.photo.editor.layout.MotionLayout;
import com.jalsanex.photo.editor.layout.NeonLayout;
import com.jalsanex.photo.editor.layout.WingLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.blur.BlurBitmapHolder;

/** The rules the effect screens rest on: premium items, ads, the seek bars' ends, offline items, face detection. */
public class EffectRulesTest extends EffectScreens {

    /**
     * Reads the top-left pixel of the shown bitmap as a fingerprint of which picture is on screen.
     * With no drawable, getBitmap is called on null and throws, so callers wait for a drawable
     * first.
     */
    static int colourOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Finds the premium badge of the item at position. findViewHolderForAdapterPosition returns
     * null for items that are not laid out, so the tests call this only after clickItem has
     * scrolled that item into view.
     */
    static ImageView badge(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.PremumIcon);
    }

    /** The unlock dialog's yes, then the app's delays. */
    static void acceptDialog() {
        // The most recent alert dialog Robolectric recorded, which is the unlock prompt raised by
        // the item click just before.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenFlow.idleFor(100);
    }

    /**
     * Returns only when both images are set and the loading spinner is gone, so each test starts
     * from a settled screen.
     */
    WingLayout openWing() throws Exception {
        WingLayout wing = (WingLayout) open("Wing");
        waitFor(() -> wing.backgroundFrame.getDrawable() != null && wing.resultImage.getDrawable() != null
                && wing.loadingProgress.getVisibility() == View.GONE);
        return wing;
    }

    @Test
    public void premiumWingWaitsForTheVideoDialogThenTheAdFallbackUnlocksIt() throws Exception {
        WingLayout wing = openWing();
        RecyclerView list = wing.findViewById(R.id.recyclerViewWing);
        // The background's pixel before the click, used to prove that the locked item changed
        // nothing until it was unlocked.
        int before = colourOf(wing.backgroundFrame);
        clickItem(list, 4);
        // A locked item shows its badge, leaves the background as it was and adds nothing to the
        // static unlock set.
        assertTrue(shown(badge(list, 4)));
        assertEquals(before, colourOf(wing.backgroundFrame));
        assertFalse(WingLayout.unlockedIndexes.contains(4));
        // The rewarded ad never fills; the code falls back to an interstitial, whose close grants the wing.
        acceptDialog();
        // The unlock is seen in two steps: first index 4 joins the static set and the spinner
        // clears, then the background pixel must differ from the one read before the click.
        waitFor(() -> WingLayout.unlockedIndexes.contains(4) && wing.loadingProgress.getVisibility() == View.GONE);
        waitFor(() -> colourOf(wing.backgroundFrame) != before);
        assertFalse(shown(badge(list, 4)));
    }

    @Test
    public void eraserOpensOnlyOnARewardWhileAdsAreOn() throws Exception {
        WingLayout wing = openWing();
        wing.findViewById(R.id.imageViewEraseWing).performClick();
        // With ads on and no reward earned, the eraser starts no activity within 1.5 s; a null
        // from nextStarted is the pass.
        assertNull(ScreenFlow.nextStarted(wing, 1500));
    }

    @Test
    public void wingOpacityAndNoFaceWarning() throws Exception {
        WingLayout wing = openWing();
        // The made photo holds no face, so opening the screen must have shown the not-detected
        // toast.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.txt_not_detect_human)));
        slide(wing.findViewById(R.id.seekBarWingOpacity), 50);
        Bitmap saved = save(wing);
        // 5 % across lies in the transparent band left of the red square, which spans 25 % to 75
        // %, so this pixel is the wing layer alone. At opacity 50 its alpha must fall strictly
        // between 100 and 160, around half of 255.
        int alpha = Color.alpha(at(saved, 0.05, 0.5));
        assertTrue("alpha " + alpha, alpha > 100 && alpha < 160);
    }

    @Test
    public void neonPremiumUnlocksPerCategoryAndNoneClearsTheShape() throws Exception {
        NeonLayout neon = (NeonLayout) open("Neon");
        waitFor(() -> neon.subjectView.getDrawable() != null);
        RecyclerView list = neon.findViewById(R.id.recyclerViewNeon);
        clickItem(list, 4);
        assertTrue(shown(badge(list, 4)));
        acceptDialog();
        waitFor(() -> neon.neonView.getDrawable() != null && neon.loadingProgress.getVisibility() == View.GONE);
        // Neon records its unlock in the spiral list, one of three per-category lists that @After
        // clears.
        assertTrue(NeonLayout.tempPremiumNeonSpiralList.contains(4));
        assertFalse(shown(badge(list, 4)));
        // An unlock holds for one category only: after switching to shapes, the item at index 4
        // shows its badge again.
        neon.findViewById(R.id.textViewShape).performClick();
        ScreenFlow.idleFor(100);
        assertTrue(shown(badge(list, 4)));
        // Item 0 is the none entry, and clicking it removes the neon layer's drawable.
        clickItem(list, 0);
        assertNull(neon.neonView.getDrawable());
    }

    @Test
    public void artPremiumStyleUnlocksThroughTheDialog() throws Exception {
        ArtLayout art = (ArtLayout) open("Art");
        waitFor(() -> art.artView.getDrawable() != null && art.loadingProgress.getVisibility() == View.GONE);
        // Art starts with a style already drawn, and its pixel is the reference for whether the
        // locked choice changed it.
        int first = colourOf(art.artView);
        RecyclerView list = art.findViewById(R.id.recyclerViewArt);
        clickItem(list, 4);
        assertEquals(first, colourOf(art.artView));
        acceptDialog();
        waitFor(() -> colourOf(art.artView) != first && art.loadingProgress.getVisibility() == View.GONE);
        assertTrue(ArtLayout.tempPremiumArtList.contains(4));
        assertFalse(shown(badge(list, 4)));
    }

    @Test
    public void dripPremiumStyleUnlocksThroughTheDialog() throws Exception {
        DripLayout drip = (DripLayout) open("Drip");
        waitFor(() -> drip.styleView.getDrawable() != null && drip.loadingProgress.getVisibility() == View.GONE);
        int first = colourOf(drip.styleView);
        RecyclerView list = drip.findViewById(R.id.recyclerViewStyle);
        // Drip's locked item is at position 5, where the Wing, Neon and Art tests use 4.
        clickItem(list, 5);
        assertEquals(first, colourOf(drip.styleView));
        acceptDialog();
        waitFor(() -> colourOf(drip.styleView) != first && drip.loadingProgress.getVisibility() == View.GONE);
        assertTrue(DripLayout.tempPremiumDripList.contains(5));
        assertFalse(shown(badge(list, 5)));
    }

    @Test
    public void offlineADownloadedItemStillShowsAndANewOneLeavesThePicture() throws Exception {
        WingLayout wing = openWing();
        RecyclerView list = wing.findViewById(R.id.recyclerViewWing);
        int first = colourOf(wing.backgroundFrame);
        // With the server stopped, item 1 cannot download: the spinner clears and the background
        // stays as it was.
        server.stop();
        clickItem(list, 1);
        waitFor(() -> wing.loadingProgress.getVisibility() == View.GONE);
        assertEquals(first, colourOf(wing.backgroundFrame));
        // The drawable is cleared so that the next check proves item 0 is drawn again with no
        // server, rather than just left in place.
        wing.backgroundFrame.setImageDrawable(null);
        clickItem(list, 0);
        assertEquals(first, colourOf(wing.backgroundFrame));
        // A new server is started so that the base class's @After has a running one to stop.
        server = LocalServer.start(LocalServer.CONTENT);
    }

    @Test
    public void blurAmountZeroLeavesTheBackgroundAsItWas() throws Exception {
        // The blur screen reads its input from the static holder, so the holder is filled before
        // the direct launch.
        BlurBitmapHolder.bitmap = photoBitmap();
        BlurLayout blur = (BlurLayout) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), BlurLayout.class));
        waitFor(() -> BlurLayout.blurView.getDrawable() != null);
        SeekBar amount = blur.findViewById(R.id.seekBarBlur);
        amount.setProgress(0);
        // setProgress does not end a drag, so onStopTrackingTouch is called on the registered
        // listener to act as the user lifting a finger.
        shadowOf(amount).getOnSeekBarChangeListener().onStopTrackingTouch(amount);
        ScreenFlow.idle();
        Bitmap saved = save(blur);
        // At amount 0 the background is unchanged. 24 % across is still transparent, and 26 %,
        // just inside the square that starts at 25 %, is red.
        assertEquals(Color.TRANSPARENT, at(saved, 0.24, 0.5));
        assertEquals(RED, at(saved, 0.26, 0.5));
    }

    @Test
    public void motionWithNoCopiesIsThePhotoAndRotationTurnsTheCopies() throws Exception {
        MotionLayout.faceBitmap = photoBitmap();
        MotionLayout motion = (MotionLayout) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MotionLayout.class));
        waitFor(() -> motion.previewView.getDrawable() != null);
        // Full opacity and no copies: the preview is the photo itself, so 80 % across, right of
        // the square that ends at 75 %, is transparent.
        slide(motion.findViewById(R.id.seekBarMotionOpacity), 100);
        slide(motion.findViewById(R.id.seekBarMotionCount), 0);
        Bitmap none = ((BitmapDrawable) motion.previewView.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, at(none, 0.8, 0.5));
        slide(motion.findViewById(R.id.seekBarMotionCount), 1);
        Bitmap straight = ((BitmapDrawable) motion.previewView.getDrawable()).getBitmap();
        // One copy with no rotation still leaves (77 %, 22 %), beyond the square's top-right
        // corner, transparent.
        assertEquals(Color.TRANSPARENT, at(straight, 0.77, 0.22));
        // Turned 45° about its centre, the square becomes a diamond reaching about 0.35 of the
        // width from the centre. It then covers (80 %, 50 %) and (55 %, 20 %), but not (77 %, 22
        // %), whose distances of 0.27 plus 0.28 exceed that reach.
        slide(motion.findViewById(R.id.seekBarMotionRotation), 45);
        Bitmap turned = ((BitmapDrawable) motion.previewView.getDrawable()).getBitmap();
        assertEquals(RED, at(turned, 0.8, 0.5));
        assertEquals(Color.TRANSPARENT, at(turned, 0.77, 0.22));
        assertEquals(RED, at(turned, 0.55, 0.2));
    }
}
