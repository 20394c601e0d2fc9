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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.layout.ArtLayout;
import com.jalsanex.photo.editor.layout.DripLayout;
import com.jalsanex.photo.editor.layout.NeonLayout;
import com.jalsanex.photo.editor.layout.PixLabLayout;
import com.jalsanex.photo.editor.layout.SplashLayout;
import com.jalsanex.photo.editor.layout.WingLayout;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.adapters.ColorAdapter2;
import app.editor.AppConstants;
import imaging.BitmapUtils;
import server.ContentServer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import app.editor.AppConstants2;
import app.prefs.PrefsHelper;

/** The Tools tab: each tool through its permission and interstitial gate to its picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    static MainActivity main() throws Exception {
        return (MainActivity) ScreenFlow.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void collageToolOpensGridPickerForTwoToNine() throws Exception {
        MainActivity main = main();
        main.toolsFragment.getView().findViewById(R.id.linearCollage).performClick();
        ScreenFlow.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GridPickerActivity.class.getName(), next.getComponent().getClassName());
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
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
            SystemClock.sleep(20);
        }
        ScreenFlow.idle();
        assertTrue(condition.getAsBoolean());
    }

    static void tap(BaseAdapter adapter, int position, ViewGroup parent) {
        adapter.getView(position, null, parent).performClick();
        ScreenFlow.idle();
    }

    @Test
    public void gridPickerPicksPhotosOfAnAlbumForTheCollage() throws Exception {
        TestMedia.install();
        File camera = new File(folder.getRoot(), "Camera");
        String a = TestMedia.addPhoto(camera, "a.png", Color.RED, 8, 8, 1);
        String b = TestMedia.addPhoto(camera, "b.png", Color.BLUE, 8, 8, 2);
        TestMedia.addPhoto(new File(folder.getRoot(), "Holiday"), "c.png", Color.GREEN, 8, 8, 3);
        GridPickerActivity picker = (GridPickerActivity) openFrom(main(), R.id.linearCollage);
        await(() -> picker.albumGrid.getAdapter() != null && picker.albumGrid.getAdapter().getCount() == 2);
        assertEquals("Camera", picker.allImages.get(0).getName());

        tap(picker.albumAdapter, 0, picker.albumGrid);
        assertEquals("Camera", picker.titleText.getText().toString());
        assertEquals(View.VISIBLE, picker.photoGrid.getVisibility());
        await(() -> picker.folderImages.size() == 2);

        tap(picker.selectedAdapter, 0, picker.photoGrid);
        picker.findViewById(R.id.textViewDone).performClick();
        assertEquals("Please select at lease 2 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(picker.selectedAdapter, 1, picker.photoGrid);
        assertEquals(2, picker.selectedLayout.getChildCount());
        assertEquals("2 selected", picker.totalImageText.getText().toString());
        picker.findViewById(R.id.textViewDone).performClick();
        ScreenFlow.idle();
        Intent collage = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(a, b)),
                new HashSet<>(collage.getStringArrayListExtra("KEY_DATA_RESULT")));
    }

    @Test
    public void pixLabToolStoresTypeAndOpensPhotoPicker() throws Exception {
        MainActivity main = main();
        main.toolsFragment.getView().findViewById(R.id.linearPixLab).performClick();
        ScreenFlow.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhotoPickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("MAX_COUNT", 0));
        assertEquals("Pix-Lab", PrefsHelper.getString(AppConstants2.pickerTypeKey, ""));
    }

    /** Taps the photo at this position of the single-photo picker's grid. */
    static void pick(PhotoPickerActivity picker, int position) {
        RecyclerView grid = (RecyclerView) picker.pickerFragment.getView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void photoPickerOpensTheScreenOfTheStoredTool() throws Exception {
        TestMedia.install();
        File camera = new File(folder.getRoot(), "Camera");
        TestMedia.addPhoto(camera, "old.png", Color.BLUE, 6, 4, 1);
        TestMedia.addPhoto(camera, "new.png", Color.RED, 6, 4, 2);
        MainActivity main = main();
        int[] tiles = {R.id.linearPixLab, R.id.linearDrip, R.id.linearSplashSq, R.id.linearNeon, R.id.linearWing,
                R.id.linearArt, R.id.linearEditor};
        Class<?>[] screens = {PixLabLayout.class, DripLayout.class, SplashLayout.class, NeonLayout.class,
                WingLayout.class, ArtLayout.class, EditorActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            PhotoPickerActivity picker = (PhotoPickerActivity) openFrom(main, tiles[i]);
            assertEquals(2, picker.pickerFragment.photoAdapter.getItemCount());
            pick(picker, 0);
            assertEquals(View.VISIBLE, picker.loader.getVisibility());
            Intent next = ScreenFlow.nextStarted(picker, 3000);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(View.GONE, picker.loader.getVisibility());
        }
        assertEquals(Color.RED, PixLabLayout.sourceBitmap.getPixel(0, 0));
    }

    /** From the tool's tile through the picker (the newest photo, red) to the effect screen it opens. */
    Activity effectScreen(int tile) throws Exception {
        TestMedia.install();
        TestMedia.addPhoto(new File(folder.getRoot(), "Camera"), "red.png", Color.RED, 40, 30, 1);
        PhotoPickerActivity picker = (PhotoPickerActivity) openFrom(main(), tile);
        pick(picker, 0);
        return ScreenFlow.launch(ScreenFlow.nextStarted(picker, 3000));
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void pixLabTintsTheStyleAndReturnsThePicture() throws Exception {
        ContentServer server = LocalServer.start(LocalServer.CONTENT);
        try {
            PixLabLayout lab = (PixLabLayout) effectScreen(R.id.linearPixLab);
            assertEquals(10, lab.styleAdapter.getItemCount());
            assertEquals("style_10", lab.styleAdapter.fileNames.get(0));
            assertEquals(Color.RED, centre(lab.scaledBitmap));

            RecyclerView colors = lab.findViewById(R.id.recyclerViewColor);
            colors.findViewHolderForAdapterPosition(2).itemView.performClick();
            int tint = ((ColorAdapter2.ColorItem) ((ColorAdapter2) colors.getAdapter()).colors.get(2)).color;
            assertNotEquals(Color.RED, tint);
            assertEquals(tint, centre(((BitmapDrawable) lab.colorDripView.getDrawable()).getBitmap()));

            lab.styleRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            File cached = new File(AppConstants.getFrameCacheDir(lab) + "style_9.webp");
            await(() -> cached.exists() && lab.loadingProgress.getVisibility() == View.GONE);
            assertEquals(64, ((BitmapDrawable) lab.styleDripView.getDrawable()).getBitmap().getWidth());

            lab.findViewById(R.id.imageViewSaveSplash).performClick();
            await(lab::isFinishing);
            assertEquals("done", shadowOf(lab).getResultIntent().getStringExtra("MESSAGE"));
            assertEquals(tint, centre(BitmapUtils.pendingBitmap));
        } finally {
            server.stop();
        }
    }
}
