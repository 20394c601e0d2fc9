/*
 * Robolectric tests, run with native graphics, that start MainActivity, click tiles in its tools
 * fragment and follow each started intent through ScreenFlow into the picker or effect screen it
 * opens. Tests that need photos call TestMedia.install and add coloured photos under the per-test
 * temporary folder before any picker loads. The await, tap, pick and holder helpers drive the
 * looper, adapters and RecyclerView rows directly instead of waiting for real drawing.
 * effectScreen stores the picker and the intent it started in static fields, and answerPicker
 * reads them, so answerPicker only works after effectScreen in the same test. reset clears those
 * fields and the app's own static state after every test.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.editor.SplashView;
import com.jalsanex.photo.editor.layout.ArtLayout;
import com.jalsanex.photo.editor.layout.DripLayout;
import com.jalsanex.photo.editor.layout.NeonLayout;
import com.jalsanex.photo.editor.layout.PixLabLayout;
import com.jalsanex.photo.editor.layout.SplashLayout;
import com.jalsanex.photo.editor.layout.WingLayout;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.adapters.PixLabColorAdapter;
import app.adapters.PhotoPickerAdapter;
import app.editor.AppConstants;
import imaging.BitmapUtils;
import state.PickerState;
import server.ContentServer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;


/**
 * The Tools tab's jobs: each tool through its permission and ad gate to its picker, the pickers
 * with photos in MediaStore, and the PixLab and colour-splash screens they open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so albums such as Camera
     * or Holiday hold only that test's photos.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when JUnit builds the test instance, which is before any screen in the test can
     * replace the default handler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void grantPhotos() {
        // Granted through the application's shadow before every test, so code that checks
        // READ_MEDIA_IMAGES finds it granted and no permission request is raised.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** The screens keep their pictures and unlocks in static fields, and install a crash handler. */
    @After
    public void resetStatics() {
        // Restored first, so a crash handler installed by a screen in this test cannot catch
        // failures in later tests.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // Static fields outlive a single test, so a leftover picture, unlock or loaded flag would
        // change what the next test sees.
        reset();
    }

    static void reset() {
        picker = null;
        effectIntent = null;
        BitmapUtils.pendingBitmap = null;
        PixLabLayout.sourceBitmap = null;
        // Cleared in place rather than set to null, because the set itself stays in use.
        PixLabLayout.unlockedIndexes.clear();
        PickerState.loaded = false;
    }

    static MainActivity main() throws Exception {
        // Each call builds a new MainActivity from an explicit intent on the application context.
        return (MainActivity) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void collageToolOpensGridPickerForTwoToNine() throws Exception {
        MainActivity main = main();
        main.toolsFragment.getView().findViewById(R.id.linearCollage).performClick();
        // Runs the work the click posted, so the started intent is queued before it is read.
        ScreenFlow.idle();
        // Robolectric hands out each started intent once, so a second call would not return it
        // again.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GridPickerActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 means a missing extra fails this assert instead of matching by chance.
        assertEquals(2, next.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));
        assertEquals(9, next.getIntExtra("KEY_LIMIT_MAX_IMAGE", 0));
    }

    /** Clicks a Tools tile and opens the picker it starts, as the system would. */
    static Activity openFrom(MainActivity main, int tile) throws Exception {
        main.toolsFragment.getView().findViewById(tile).performClick();
        ScreenFlow.idle();
        return ScreenFlow.launch(shadowOf(main).getNextStartedActivity());
    }

    /** Runs the main looper and waits for background work until the condition holds. */
    static void await(BooleanSupplier condition) {
        // A fixed 8000 ms deadline; if the condition never holds, the loop ends after about 8 s
        // and the final assertTrue fails the test.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Advancing the looper clock runs posted callbacks, and the short real sleep lets
            // background threads make progress between checks.
            ScreenFlow.idleFor(100);
            SystemClock.sleep(20);
        }
        ScreenFlow.idle();
        assertTrue(condition.getAsBoolean());
    }

    static void tap(BaseAdapter adapter, int position, ViewGroup parent) {
        // The adapter is asked for a new row at that position (no view to reuse), and that row is
        // clicked instead of the one on screen, so its click listener runs without a layout pass.
        adapter.getView(position, null, parent).performClick();
        ScreenFlow.idle();
    }

    @Test
    public void gridPickerPicksPhotosOfAnAlbumForTheCollage() throws Exception {
        TestMedia.install();
        File camera = new File(folder.getRoot(), "Camera");
        String a = TestMedia.addPhoto(camera, "a.png", Color.RED, 8, 8, 1);
        String b = TestMedia.addPhoto(camera, "b.png", Color.BLUE, 8, 8, 2);
        // Photos in two folders give two albums; only Camera holds two photos.
        TestMedia.addPhoto(new File(folder.getRoot(), "Holiday"), "c.png", Color.GREEN, 8, 8, 3);
        GridPickerActivity picker = (GridPickerActivity) openFrom(main(), R.id.linearCollage);
        // Waits for the background album scan; the grid adapter stays null until it is set.
        await(() -> picker.albumGrid.getAdapter() != null && picker.albumGrid.getAdapter().getCount() == 2);
        assertEquals("Camera", picker.allImages.get(0).getName());

        tap(picker.albumAdapter, 0, picker.albumGrid);
        assertEquals("Camera", picker.titleText.getText().toString());
        assertEquals(View.VISIBLE, picker.photoGrid.getVisibility());
        await(() -> picker.folderImages.size() == 2);

        tap(picker.selectedAdapter, 0, picker.photoGrid);
        // With one photo chosen, "done" is refused because the picker needs at least two.
        picker.findViewById(R.id.textViewDone).performClick();
        assertEquals("Please select at lease 2 images", ShadowToast.getTextOfLatestToast());
        // Nothing is started while under the minimum, so the queue of started intents stays empty.
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(picker.selectedAdapter, 1, picker.photoGrid);
        assertEquals(2, picker.selectedLayout.getChildCount());
        assertEquals("2 selected", picker.totalImageText.getText().toString());
        picker.findViewById(R.id.textViewDone).performClick();
        ScreenFlow.idle();
        Intent collage = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        // Compared as sets, so the order in which the collage gets the paths does not matter; a
        // and b are the values addPhoto returned.
        assertEquals(new HashSet<>(Arrays.asList(a, b)),
                new HashSet<>(collage.getStringArrayListExtra("KEY_DATA_RESULT")));
    }

    /** Taps the photo at this position of the single-photo picker's grid. */
    static void pick(PhotoPickerActivity picker, int position) {
        ((PhotoPickerAdapter.PhotoViewHolder) holder((RecyclerView) picker.pickerFragment.getView(), position)).image.performClick();
    }

    /** The list's row at this position, the list laid out large enough to hold it. */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Without a measure and layout the list binds no rows, and
        // findViewHolderForAdapterPosition gives null; 4000 px both ways leaves room for the rows
        // these tests reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void photoPickerOpensTheScreenOfTheStoredTool() throws Exception {
        TestMedia.install();
        File camera = new File(folder.getRoot(), "Camera");
        TestMedia.addPhoto(camera, "old.png", Color.BLUE, 6, 4, 1);
        TestMedia.addPhoto(camera, "new.png", Color.RED, 6, 4, 2);
        MainActivity main = main();
        // tiles[i] must open screens[i]; the two arrays are matched by index over seven tools.
        int[] tiles = {R.id.linearPixLab, R.id.linearDrip, R.id.linearSplashSq, R.id.linearNeon, R.id.linearWing,
                R.id.linearArt, R.id.linearEditor};
        Class<?>[] screens = {PixLabLayout.class, DripLayout.class, SplashLayout.class, NeonLayout.class,
                WingLayout.class, ArtLayout.class, EditorActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // The same MainActivity serves every pass, each click starting a new picker.
            PhotoPickerActivity picker = (PhotoPickerActivity) openFrom(main, tiles[i]);
            assertEquals(1, picker.maxCount);
            assertEquals(2, picker.pickerFragment.photoAdapter.getItemCount());
            pick(picker, 0);
            // The loader shows right after the pick and is hidden again by the time the next
            // screen has started.
            assertEquals(View.VISIBLE, picker.loader.getVisibility());
            // Waits with a limit of 3000 for the picker to start its next screen.
            Intent next = ScreenFlow.nextStarted(picker, 3000);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(View.GONE, picker.loader.getVisibility());
        }
        // Checked after the loop: the PixLab pass picked position 0, so that position is the red
        // new.png.
        assertEquals(Color.RED, PixLabLayout.sourceBitmap.getPixel(0, 0));
    }

    /** From the tool's tile through its picker, a red photo picked, to the effect screen it opens. */
    static Activity effectScreen(File dir, int tile) throws Exception {
        TestMedia.install();
        // A 200 by 150 red photo, large enough for the centre and edge checks in the effect tests.
        TestMedia.addPhoto(dir, "red.png", Color.RED, 200, 150, 1);
        picker = (PhotoPickerActivity) openFrom(main(), tile);
        pick(picker, 0);
        // Kept so answerPicker can deliver the effect's result as the reply to this exact request.
        effectIntent = ScreenFlow.nextStarted(picker, 3000);
        return ScreenFlow.launch(effectIntent);
    }

    /** The picker and the intent of the last effectScreen. */
    static PhotoPickerActivity picker;
    static Intent effectIntent;

    /** The effect screen's answer goes back to the picker, which opens the editor on "done". */
    static void answerPicker(Activity effect) {
        // The effect activity's result code and intent, as it set them before finishing, are
        // handed to the picker as if the system returned them.
        shadowOf(picker).receiveResult(effectIntent, shadowOf(effect).getResultCode(), shadowOf(effect).getResultIntent());
        ScreenFlow.idle();
    }

    static int centre(Bitmap bitmap) {
        // Integer halves, so a 200 by 150 bitmap is read at (100, 75).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void pixLabTintsTheStyleAndReturnsThePicture() throws Exception {
        // Started before the screen opens, and stopped in finally so a failed assertion does not
        // leave it running.
        ContentServer server = LocalServer.start(LocalServer.CONTENT);
        try {
            PixLabLayout lab = (PixLabLayout) effectScreen(folder.getRoot(), R.id.linearPixLab);
            assertEquals(10, lab.styleAdapter.getItemCount());
            assertEquals("style_10", lab.styleAdapter.fileNames.get(0));
            assertEquals(Color.RED, centre(lab.scaledBitmap));

            RecyclerView colors = lab.findViewById(R.id.recyclerViewColor);
            holder(colors, 2).itemView.performClick();
            int tint = ((PixLabColorAdapter.ColorItem) ((PixLabColorAdapter) colors.getAdapter()).colors.get(2)).color;
            // The tint must differ from red, otherwise the next check could pass on the untinted
            // photo.
            assertNotEquals(Color.RED, tint);
            assertEquals(tint, centre(((BitmapDrawable) lab.colorDripView.getDrawable()).getBitmap()));

            // the first style's preload (Glide) lands before a tapped style replaces it
            await(() -> lab.styleDripView.getDrawable() != null);
            holder(lab.styleRecyclerView, 1).itemView.performClick();
            // Row 0 is style_10, so tapping row 1 asks for style_9, which is expected in the frame
            // cache directory.
            File cached = new File(AppConstants.getFrameCacheDir(lab) + "style_9.webp");
            await(() -> cached.exists() && lab.loadingProgress.getVisibility() == View.GONE);
            assertEquals(64, ((BitmapDrawable) lab.styleDripView.getDrawable()).getBitmap().getWidth());

            // a second colour: the photo stays between the colour and the tinted style
            holder(colors, 4).itemView.performClick();
            tint = ((PixLabColorAdapter.ColorItem) ((PixLabColorAdapter) colors.getAdapter()).colors.get(4)).color;

            lab.findViewById(R.id.imageViewSaveSplash).performClick();
            // Saving finishes the screen only after background work, so the test waits rather than
            // idling once.
            await(lab::isFinishing);
            assertEquals("done", shadowOf(lab).getResultIntent().getStringExtra("MESSAGE"));
            assertEquals(tint, centre(BitmapUtils.pendingBitmap));
            // A point one sixteenth of the width in from the left, at mid height, still shows the
            // red photo rather than the tint.
            assertEquals(Color.RED, BitmapUtils.pendingBitmap.getPixel(BitmapUtils.pendingBitmap.getWidth() / 16, BitmapUtils.pendingBitmap.getHeight() / 2));
            answerPicker(lab);
            assertEquals(EditorActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
            // After starting the editor, the picker finishes itself.
            assertTrue(picker.isFinishing());
        } finally {
            server.stop();
        }
    }

    static boolean grey(int pixel) {
        // Equal red, green and blue; for example 0xFF808080 is grey and pure red (255, 0, 0) is
        // not.
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    /** Drags the finger across the middle of the splash canvas. */
    static void brushAcrossTheMiddle(SplashView view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // One down, move and up sequence sharing down time t, stroking 60 px across the centre at
        // a fixed height.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 30, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 30, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 30, y, 0));
    }

    @Test
    public void colourSplashPaintsColourBackAndReturnsThePicture() throws Exception {
        SplashLayout splash = (SplashLayout) effectScreen(folder.getRoot(), R.id.linearSplashSq);
        // The canvas is read from a static field of SplashLayout, not from the splash instance.
        SplashView canvas = SplashLayout.drawingView;
        // Before any stroke the whole picture is grey, even where the photo is red.
        assertTrue(grey(centre(canvas.resultBitmap)));

        brushAcrossTheMiddle(canvas);
        assertEquals(Color.RED, centre(canvas.resultBitmap));
        // The corner at (2, 2) lies far from the stroke, so it keeps its grey.
        assertTrue(grey(canvas.resultBitmap.getPixel(2, 2)));

        splash.findViewById(R.id.imageViewSaveSplash).performClick();
        // Unlike the PixLab save, one idle is enough here for the screen to be finishing.
        ScreenFlow.idle();
        assertTrue(splash.isFinishing());
        assertEquals("done", shadowOf(splash).getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(Color.RED, centre(BitmapUtils.pendingBitmap));
        assertTrue(grey(BitmapUtils.pendingBitmap.getPixel(2, 2)));
        answerPicker(splash);
        assertEquals(EditorActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
