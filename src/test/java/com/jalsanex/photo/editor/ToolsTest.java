package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import app.editor.AppConstants2;
import app.prefs.PrefsHelper;

/** The Tools tab: each tool through its permission and interstitial gate to its picker. */
@RunWith(RobolectricTestRunner.class)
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
}
