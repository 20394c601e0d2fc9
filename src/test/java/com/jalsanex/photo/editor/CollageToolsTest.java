/*
 * Works the collage editor's tools on a two-photo collage that openCollage builds. One photo is
 * split red and blue left to right and the other is plain green, so a flip or a replacement shows
 * as a colour change at a known point. Helpers click tool-list rows by label or position, tap the
 * collage with touch events, draw the collage view into a bitmap, and find a piece by the colour
 * an eighth of its width left or right of its centre. Each test opens a panel, changes something,
 * and checks the drawn pixels and the activity's mode and panels after done, close or back.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ui.CropFragment;
import app.ui.FilterFragment;
import grid.QueShotGrid;
import grid.QueShotLayout;
import sticker.StickerDrawable;

/** The collage's tools, used the way a user does on a collage of photos made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Opened fresh for each test by openCollage; every helper below reads or drives this one
     * activity.
     */
    private CollageActivity activity;

    /**
     * The Picasso provider is set up before CollageTest.open, which waits until both photos are in
     * their pieces.
     */
    @Before
    public void openCollage() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalsanex.photo.editor.com.squareup.picasso");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(halves(folder.getRoot(), "redblue", Color.RED, Color.BLUE));
        paths.add(halves(folder.getRoot(), "green", Color.GREEN, Color.GREEN));
        activity = CollageTest.open(paths);
    }

    @After
    public void clearScreens() {
        CollageActivity.currentInstance = null;
        CollageActivity.instance = null;
    }

    /** A small PNG whose left half is one colour and right half another. */
    static String halves(File dir, String name, int left, int right) throws Exception {
        // The whole bitmap is filled with the right colour first. Columns 0 to 29 are then painted
        // with the left one, so columns 30 to 59 keep the right colour.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(left);
        new Canvas(bitmap).drawRect(0, 0, 30, 60, paint);
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private Bitmap picture() {
        View view = activity.collageView;
        // Draws the view as it is now, so each call shows the latest change. It needs a laid-out
        // view, because a zero width or height is rejected.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Clicks the row of a recycler whose text (or tool name) is label. */
    private void clickRow(RecyclerView list, String label) {
        // Matches the row's own text if the row is a TextView, else its tool-name child, else its
        // filter-name child. Only rows attached as children are searched, so a row scrolled out of
        // view is reported missing.
        ScreenFlow.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.text_view_tool_name);
            if (text == null) {
                text = row.findViewById(R.id.text_view_filter_name);
            }
            if (text != null && label.contentEquals(text.getText())) {
                row.performClick();
                ScreenFlow.idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private void clickPosition(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // the position has to be laid out after the idle.
        ScreenFlow.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ScreenFlow.idle();
    }

    private void tool(String label) {
        clickRow((RecyclerView) activity.toolsCollageRecycler, label);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ScreenFlow.idle();
    }

    /** Waits for the app's background tasks (AsyncTask) to deliver. */
    private void await(java.util.function.BooleanSupplier done) {
        // Polls up to 10 s, idling 50 ms and sleeping 20 ms each round. The condition is asserted
        // once more at the end, so a timeout fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(50);
            SystemClock.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void touch(float x, float y) {
        // Down and up at the same point and time make a tap with no movement, which the tests
        // expect to select the piece under it.
        long now = SystemClock.uptimeMillis();
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ScreenFlow.idle();
    }

    private QueShotGrid pieceWith(int color) {
        Bitmap picture = picture();
        for (QueShotGrid grid : activity.collageView.getQueShotGrids()) {
            // Samples points an eighth of the area's width left and right of the centre, because
            // the red-blue photo shows a different colour on each side and the exact centre can
            // fall on the seam. A 540 px wide area gives 67.5 px.
            float eighth = grid.area.getAreaRect().width() / 8;
            if (picture.getPixel((int) (grid.area.centerX() + eighth), (int) grid.area.centerY()) == color
                    || picture.getPixel((int) (grid.area.centerX() - eighth), (int) grid.area.centerY()) == color) {
                return grid;
            }
        }
        // The colour is printed in hex, so a failure shows which colour was sought.
        throw new AssertionError("no piece shows " + Integer.toHexString(color));
    }

    @Test
    public void layout_tool_puts_the_photos_in_the_chosen_layout_and_done_keeps_it() {
        tool("Layout");
        assertEquals(View.VISIBLE, activity.changeLayoutPanel.getVisibility());
        QueShotLayout before = activity.collageView.getQueShotLayout();
        // The layouts for 2 photos: grid, columns, rows; rows puts them one above the other.
        clickPosition(activity.collageRecycler, 2);
        QueShotLayout rows = activity.collageView.getQueShotLayout();
        assertNotEquals(before, rows);
        QueShotGrid top = activity.collageView.getQueShotGrids().get(0);
        // In the rows layout, the top piece spans the full width and half the height, each to
        // within 1 pixel.
        assertEquals(activity.collageView.getWidth(), top.area.getAreaRect().width(), 1f);
        assertEquals(activity.collageView.getHeight() / 2f, top.area.getAreaRect().height(), 1f);
        assertNotNull(top.drawable);

        // Done hides the layout panel, sets mode 1 and keeps the chosen layout on the activity.
        click(R.id.imageViewSaveLayer);
        assertEquals(View.GONE, activity.changeLayoutPanel.getVisibility());
        assertEquals(1, activity.currentMode);
        assertEquals(rows, activity.queShotLayout);
    }

    @Test
    public void ratio_tool_shapes_the_collage_and_back_restores_it() {
        int height = activity.collageView.getHeight();
        tool("Ratio");
        assertEquals(View.VISIBLE, activity.ratioRecycler.getVisibility());
        // 1:1 must make the collage as tall as it is wide.
        clickRow(activity.ratioRecycler, "1:1");
        ScreenFlow.idle();
        assertEquals(activity.collageView.getWidth(), activity.collageView.getHeight());

        // Back closes the ratio panel and brings back the height measured before the tool opened.
        activity.onBackPressed();
        ScreenFlow.idle();
        assertEquals(View.GONE, activity.changeLayoutPanel.getVisibility());
        assertEquals(height, activity.collageView.getHeight());
    }

    @Test
    public void border_and_corner_show_the_background_between_and_around_the_pieces() {
        tool("Border");
        assertEquals(View.VISIBLE, activity.borderTab.getVisibility());
        // Before any border, pixel (2, 2) lies inside a piece and is not white background.
        assertNotEquals(Color.WHITE, picture().getPixel(2, 2));
        activity.borderSeekBar.setProgress(10);
        QueShotGrid piece = activity.collageView.getQueShotGrids().get(0);
        // Progress is taken in dp. At xxhdpi the density is 3, so progress 10 puts the first
        // piece's left edge at 30 px, to within half a pixel.
        assertEquals(10 * activity.getResources().getDisplayMetrics().density, piece.area.getAreaRect().left, 0.5f);
        assertEquals(Color.WHITE, picture().getPixel(2, 2));

        // A point 3 px inside the piece's top-left corner is photo before rounding. A corner of 30
        // rounds that corner enough to show the white background there.
        float inside = piece.area.getAreaRect().left + 3;
        float top = piece.area.getAreaRect().top + 3;
        assertNotEquals(Color.WHITE, picture().getPixel((int) inside, (int) top));
        activity.cornerSeekBar.setProgress(30);
        assertEquals(Color.WHITE, picture().getPixel((int) inside, (int) top));
    }

    @Test
    public void background_colour_gradient_and_blurred_photo() {
        // A padding of 20 leaves a margin of background, so pixel (5, 5) shows the background and
        // not a piece.
        activity.collageView.setCollagePadding(20);
        tool("Background");
        assertEquals(View.VISIBLE, activity.backgroundPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.colorRecycler.getVisibility());
        clickPosition(activity.colorRecycler, 2);
        // Colour position 2 is expected to draw exactly #D32F2F.
        assertEquals(Color.parseColor("#D32F2F"), picture().getPixel(5, 5));

        click(R.id.text_view_gradient_tab);
        assertEquals(View.VISIBLE, activity.gradientRecycler.getVisibility());
        clickPosition(activity.gradientRecycler, 0);
        assertTrue(activity.collageView.getBackground() instanceof GradientDrawable);

        click(R.id.text_view_blur_tab);
        assertEquals(View.VISIBLE, activity.blurRecycler.getVisibility());
        // Two blur choices are offered. Applying one takes a background task, so the test waits
        // until the background becomes a BitmapDrawable.
        assertEquals(2, activity.blurRecycler.getAdapter().getItemCount());
        clickPosition(activity.blurRecycler, 0);
        await(() -> activity.collageView.getBackground() instanceof BitmapDrawable);

        click(R.id.imageViewSavebackground);
        assertEquals(View.GONE, activity.backgroundPanel.getVisibility());
        // After done, the background option must be marked solid and hold the drawable that is now
        // on the view.
        assertTrue(activity.backgroundOption.isSolid);
        assertEquals(activity.collageView.getBackground(), activity.backgroundOption.drawable);
    }

    @Test
    public void a_selected_piece_flips_and_rotates() {
        // Taps the red-blue photo's piece. The point an eighth of its width left of the centre
        // shows red before any flip.
        QueShotGrid piece = pieceWith(Color.RED);
        touch(piece.area.centerX(), piece.area.centerY());
        assertEquals(piece, activity.collageView.getQueShotGrid());
        assertEquals(View.VISIBLE, activity.pieceToolsRecycler.getVisibility());
        float left = piece.area.centerX() - piece.area.getAreaRect().width() / 8;
        int y = (int) piece.area.centerY();
        assertEquals(Color.RED, picture().getPixel((int) left, y));

        clickRow(activity.pieceToolsRecycler, "Horizontal");
        // A horizontal flip mirrors the photo, so the same point now shows the blue half.
        assertEquals(Color.BLUE, picture().getPixel((int) left, y));

        clickRow(activity.pieceToolsRecycler, "Rotate");
        // Rotate must turn the piece by 90 degrees; the absolute value accepts either direction.
        assertEquals(90f, Math.abs(piece.getRotation()), 0.5f);
    }

    @Test
    public void crop_opens_on_the_piece_and_its_result_replaces_it() {
        QueShotGrid piece = pieceWith(Color.GREEN);
        touch(piece.area.centerX(), piece.area.centerY());
        clickRow(activity.pieceToolsRecycler, "Crop");
        // The crop fragment is found by its tag and must receive the piece's own bitmap as its
        // source.
        CropFragment crop = (CropFragment) activity.getSupportFragmentManager().findFragmentByTag("CropFragment");
        assertNotNull(crop);
        assertEquals(((BitmapDrawable) piece.drawable).getBitmap(), crop.sourceBitmap);

        Bitmap cropped = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.YELLOW);
        // Calling the fragment's crop callback directly with a 10x10 yellow bitmap skips the crop
        // UI. The piece must then draw yellow at its centre.
        crop.cropCallback.onCropped(cropped);
        assertEquals(Color.YELLOW, picture().getPixel((int) piece.area.centerX(), (int) piece.area.centerY()));
    }

    @Test
    public void filter_shows_the_piece_filtered_and_done_puts_it_in_the_piece() {
        QueShotGrid piece = pieceWith(Color.RED);
        touch(piece.area.centerX(), piece.area.centerY());
        clickRow(activity.pieceToolsRecycler, "Filter");
        FilterFragment filter = (FilterFragment) activity.getSupportFragmentManager().findFragmentByTag("FilterFragment");
        assertNotNull(filter);
        View view = filter.getView();
        clickRow(view.findViewById(R.id.recycler_view_filter_all), "Mono");
        // The preview counts as ready once it shows a bitmap other than the source.
        await(() -> filter.previewView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) filter.previewView.getDrawable()).getBitmap() != filter.sourceBitmap);
        view.findViewById(R.id.imageViewSaveFilter).performClick();
        ScreenFlow.idle();
        // A mono result has equal red, green and blue. Red above zero rules out a black piece.
        int c = picture().getPixel((int) (piece.area.centerX() - piece.area.getAreaRect().width() / 8), (int) piece.area.centerY());
        assertEquals(Color.red(c), Color.green(c));
        assertEquals(Color.green(c), Color.blue(c));
        assertTrue(Color.red(c) > 0);
    }

    /** Change on the selected piece: the picker (opened for the collage) hands it this photo and closes. */
    private void replace(QueShotGrid piece, int left, int right) throws Exception {
        // READ_MEDIA_IMAGES is granted before Change opens the picker, so the picker can list
        // images.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        touch(piece.area.centerX(), piece.area.centerY());
        clickRow(activity.pieceToolsRecycler, "Change");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker must be opened for result with request code 233 and the MAIN_ACTIVITY flag
        // set.
        assertEquals(233, picker.requestCode);
        assertTrue(picker.intent.getBooleanExtra("MAIN_ACTIVITY", false));
        TestMedia.install();
        // The new two-colour photo is added through TestMedia before the picker is launched, and
        // item 0 is picked from it.
        TestMedia.add(new File(halves(folder.getRoot(), "new", left, right)), 1);
        PhotoPickerActivity photos = (PhotoPickerActivity) ScreenFlow.launch(picker.intent);
        ToolsTest.pick(photos, 0);
        assertTrue(photos.isFinishing());
        // The wait ends when the point left of centre shows the new photo's left colour.
        await(() -> picture().getPixel((int) (piece.area.centerX() - piece.area.getAreaRect().width() / 8), (int) piece.area.centerY()) == left);
    }

    @Test
    public void change_picks_a_photo_that_replaces_the_selected_piece() throws Exception {
        QueShotGrid piece = pieceWith(Color.GREEN);
        replace(piece, Color.YELLOW, Color.YELLOW);
        assertEquals(Color.YELLOW, picture().getPixel((int) piece.area.centerX(), (int) piece.area.centerY()));
    }

    @Test
    public void a_replaced_and_flipped_piece_keeps_both_through_border_and_layout_and_is_saved() throws Exception {
        // The piece's index is kept, and the piece is looked up again by that index after the
        // layout change.
        int index = activity.collageView.getQueShotGrids().indexOf(pieceWith(Color.GREEN));
        // Yellow left, magenta right. After the horizontal flip, the left sample point shows
        // magenta and its mirror point across the centre shows yellow.
        replace(activity.collageView.getQueShotGrids().get(index), Color.YELLOW, Color.MAGENTA);
        clickRow(activity.pieceToolsRecycler, "Horizontal");
        tool("Border");
        activity.borderSeekBar.setProgress(10);
        click(R.id.imageViewSaveLayer);
        tool("Layout");
        clickPosition(activity.collageRecycler, 2);
        click(R.id.imageViewSaveLayer);

        QueShotGrid piece = activity.collageView.getQueShotGrids().get(index);
        // x is an eighth of the width left of the centre, and 2 * centreX - x mirrors it across
        // the centre. With centre 270 and x 203, the mirror is 337.
        int x = (int) (piece.area.centerX() - piece.area.getAreaRect().width() / 8), y = (int) piece.area.centerY();
        assertEquals(Color.MAGENTA, picture().getPixel(x, y));
        assertEquals(Color.YELLOW, picture().getPixel(2 * (int) piece.area.centerX() - x, y));
        click(R.id.text_view_save);
        // The saved JPEG is read at the same point. Red and blue above 200 with green below 60
        // accept magenta with some compression loss.
        int saved = CollageTest.decode(shadowOf(activity).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")).getPixel(x, y);
        assertTrue(Integer.toHexString(saved), Color.red(saved) > 200 && Color.green(saved) < 60 && Color.blue(saved) > 200);
    }

    @Test
    public void after_each_panel_done_a_tap_selects_a_piece() {
        // Tools and done buttons are paired by index; Layout, Ratio and Border share the same done
        // button.
        String[] tools = {"Layout", "Ratio", "Border", "Text", "Sticker", "Background"};
        int[] done = {R.id.imageViewSaveLayer, R.id.imageViewSaveLayer, R.id.imageViewSaveLayer, R.id.imageViewSaveText,
                R.id.image_view_save_sticker, R.id.imageViewSavebackground};
        for (int i = 0; i < tools.length; i++) {
            tool(tools[i]);
            // Text needs some text typed and confirmed before done, and the sticker panel only
            // appears after a wait.
            if (tools[i].equals("Text")) {
                AlertDialog dialog = (AlertDialog) activity.textFragment.getDialog();
                findEditText((ViewGroup) dialog.getWindow().getDecorView()).setText("Hi");
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else if (tools[i].equals("Sticker")) {
                await(() -> activity.stickerPanel.getVisibility() == View.VISIBLE);
            }
            click(done[i]);
            // After each done, a tap on piece 1 must select it and show the piece tools; the
            // tool's name is the failure message.
            QueShotGrid piece = activity.collageView.getQueShotGrids().get(1);
            touch(piece.area.centerX(), piece.area.centerY());
            assertEquals(tools[i], piece, activity.collageView.getQueShotGrid());
            assertEquals(View.VISIBLE, activity.pieceToolsRecycler.getVisibility());
        }
    }

    /** Luminance range over the middle band of part as drawn in root: its text against what is behind it. */
    private static int contrast(View root, View part) {
        // Draws root and takes the middle third of part's height across its full width, offset
        // into root's coordinates. Returns max minus min of luma, computed as (3R + 6G + B) / 10.
        // Black on white gives 255; text the colour of its background gives 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        android.graphics.Rect rect = new android.graphics.Rect(0, part.getHeight() / 3, part.getWidth(), part.getHeight() * 2 / 3);
        ((ViewGroup) root).offsetDescendantRectToMyCoords(part, rect);
        int min = 255, max = 0;
        for (int x = rect.left; x < rect.right; x++) {
            for (int y = rect.top; y < rect.bottom; y++) {
                int c = bitmap.getPixel(x, y), l = (3 * Color.red(c) + 6 * Color.green(c) + Color.blue(c)) / 10;
                min = Math.min(min, l);
                max = Math.max(max, l);
            }
        }
        return max - min;
    }

    @Test
    public void exit_dialog_buttons_and_crop_ratio_labels_are_readable() {
        activity.onBackPressed();
        ScreenFlow.idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Each of the three dialog buttons must exceed 120, just under half of the 0 to 255 range.
        for (int id : new int[]{R.id.btncancel, R.id.btndiscard, R.id.btnsave}) {
            assertTrue(contrast(dialog.getWindow().getDecorView(), dialog.findViewById(id)) > 120);
        }
        dialog.findViewById(R.id.btncancel).performClick();
        QueShotGrid piece = pieceWith(Color.GREEN);
        touch(piece.area.centerX(), piece.area.centerY());
        clickRow(activity.pieceToolsRecycler, "Crop");
        View crop = activity.getSupportFragmentManager().findFragmentByTag("CropFragment").getView();
        RecyclerView ratios = crop.findViewById(R.id.recycler_view_ratio);
        // Child 1 of the crop's ratio list must be the 1:1 label, and it must be readable against
        // its background.
        assertEquals("1:1", ((TextView) ratios.getChildAt(1)).getText().toString());
        assertTrue(contrast(crop, ratios.getChildAt(1)) > 120);
    }

    /**
     * The text tool shows an AlertDialog. The typed text must become one sticker whose style holds
     * it, and done must hide the panel and return to mode 1.
     */
    @Test
    public void text_tool_adds_the_typed_text_to_the_collage() {
        tool("Text");
        assertEquals(View.VISIBLE, activity.confirmTextPanel.getVisibility());
        AlertDialog dialog = (AlertDialog) activity.textFragment.getDialog();
        assertNotNull(dialog);
        EditText input = findEditText((ViewGroup) dialog.getWindow().getDecorView());
        input.setText("Hello");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();
        assertEquals(1, activity.collageView.getStickers().size());
        assertEquals("Hello", ((StickerDrawable) activity.collageView.getStickers().get(0)).style.text);

        click(R.id.imageViewSaveText);
        assertEquals(View.GONE, activity.confirmTextPanel.getVisibility());
        assertEquals(1, activity.currentMode);
    }

    private static EditText findEditText(ViewGroup group) {
        // Depth-first search that returns the first EditText, or null. A subtree with a match is
        // searched twice, once to find it and once to return it.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup && findEditText((ViewGroup) child) != null) {
                return findEditText((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void sticker_tool_puts_a_chosen_sticker_on_the_collage() {
        tool("Sticker");
        await(() -> activity.stickerPanel.getVisibility() == View.VISIBLE);
        click(R.id.text_view_add_sticker);
        assertEquals(View.VISIBLE, activity.stickerListWrapper.getVisibility());
        // The centre pixel before adding is compared with the pixel after, showing that the
        // sticker is drawn there.
        int centre = picture().getPixel(activity.collageView.getWidth() / 2, activity.collageView.getHeight() / 2);
        clickPosition(activity.stickerRecycler, 0);
        assertEquals(1, activity.collageView.getStickers().size());
        assertNotEquals(centre, picture().getPixel(activity.collageView.getWidth() / 2, activity.collageView.getHeight() / 2));

        click(R.id.image_view_save_sticker);
        assertEquals(View.GONE, activity.stickerPanel.getVisibility());
        assertEquals(1, activity.currentMode);
    }

    /**
     * The first back shows a dialog instead of finishing, and cancel closes it with the activity
     * still open. A second back followed by discard finishes the activity.
     */
    @Test
    public void back_asks_first_and_discard_leaves() {
        activity.onBackPressed();
        ScreenFlow.idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!activity.isFinishing());

        dialog.findViewById(R.id.btncancel).performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(!activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndiscard).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Save in the back dialog writes the collage and keeps its path in savedPath. A non-zero file
     * length shows bytes were written.
     */
    @Test
    public void back_dialog_save_writes_the_collage() {
        activity.onBackPressed();
        ScreenFlow.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsave).performClick();
        assertNotNull(activity.savedPath);
        assertTrue(new File(activity.savedPath).length() > 0);
    }

    @Test
    public void closing_a_panel_puts_back_what_it_changed() {
        // Close on the layout panel brings back the layout that was current when the panel opened.
        QueShotLayout layout = activity.collageView.getQueShotLayout();
        tool("Layout");
        clickPosition(activity.collageRecycler, 1);
        assertNotEquals(layout, activity.collageView.getQueShotLayout());
        click(R.id.imageViewCloseLayer);
        assertEquals(layout, activity.collageView.getQueShotLayout());
        assertEquals(View.VISIBLE, activity.toolsCollageRecycler.getVisibility());

        tool("Background");
        clickPosition(activity.colorRecycler, 3);
        click(R.id.imageViewSavebackground);
        // A colour chosen with done stays after a gradient picked later is closed without done.
        // The mode then returns to 0.
        int chosen = ((ColorDrawable) activity.collageView.getBackground()).getColor();
        tool("Background");
        click(R.id.text_view_gradient_tab);
        clickPosition(activity.gradientRecycler, 1);
        click(R.id.imageViewClosebackground);
        assertEquals(chosen, ((ColorDrawable) activity.collageView.getBackground()).getColor());
        assertEquals(0, activity.currentMode);
    }

    @Test
    public void text_cancelled_without_text_leaves_text_mode() {
        tool("Text");
        // Cancelling the dialog with nothing typed adds no sticker, hides the confirm panel and
        // returns to mode 0.
        activity.textFragment.getDialog().cancel();
        ScreenFlow.idle();
        assertTrue(activity.collageView.getStickers().isEmpty());
        assertEquals(View.GONE, activity.confirmTextPanel.getVisibility());
        assertEquals(0, activity.currentMode);
    }
}
