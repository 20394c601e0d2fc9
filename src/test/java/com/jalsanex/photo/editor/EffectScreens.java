/*
 * Base class for the effect-screen Robolectric tests, run with native graphics so that bitmaps
 * hold real pixels. @Before starts a local content server for each test. @After stops it and
 * resets the static bitmaps and unlock lists the screens keep, since static fields outlive a
 * single test in the same JVM. open() stores the picker type in the default preferences, adds a
 * generated photo to the media store and drives the picker until it starts the matching screen.
 * save() and saveAndReturn() then press Save and read the result the screen left in
 * BitmapUtils.pendingBitmap. The static helpers poll, click, slide and sample pixels by fraction.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;
import com.jalsanex.photo.editor.eraser.StickerEraseActivity;
import com.jalsanex.photo.editor.layout.ArtLayout;
import com.jalsanex.photo.editor.layout.BlurLayout;
import com.jalsanex.photo.editor.layout.DripLayout;
import com.jalsanex.photo.editor.layout.MotionLayout;
import com.jalsanex.photo.editor.layout.NeonLayout;
import com.jalsanex.photo.editor.layout.WingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.blur.BlurBitmapHolder;
import app.editor.AppConstants2;
import imaging.BitmapUtils;
import navigation.ActivityNavigator;
import server.ContentServer;
import state.PickerState;

/** Shared steps of the effect-screen tests: a photo, the picker that opens a screen, the way back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EffectScreens {
    static final int RED = Color.RED;
    /**
     * Gives each test a fresh folder for the generated photo, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    ContentServer server;
    /**
     * Kept by open() so that saveAndReturn() can hand the screen's result back to the same picker.
     */
    PhotoPickerActivity picker;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(LocalServer.CONTENT);
    }

    @After
    public void stopServer() {
        server.stop();
        // Reset so that a later save() cannot pass on a bitmap left behind by an earlier test.
        BitmapUtils.pendingBitmap = null;
        PickerState.loaded = false;
        WingLayout.sourceBitmap = null;
        WingLayout.unlockedIndexes.clear();
        NeonLayout.faceBitmap = null;
        NeonLayout.tempPremiumNeonSpiralList.clear();
        NeonLayout.tempPremiumNeonShapeList.clear();
        NeonLayout.tempPremiumNeonFrameList.clear();
        DripLayout.faceBitmap = null;
        DripLayout.tempPremiumDripList.clear();
        ArtLayout.faceBitmap = null;
        ArtLayout.tempPremiumArtList.clear();
        MotionLayout.faceBitmap = null;
        BlurBitmapHolder.bitmap = null;
        BlurLayout.blurView = null;
        BlurLayout.scaledSource = null;
        BlurLayout.blurredBitmap = null;
        StickerEraseActivity.sourceBitmap = null;
        ActivityNavigator.editorBitmap = null;
    }

    /**
     * The app's default shared preferences, where the tests write the picker type and the premium
     * flag.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A 60x60 photo: a red square (the subject) in the middle, the 15 px around it transparent. */
    File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(RED);
        // drawRect(15, 15, 45, 45) fills from 15 up to 45 on each axis, so the subject spans 25 %
        // to 75 % of each side. The tests sample just inside and just outside those fractions.
        new Canvas(bitmap).drawRect(15, 15, 45, 45, paint);
        File file = new File(temp.getRoot(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the alpha channel, so the border stays transparent after decoding.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The tool's picker type stored, the picker opened and the photo tapped: the screen it starts. */
    Activity open(String pickerType) throws Exception {
        // commit() writes synchronously, so the stored type is in place before the picker starts.
        prefs().edit()
                .putString(AppConstants2.pickerTypeKey, pickerType).commit();
        TestMedia.install();
        TestMedia.add(photo(), 1);
        // The Tools tab's picker intent (ToolFragment): one photo, no camera tile.
        picker = (PhotoPickerActivity) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("MAX_COUNT", 1).putExtra("PREVIEW_ENABLED", false).putExtra("SHOW_CAMERA", false));
        // Picks the first photo. The picker records the next screen's intent rather than starting
        // it, so the test waits up to 5 s for that intent and launches it itself.
        ToolsTest.pick(picker, 0);
        Intent screen = ScreenFlow.nextStarted(picker, 5000);
        assertNotNull(screen);
        return ScreenFlow.launch(screen);
    }

    /** Save pressed: the screen finishes with "done" and the saved picture as the pending bitmap. */
    static Bitmap save(Activity screen) {
        // The save button has the same id on every effect screen. waitFor polls until finish() has
        // been called, then the result code, the MESSAGE extra and the pending bitmap are checked.
        screen.findViewById(R.id.imageViewSaveSplash).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
        assertNotNull(BitmapUtils.pendingBitmap);
        return BitmapUtils.pendingBitmap;
    }

    /** Saved, and the result handed to the picker: it opens the editor. */
    Bitmap saveAndReturn(Activity screen) {
        Bitmap saved = save(screen);
        // Delivers the screen's own result intent to the picker as if the screen had returned; the
        // request intent needs only the screen's class.
        shadowOf(picker).receiveResult(new Intent(picker, screen.getClass()), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Intent next = ScreenFlow.nextStarted(picker, 2000);
        // After the result arrives, the picker must start EditorActivity within 2 s.
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        return saved;
    }

    /** The made photo, decoded as the app decodes the picked file. */
    Bitmap photoBitmap() throws Exception {
        // Decoded through the picker's own loader, so directly launched screens get the same
        // bitmap the picker path gives.
        return PhotoPickerActivity.loadBitmap(photo().getAbsolutePath());
    }

    /**
     * Polls for up to 8 s of wall time. Each round runs 100 ms of the main looper, then sleeps 20
     * ms so background threads can progress. The final assert fails with "timed out" if the
     * condition never turned true. An interrupt is rethrown unchecked because the method declares
     * no checked exceptions.
     */
    static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 8000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ScreenFlow.idleFor(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Clicks the list's item at position (laid out first). */
    static void clickItem(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a holder for the position. Without it,
        // findViewHolderForAdapterPosition returns null for off-screen items and the assert fails.
        list.scrollToPosition(position);
        ScreenFlow.idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        // Idles after the click so that handlers it posted run before the caller checks anything.
        ScreenFlow.idleFor(100);
    }

    static void slide(SeekBar bar, int progress) {
        // From code, setProgress reports to the change listener with fromUser false, and the idle
        // lets any redraw it posted finish.
        bar.setProgress(progress);
        ScreenFlow.idle();
    }

    /** The pixel at fractions (fx, fy) of the bitmap. */
    static int at(Bitmap bitmap, double fx, double fy) {
        // The fractions are truncated. On a 60 px bitmap, 0.24 reads x 14, one column left of the
        // square, and 0.26 reads x 15, its first red column.
        return bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy));
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
