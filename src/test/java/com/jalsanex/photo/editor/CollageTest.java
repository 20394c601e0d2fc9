/*
 * Opens the collage editor with generated one-colour PNG paths in the KEY_DATA_RESULT extra, then
 * waits until every grid piece has a drawable. With two photos, saving must write a JPEG into
 * AppConstants.photoDir and pass its path to PhotoShareActivity; the saved image must show both
 * colours at the pieces' centres. With nine photos, every offered layout must have nine areas.
 * CollageToolsTest reuses the static helpers.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.PhotoShareActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.editor.AppConstants;
import grid.QueShotGrid;

/** The collage editor opened with photos as GridPickerActivity opens it: the photos shown, saved as JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageTest {
    /**
     * Photos are written to a fresh temporary folder that JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Picasso's provider, which the system creates at the app's start (Robolectric does so on demand). */
    @Before
    public void startPicassoProvider() {
        // Picasso.get() takes its context from this provider, so the provider is set up before the
        // collage starts loading photos.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalsanex.photo.editor.com.squareup.picasso");
    }

    @After
    public void clearScreens() {
        // Both static fields are reset after each test, so a value set by one test's activity does
        // not carry into the next.
        CollageActivity.currentInstance = null;
        CollageActivity.instance = null;
    }

    /** A small PNG of one colour. */
    static String photo(File dir, String name, int color) throws Exception {
        // 60 by 40 pixels, all one colour. Quality 100 has no effect because PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Starts the collage with these photos (KEY_DATA_RESULT) and waits until every piece shows one. */
    static CollageActivity open(ArrayList<String> paths) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        CollageActivity activity = (CollageActivity) ScreenFlow.launch(intent);
        // Polls for up to 10 s of wall-clock time, idling 100 ms and sleeping 20 ms each round.
        // The real sleep gives work on other threads time to run, which idling alone does not.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !filled(activity)) {
            ScreenFlow.idleFor(100);
            SystemClock.sleep(20);
        }
        assertTrue("photos loaded into the collage", filled(activity));
        return activity;
    }

    static boolean filled(CollageActivity activity) {
        // An empty grid list counts as not filled, so the wait does not end before the layout has
        // created its pieces.
        if (activity.collageView.getQueShotGrids().isEmpty()) {
            return false;
        }
        for (QueShotGrid grid : activity.collageView.getQueShotGrids()) {
            if (grid.drawable == null) {
                return false;
            }
        }
        return true;
    }

    static Bitmap decode(String path) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Colour at each piece's centre in a picture of the collage (RGB rounded to pure colours). */
    static Set<Integer> pieceColors(CollageActivity activity, Bitmap picture) {
        Set<Integer> colors = new HashSet<>();
        for (QueShotGrid grid : activity.collageView.getQueShotGrids()) {
            // The piece's centre in view coordinates. The test checks that the picture has the
            // collage view's width, so the same coordinates apply to it.
            int c = picture.getPixel((int) grid.area.centerX(), (int) grid.area.centerY());
            // Each channel is snapped at 128 to 0 or 255, so JPEG noise does not change the
            // result. For example, a sampled rgb(250, 6, 3) becomes rgb(255, 0, 0), which equals
            // Color.RED.
            colors.add(Color.rgb(Color.red(c) > 128 ? 255 : 0, Color.green(c) > 128 ? 255 : 0, Color.blue(c) > 128 ? 255 : 0));
        }
        return colors;
    }

    @Test
    public void picked_photos_fill_the_layout_and_save_writes_them_as_jpeg_then_share_opens() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(folder.getRoot(), "red", Color.RED));
        paths.add(photo(folder.getRoot(), "blue", Color.BLUE));
        CollageActivity activity = open(paths);
        assertEquals(2, activity.collageView.getQueShotGrids().size());
        // The tool list must be at full opacity once the photos have loaded.
        assertEquals(1f, activity.toolsCollageRecycler.getAlpha(), 0f);

        activity.findViewById(R.id.text_view_save).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        String saved = share.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        assertTrue(saved.endsWith(".jpg"));
        // The saved file's parent must be the photo directory, compared as absolute paths.
        assertEquals(new File(AppConstants.photoDir).getAbsolutePath(), new File(saved).getParent());
        Bitmap jpeg = decode(saved);
        assertNotNull(jpeg);
        assertEquals(activity.collageView.getWidth(), jpeg.getWidth());
        Set<Integer> expected = new HashSet<>();
        expected.add(Color.RED);
        expected.add(Color.BLUE);
        // Comparing sets ignores which piece holds which photo. It needs each colour in some piece
        // and no third colour.
        assertEquals(expected, pieceColors(activity, jpeg));
    }

    @Test
    public void nine_photos_fill_nine_pieces_and_every_offered_layout_has_nine_areas() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Nine distinct colours: i = 0 gives rgb(0, 255, 100) and i = 8 gives rgb(160, 95,
            // 100).
            paths.add(photo(folder.getRoot(), "p" + i, Color.rgb(20 * i, 255 - 20 * i, 100)));
        }
        CollageActivity activity = open(paths);
        assertEquals(9, activity.collageView.getQueShotGrids().size());
        // Each layout offered must match the photo count, and the layout list's adapter must offer
        // exactly these layouts.
        for (grid.QueShotLayout layout : activity.layouts) {
            assertEquals(9, layout.getAreaCount());
        }
        assertEquals(activity.layouts.size(), activity.collageRecycler.getAdapter().getItemCount());
    }
}
