/*
 * Robolectric tests that open EditorActivity on a photo of one colour, pick a tool by its label,
 * drive its panel with touches, seek bars and clicks, then check pixels of the shown picture and
 * of the image EditorTest.save returns. Many steps start work the editor finishes later, so the
 * tests poll with ScreenFlow.idleFor until a condition holds or five seconds pass; on a timeout
 * the following assertion fails. The helpers click, drag, stroke, changed and editText are shared
 * by the tests, and other test classes call the static helpers. Static holders set by the editor
 * or by the tests are cleared after every test, so one test's bitmap or brush list never reaches
 * the next.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.layout.BlurLayout;
import com.jalsanex.photo.editor.layout.SplashLayout;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.adapters.BrushAdapter;
import app.prefs.PrefsHelper;
import app.blur.BlurBitmapHolder;
import app.ui.CropFragment;
import app.ui.FontController;
import app.ui.BorderDialogFragment;
import app.ui.HslFragment;
import app.ui.RatioDialogFragment;
import imaging.BitmapUtils;
import server.ContentServer;

/** Each tool of the editor's tool bar, used on a photo of one colour, and the saved JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    /**
     * Runs after each test. The static holders outlive the activity in the same test run, so the
     * bitmaps the blur and splash test leaves in them would otherwise be seen by the next test.
     */
    @After
    public void clearStatics() {
        BlurBitmapHolder.bitmap = null;
        BitmapUtils.pendingBitmap = null;
        // A fresh empty list is assigned rather than null, so code that reads the brush groups
        // finds an empty list, not a null one.
        BrushAdapter.brushGroups = new java.util.ArrayList<>();
        ToolsTest.reset();
    }

    /** Clicks the item of a bar (tool bar or menu) whose label is the given text. */
    static void click(RecyclerView bar, String label) {
        // Walks the bar's adapter positions in order and clicks the first item whose text matches
        // exactly. A duplicated label therefore always reaches the earlier item.
        for (int i = 0; i < bar.getAdapter().getItemCount(); i++) {
            View item = ToolsTest.holder(bar, i).itemView;
            // Menu items are TextViews themselves; tool bar items are layouts that hold a
            // text_view_tool_name child, so both kinds of bar can be searched with one loop.
            TextView text = item instanceof TextView ? (TextView) item : item.findViewById(R.id.text_view_tool_name);
            if (label.contentEquals(text.getText())) {
                item.performClick();
                // Lets the work posted by the click run (fragment transactions, started
                // activities) before the caller checks its result.
                ScreenFlow.idle();
                return;
            }
        }
        // A missing label fails the test and names the label in the message.
        throw new AssertionError("no item " + label);
    }

    /**
     * Clicks an item of the editor's tool bar; toolsPanel is cast because the helper needs it as a
     * RecyclerView.
     */
    static void tool(EditorActivity editor, String label) {
        click((RecyclerView) editor.toolsPanel, label);
    }

    /** A finger drag across a view, from x1 to x2 at mid height. */
    static void drag(View view, float x1, float x2) {
        // All four events share one down time, with event times 0, 10, 20 and 30 ms later, so the
        // view sees them as one gesture.
        long t = SystemClock.uptimeMillis();
        // The y is half the view's height, so the drag runs along the middle of the view whatever
        // its size.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        // One midpoint MOVE before the end point. For drag(view, 400, 0) the finger goes 400, 200,
        // 0, 0: a leftward drag of 400 pixels.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y, 0));
        // Lets the view handle what the UP event posted before the test reads its state.
        ScreenFlow.idle();
    }

    @Test
    public void adjustBrightensThePictureAndTheSavedJpeg() throws Exception {
        // EditorTest.open gives a 40x30 picture, as the crop test's turned 30x40 result shows, so
        // (20, 15) is its centre.
        EditorActivity editor = EditorTest.open(Color.rgb(100, 100, 100));
        tool(editor, "Adjust");
        assertEquals(View.VISIBLE, editor.adjustPanel.getVisibility());
        // brightness is the selected adjustment; the ruler is dragged to the right end
        drag(editor.degreeBar, 400, 0);
        // The 400-pixel leftward drag leaves the ruler at 50 degrees.
        assertEquals(50, editor.degreeBar.currentDegrees);
        editor.adjustPanel.findViewById(R.id.editor_panel_apply).performClick();
        ScreenFlow.idle();
        assertEquals(View.GONE, editor.adjustPanel.getVisibility());
        int shown = editor.customView.getCurrentBitmap().getPixel(20, 15);
        // From a grey of 100, a red channel above 200 means the picture was brightened, not merely
        // nudged.
        assertTrue(Color.red(shown) > 200);

        // The saved JPEG must show the same colour as the picture on screen, checked with
        // EditorTest.assertColor.
        EditorTest.assertColor(shown, EditorTest.save(editor).getPixel(20, 15));
    }

    @Test
    public void adjustCancelKeepsThePictureAndUndoRedoWalkTheHistory() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(100, 100, 100));
        tool(editor, "Adjust");
        drag(editor.degreeBar, 400, 0);
        // Cancel is checked with no idle step: the picture must already be the original grey when
        // the click returns.
        editor.adjustPanel.findViewById(R.id.editor_panel_cancel).performClick();
        assertEquals(Color.rgb(100, 100, 100), editor.customView.getCurrentBitmap().getPixel(5, 5));

        tool(editor, "Adjust");
        drag(editor.degreeBar, 400, 0);
        editor.adjustPanel.findViewById(R.id.editor_panel_apply).performClick();
        // The brightened value is kept so redo can be checked against exactly what apply produced.
        int bright = editor.customView.getCurrentBitmap().getPixel(5, 5);
        editor.findViewById(R.id.editor_undo).performClick();
        // Undo must give back the exact pre-adjust pixel, and redo the exact applied pixel, not
        // just something close.
        assertEquals(Color.rgb(100, 100, 100), editor.customView.getCurrentBitmap().getPixel(5, 5));
        editor.findViewById(R.id.editor_redo).performClick();
        assertEquals(bright, editor.customView.getCurrentBitmap().getPixel(5, 5));
    }

    @Test
    public void hslWithoutSaturationGivesAGreyPicture() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(220, 30, 30));
        tool(editor, "HSL");
        // The tag is matched exactly as written, capitals included; a null here means the HSL tool
        // did not add its fragment.
        HslFragment hsl = (HslFragment) editor.getSupportFragmentManager().findFragmentByTag("HSlFragment");
        assertNotNull(hsl);
        // Zero saturation is set straight on the bar, skipping any touch handling of the slider.
        hsl.saturationBar.setProgress(0);
        hsl.getView().findViewById(R.id.hsl_save).performClick();
        ScreenFlow.idle();
        int pixel = EditorTest.save(editor).getPixel(20, 15);
        // A grey pixel has equal channels; the margin of 8 leaves room for JPEG rounding. From
        // (220, 30, 30) the red-green gap is 190 before the change.
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 8);
    }

    @Test
    public void cropRotatedSavesTheTurnedPicture() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(30, 160, 60));
        tool(editor, "Crop");
        CropFragment crop = (CropFragment) editor.getSupportFragmentManager().findFragmentByTag("CropFragment");
        crop.getView().findViewById(R.id.relativeLayouRotate90).performClick();
        // Saving the crop finishes later, so the loop below waits for the turned size instead of
        // idling once.
        crop.getView().findViewById(R.id.imageViewSaveCrop).performClick();
        long end = System.currentTimeMillis() + 5000;
        // The 40x30 photo turned by 90 degrees is 30 wide; width 30 is the sign the rotated crop
        // has been applied.
        while (editor.customView.getCurrentBitmap().getWidth() != 30 && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
        }
        Bitmap saved = EditorTest.save(editor);
        assertEquals(30, saved.getWidth());
        // The saved image keeps the turned shape: the old height becomes the width and the old
        // width the height.
        assertEquals(40, saved.getHeight());
    }

    @Test
    public void blurAndSplashOpenTheirScreensAndTheDonePictureComesBack() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(10, 20, 200));
        tool(editor, "Blur");
        // The blur tool starts BlurLayout; the photo goes to it through the static
        // BlurBitmapHolder, whose width 40 shows it is the open photo.
        Intent blur = ScreenFlow.nextStarted(editor, 2000);
        assertEquals(BlurLayout.class.getName(), blur.getComponent().getClassName());
        assertEquals(40, BlurBitmapHolder.bitmap.getWidth());

        // Splash sits in the editor's menu, not the tool bar, so the menu RecyclerView is
        // searched.
        click(editor.findViewById(R.id.editor_menu), "Splash");
        Intent splash = ScreenFlow.nextStarted(editor, 2000);
        assertEquals(SplashLayout.class.getName(), splash.getComponent().getClassName());
        assertEquals(40, BitmapUtils.pendingBitmap.getWidth());

        // the splash screen answers "done": its picture replaces the photo
        Bitmap done = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        done.eraseColor(Color.WHITE);
        // The editor reads the finished picture from BitmapUtils.pendingBitmap when the result
        // arrives, so the test puts its own 12x12 bitmap there first.
        BitmapUtils.pendingBitmap = done;
        shadowOf(editor).receiveResult(splash, EditorActivity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        // Width 12 can only come from the test's bitmap, which proves the result replaced the
        // 40-wide photo.
        assertEquals(12, editor.customView.getCurrentBitmap().getWidth());
    }

    /** Pixels of a picture far from the given colour (what a tool drew on it). */
    static int changed(Bitmap bitmap, int background) {
        // Counts pixels whose summed red, green and blue distance from the background exceeds 90;
        // alpha is ignored. For background (20, 20, 120) and a red (200, 30, 30) the sum is 180 +
        // 10 + 90 = 280 and counts, while JPEG noise of a few units per channel does not.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(background)) + Math.abs(Color.green(p) - Color.green(background))
                        + Math.abs(Color.blue(p) - Color.blue(background)) > 90) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Depth-first search for the first EditText under a view, returning null when there is none;
     * it is used to find the dialog's input without knowing the dialog's layout ids.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void textTypedInTheDialogIsInTheSavedJpeg() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        tool(editor, "Text");
        AlertDialog dialog = (AlertDialog) ((FontController) editor.getSupportFragmentManager()
                .findFragmentByTag("FontController")).dialog;
        // The dialog builds its own view, so the input is found by searching its window's decor
        // view.
        editText(dialog.getWindow().getDecorView()).setText("WWWW");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();
        // Pressing OK adds exactly one sticker holding the text; apply then draws it into the
        // picture.
        assertEquals(1, editor.customView.getStickers().size());
        editor.textPanel.findViewById(R.id.editor_panel_apply).performClick();

        // Any changed pixel at all shows the text reached the saved image.
        assertTrue(changed(EditorTest.save(editor), background) > 0);
    }

    /** The editor on a photo of one colour as large as the view, so a text keeps its size in the picture. */
    static EditorActivity openLarge(int color) throws Exception {
        // A 320x240 photo, eight times the usual 40x30.
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        java.io.File file = new java.io.File(editorContext().getCacheDir(), "large.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so the written file keeps the exact colour; the quality argument is
            // ignored for PNG.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor is launched with the file path in SELECTED_PHOTOS, the same extra it would
        // get from a photo picker.
        return (EditorActivity) ScreenFlow.launch(new Intent(editorContext(), EditorActivity.class).putExtra("SELECTED_PHOTOS", file.getPath()));
    }

    @Test
    public void aShadowPickedInTheTextDialogIsInTheSavedJpeg() throws Exception {
        // a black photo, where the glow shows
        int background = Color.BLACK;
        EditorActivity editor = openLarge(background);
        tool(editor, "Text");
        FontController font = (FontController) editor.getSupportFragmentManager().findFragmentByTag("FontController");
        AlertDialog dialog = (AlertDialog) font.dialog;
        EditText input = editText(dialog.getWindow().getDecorView());
        input.setText("WWWW");
        // The shadow list is the second child of the input's parent, so this depends on the order
        // of the dialog's views.
        RecyclerView shadows = (RecyclerView) ((ViewGroup) input.getParent()).getChildAt(1);
        // Lets the list bind its items; findViewHolderForAdapterPosition returns null for
        // positions not yet laid out.
        ScreenFlow.idle();
        // the third shadow is a red glow
        shadows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The OR sets the alpha byte to full, so only the red, green and blue of the chosen shadow
        // are compared.
        assertEquals(Color.rgb(0xFF, 0x17, 0x44), input.getShadowColor() | 0xFF000000);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();
        // The sticker's style must carry the glow's radius of 12, not only the colour.
        assertEquals(12f, ((sticker.StickerDrawable) editor.customView.getStickers().get(0)).style.shadowRadius, 0.01f);
        editor.textPanel.findViewById(R.id.editor_panel_apply).performClick();

        Bitmap saved = EditorTest.save(editor);
        int reddish = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int p = saved.getPixel(x, y);
                // Black has red equal to blue, so every pixel where red exceeds blue by more than
                // 40 was drawn by the text sticker.
                if (Color.red(p) - Color.blue(p) > 40) {
                    reddish++;
                }
            }
        }
        assertTrue(reddish > 20);
    }

    @Test
    public void aBackgroundColourPickedInTheTextDialogBoxesTheTextInTheSavedJpeg() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = openLarge(background);
        tool(editor, "Text");
        FontController font = (FontController) editor.getSupportFragmentManager().findFragmentByTag("FontController");
        AlertDialog dialog = (AlertDialog) font.dialog;
        EditText input = editText(dialog.getWindow().getDecorView());
        input.setText("WWWW");
        ScreenFlow.idle();
        // the third colour of the list is red: the background switch goes on with it
        font.backgroundSwitch.setChecked(false);
        // The colour list is the fourth child of the input's parent.
        RecyclerView colors = (RecyclerView) ((ViewGroup) input.getParent()).getChildAt(3);
        colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking a colour must both check the switch and enable the colour control.
        assertTrue(font.backgroundSwitch.isChecked() && font.colorControl.isEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();
        editor.textPanel.findViewById(R.id.editor_panel_apply).performClick();

        Bitmap saved = EditorTest.save(editor);
        int red = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int p = saved.getPixel(x, y);
                // Neither test holds for the background (20, 20, 120): its red is below 150 and
                // its blue above 110.
                if (Color.red(p) > 150 && Color.blue(p) < 110) {
                    red++;
                }
            }
        }
        // More than 100 red pixels, many more than the glyphs alone would give on a 320x240
        // picture.
        assertTrue(red > 100);
    }

    @Test
    public void backClosesTheOpenToolAndDropsItsText() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        tool(editor, "Text");
        AlertDialog dialog = (AlertDialog) ((FontController) editor.getSupportFragmentManager()
                .findFragmentByTag("FontController")).dialog;
        editText(dialog.getWindow().getDecorView()).setText("WWWW");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenFlow.idle();
        // Back with the text tool open: it removes the sticker, returns the editor to mode 0,
        // leaves the picture untouched and does not finish the activity.
        editor.onBackPressed();
        assertEquals(0, editor.customView.getStickers().size());
        assertEquals(0, editor.currentMode);
        assertEquals(0, changed(editor.customView.getCurrentBitmap(), background));
        assertTrue(!editor.isFinishing());
    }

    /** Opens the draw tool from the menu and waits for its task to show the panel. */
    static void openDraw(EditorActivity editor) {
        // The draw tool is in the menu; its panel is shown by later work, hence the polling below.
        click(editor.findViewById(R.id.editor_menu), "Draw");
        long end = System.currentTimeMillis() + 5000;
        // drawingEnabled turns true once the draw panel is ready; up to five seconds are allowed.
        while (!editor.customView.drawingEnabled && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
        }
        // An extra 300 ms lets the palette and brush lists bind before the test taps them.
        ScreenFlow.idleFor(300);
    }

    /** A stroke across the middle of the picture on the editor's image view. */
    static void stroke(EditorActivity editor) {
        View view = editor.customView;
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The stroke spans 20% to 80% of the view's width. On the 40-wide photo this is x 8 to 32,
        // as the slider test relies on.
        float left = view.getWidth() * 0.2f, right = view.getWidth() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
        // Ten evenly spaced MOVE events, each 1 ms apart, so the drawing code gets a smooth line
        // of points.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, left + (right - left) * i / 10, y, 0));
        }
        // The UP comes at t + 20, after the last MOVE at t + 10, and at the right end of the line.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, right, y, 0));
        ScreenFlow.idle();
    }

    @Test
    public void drawPaintsAStrokeInThePickedColourIntoTheSavedJpeg() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        openDraw(editor);
        assertEquals(View.VISIBLE, editor.drawToolsLayout.getVisibility());
        RecyclerView palette = (RecyclerView) editor.paletteControls;
        // the third swatch is red
        palette.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.square_view).performClick();
        stroke(editor);
        editor.findViewById(R.id.editor_draw_done).performClick();

        Bitmap saved = EditorTest.save(editor);
        // More than 20 changed pixels shows a line was drawn, not a single dot.
        assertTrue(changed(saved, background) > 20);
        int middle = saved.getPixel(20, 15);
        // (20, 15) lies on the stroke, which runs along the middle row, and must be red against
        // the background's blue of 120.
        assertTrue(Color.red(middle) > 180 && Color.blue(middle) < 120);
    }

    @Test
    public void aMagicBrushStrokeLaysItsStampsIntoTheSavedJpeg() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        openDraw(editor);
        RecyclerView magic = editor.findViewById(R.id.editor_magic_list);
        // the second brush lays orange squares first
        magic.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.round_image_view_brush).performClick();
        stroke(editor);
        editor.findViewById(R.id.editor_draw_done).performClick();

        Bitmap saved = EditorTest.save(editor);
        assertTrue(changed(saved, background) > 20);
        int stamp = saved.getPixel(28, 15);
        // The pixel's hex value is the failure message, so a wrong colour shows what was drawn.
        // The bounds test for orange.
        assertTrue(Integer.toHexString(stamp), Color.red(stamp) > 200 && Color.green(stamp) > 90 && Color.green(stamp) < 190 && Color.blue(stamp) < 90);
        // the brush tab puts the magic brush away
        editor.firstBrushIcon.performClick();
        // Choosing the plain brush tab clears the magic brush from the image view.
        assertEquals(null, editor.customView.magicBrush);
    }

    @Test
    public void theMagicBrushSlidersSetStampSizeSpacingAndOpacity() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        openDraw(editor);
        RecyclerView magic = editor.findViewById(R.id.editor_magic_list);
        magic.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.round_image_view_brush).performClick();
        // stamps 6 pixels wide, one every 10 (spacing is the slider plus 5)
        ((android.widget.SeekBar) editor.findViewById(R.id.editor_magic_size_bar)).setProgress(6);
        ((android.widget.SeekBar) editor.findViewById(R.id.editor_magic_offset_bar)).setProgress(5);
        stroke(editor);
        Bitmap picture = editor.customView.getCurrentBitmap();
        // the stroke runs from x 8 to 32: stamps at 18 and 28, the photo between them
        assertTrue(picture.getPixel(18, 15) != background && picture.getPixel(28, 15) != background);
        // x 23 lies halfway between the stamps, five pixels from each, past the 3-pixel half width
        // of a 6-pixel stamp, so the photo must show there.
        assertEquals(background, picture.getPixel(23, 15));
        // Five pixels below a stamp centre is also outside a 6-pixel stamp.
        assertEquals(background, picture.getPixel(18, 20));
        // at no opacity a stroke leaves the picture as it is
        ((android.widget.SeekBar) editor.findViewById(R.id.editor_magic_opacity_bar)).setProgress(0);
        Bitmap before = editor.customView.getCurrentBitmap();
        stroke(editor);
        // sameAs compares pixel by pixel, so even a faint stamp would fail.
        assertTrue(before.sameAs(editor.customView.getCurrentBitmap()));
    }

    @Test
    public void theEraserBringsThePhotoBackUnderTheStroke() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        openDraw(editor);
        stroke(editor);
        // The first stroke uses the draw tool's default brush and must change the picture.
        assertTrue(changed(editor.customView.getCurrentBitmap(), background) > 20);
        editor.firstEraserIcon.performClick();
        assertEquals(View.VISIBLE, editor.firstEraserLayout.getVisibility());
        stroke(editor);
        // The eraser stroke along the same line must bring back every painted pixel, leaving none
        // far from the background.
        assertEquals(0, changed(editor.customView.getCurrentBitmap(), background));
    }

    /** Opens the filter panel and taps the filter at the position (1 is "Mono"). */
    static void pickFilter(EditorActivity editor, int position) {
        tool(editor, "Filter");
        RecyclerView filters = editor.findViewById(R.id.editor_filter_list);
        long end = System.currentTimeMillis() + 5000;
        // The filter list gets its adapter from later work, so the loop waits for it before any
        // item can be tapped.
        while (filters.getAdapter() == null && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
        }
        ScreenFlow.idleFor(300);
        // Position 0 is skipped by the tests; position 1 is the filter they check as mono.
        filters.findViewHolderForAdapterPosition(position).itemView.performClick();
        ScreenFlow.idle();
    }

    @Test
    public void monoFilterAtFullIntensitySavesAGreyPicture() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(220, 30, 30));
        pickFilter(editor, 1);
        // Full intensity is set on the bar directly before apply.
        editor.filterIntensitySeekBar.setProgress(100);
        editor.filterPanel.findViewById(R.id.editor_panel_apply).performClick();
        int pixel = EditorTest.save(editor).getPixel(20, 15);
        // Grey from (220, 30, 30): red and green must end within 8 of each other.
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 8);
    }

    @Test
    public void aPickedFilterStartsAtHalfIntensity() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(220, 30, 30));
        pickFilter(editor, 1);
        // A filter starts at 50, not 0 or 100.
        assertEquals(50, editor.filterIntensitySeekBar.getProgress());
        editor.filterPanel.findViewById(R.id.editor_panel_apply).performClick();
        int red = Color.red(editor.customView.getCurrentBitmap().getPixel(20, 15));
        // At half strength red falls between the grey of a full mono and the original 220.
        assertTrue(red > 110 && red < 180);
    }

    /** Opens the sticker panel and taps the first sticker (the green circle); waits for it to load. */
    static void addSticker(EditorActivity editor) {
        tool(editor, "Sticker");
        // Lets the sticker list bind before its first item is tapped.
        ScreenFlow.idleFor(300);
        RecyclerView stickers = (RecyclerView) editor.stickerList;
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        long end = System.currentTimeMillis() + 5000;
        // The sticker loads after the tap, so the stickers list is polled until it is no longer
        // empty.
        while (editor.customView.getStickers().isEmpty() && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
        }
        // Exactly one: a double add fails here.
        assertEquals(1, editor.customView.getStickers().size());
    }

    @Test
    public void aPickedStickerIsInTheSavedJpeg() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        addSticker(editor);
        editor.stickerPanel.findViewById(R.id.editor_panel_apply).performClick();
        Bitmap saved = EditorTest.save(editor);
        // Only a few changed pixels are needed, so a small sticker passes.
        assertTrue(changed(saved, background) > 4);
        int middle = saved.getPixel(20, 15);
        // The sticker's green must show at the centre, and blue under 100 rules out the
        // background's 120.
        assertTrue(Color.green(middle) > 150 && Color.blue(middle) < 100);
    }

    @Test
    public void aStickerAtNoOpacityLeavesThePicture() throws Exception {
        int background = Color.rgb(20, 20, 120);
        EditorActivity editor = EditorTest.open(background);
        addSticker(editor);
        ((android.widget.SeekBar) editor.findViewById(R.id.editor_sticker_opacity)).setProgress(0);
        editor.stickerPanel.findViewById(R.id.editor_panel_apply).performClick();
        // A sticker drawn at zero opacity changes no pixel enough to count.
        assertEquals(0, changed(editor.customView.getCurrentBitmap(), background));
    }

    @Test
    public void theMenuShowsEveryIconAtOneSize() throws Exception {
        EditorActivity editor = EditorTest.open(Color.GRAY);
        RecyclerView menu = editor.findViewById(R.id.editor_menu);
        // 24dp in pixels at the test screen's density, rounded as Android rounds dimensions.
        int size = Math.round(24 * editor.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon above
            // the label.
            android.graphics.Rect icon = ((TextView) ToolsTest.holder(menu, i).itemView).getCompoundDrawables()[1].getBounds();
            assertEquals(size, icon.width());
            assertEquals(size, icon.height());
        }
    }

    @Test
    public void ratioSixteenToNineSavesAWidePictureWithThePhotoInside() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(200, 40, 40));
        click(editor.findViewById(R.id.editor_menu), "Ratio");
        long end = System.currentTimeMillis() + 5000;
        RatioDialogFragment ratio = null;
        // The ratio dialog is added later, so the loop looks up its tag until it appears or five
        // seconds pass.
        while (ratio == null && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
            ratio = (RatioDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RatioDialogFragment");
        }
        ScreenFlow.idleFor(300);
        // the labels not chosen are in the text colour, readable on the light dialog
        assertEquals(editor.getColor(R.color.text_color), ((TextView) ratio.ratioRecycler.findViewHolderForAdapterPosition(1).itemView).getCurrentTextColor());
        // 16:9 is the ninth ratio of the list
        ratio.ratioRecycler.scrollToPosition(8);
        ScreenFlow.idleFor(100);
        ratio.ratioRecycler.findViewHolderForAdapterPosition(8).itemView.performClick();
        ScreenFlow.idleFor(300);
        ratio.getView().findViewById(R.id.imageViewSaveRatio).performClick();
        end = System.currentTimeMillis() + 5000;
        // A width still 40 means the ratio has not been applied yet.
        while (editor.customView.getCurrentBitmap().getWidth() == 40 && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
        }
        Bitmap saved = EditorTest.save(editor);
        // Within 0.05 of 16:9 (about 1.78) allows for whole-pixel sizes.
        assertEquals(16f / 9f, (float) saved.getWidth() / saved.getHeight(), 0.05f);
        // The centre keeps the photo's colour, so the photo sits inside the wider picture rather
        // than being replaced.
        EditorTest.assertColor(Color.rgb(200, 40, 40), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void ratioClosedWithBackWhileSavingLeavesTheEditorTouchable() throws Exception {
        EditorActivity editor = EditorTest.open(Color.rgb(200, 40, 40));
        click(editor.findViewById(R.id.editor_menu), "Ratio");
        RatioDialogFragment ratio = null;
        for (long end = System.currentTimeMillis() + 5000; ratio == null && System.currentTimeMillis() < end; ) {
            ScreenFlow.idleFor(100);
            ratio = (RatioDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RatioDialogFragment");
        }
        ScreenFlow.idleFor(300);
        // AsyncTask work now waits in this paused executor, so the save is still pending when back
        // is pressed.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ratio.getView().findViewById(R.id.imageViewSaveRatio).performClick();
        ScreenFlow.idle();
        // Back on the dialog itself, while its save has not finished.
        ratio.getDialog().onBackPressed();
        ScreenFlow.idle();
        // Only now does the held save run, after the dialog has closed.
        background.runAll();
        ScreenFlow.idle();
        assertEquals(null, editor.getSupportFragmentManager().findFragmentByTag("RatioDialogFragment"));
        // No FLAG_NOT_TOUCHABLE may remain on the window, which would leave the editor blind to
        // touches after the save.
        assertEquals(0, editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void borderOnAGradientSavesThePhotoFramedByIt() throws Exception {
        // a free user: no interstitial fills, and the save goes on without one
        EditorActivity editor = EditorTest.open(Color.rgb(200, 40, 40));
        click(editor.findViewById(R.id.editor_menu), "Border");
        BorderDialogFragment frame = null;
        long opened = System.currentTimeMillis() + 5000;
        while (frame == null && System.currentTimeMillis() < opened) {
            ScreenFlow.idleFor(100);
            // The border dialog's tag is FrameFragment2.
            frame = (BorderDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("FrameFragment2");
        }
        ScreenFlow.idleFor(300);
        // The Gradient tab must be opened before its list is filled.
        frame.getView().findViewById(R.id.relativeLayoutGradient).performClick();
        ScreenFlow.idle();
        frame.gradientList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the ruler gives the picture a margin of 20dp all round
        drag(frame.degreeSeekBar, 400, 400 - 20 * 8);
        frame.getView().findViewById(R.id.imageViewSaveFrame).performClick();
        long end = System.currentTimeMillis() + 5000;
        // A width still 40 means the border has not been added yet.
        while (editor.customView.getCurrentBitmap().getWidth() == 40 && System.currentTimeMillis() < end) {
            ScreenFlow.idleFor(100);
        }
        Bitmap saved = EditorTest.save(editor);
        EditorTest.assertColor(Color.rgb(200, 40, 40), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // More than ten changed pixels per column of width, a band the size of a frame rather than
        // a few specks.
        assertTrue(changed(saved, Color.rgb(200, 40, 40)) > saved.getWidth() * 10);
        int corner = saved.getPixel(3, 3);
        // The corner must be opaque gradient, not transparent and not white.
        assertTrue(Color.alpha(corner) == 255 && corner != Color.WHITE);
    }

    /** Opens a layer panel (effect, overlay, frame) from the tool bar and waits for its task to show it. */
    static void openLayers(EditorActivity editor, String label, View panel) {
        tool(editor, label);
        // ToolsTest.await waits until the panel is visible, which happens only once the panel's
        // work is done.
        ToolsTest.await(() -> panel.getVisibility() == View.VISIBLE);
    }

    /** Taps the first image of a layer panel and waits for it to be laid on the picture. */
    static void tapFirstLayer(EditorActivity editor, View panel) {
        RecyclerView list = panel.findViewById(R.id.editor_layer_list);
        // Waits until the first item is bound, so the tap below has a holder.
        ToolsTest.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        Bitmap before = editor.customView.getCurrentBitmap();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The bitmap is kept before the tap; waiting until it differs shows the layer was laid on
        // the picture.
        ToolsTest.await(() -> !before.sameAs(editor.customView.getCurrentBitmap()));
    }

    static int centre(EditorActivity editor) {
        return ToolsTest.centre(editor.customView.getCurrentBitmap());
    }

    @Test
    public void effectsOverlayAndFrameLayTheServedImagesOnThePhotoFromTheLauncher() throws Exception {
        // The local server serves the images the layer panels fetch; finally stops it even when an
        // assertion fails.
        ContentServer server = LocalServer.start(LocalServer.CONTENT);
        try {
            // Reading images needs READ_MEDIA_IMAGES, granted to the application before the
            // launcher is used.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            // Tools -> Editor -> a red photo; the Home tab has stored the served frame categories
            EditorActivity editor = (EditorActivity) ToolsTest.effectScreen(new File(editorContext().getCacheDir(), "Camera"), R.id.linearEditor);
            // the first film (brown) over the photo at a quarter
            openLayers(editor, "Effects", editor.effectPanel);
            tapFirstLayer(editor, editor.effectPanel);
            // The red photo under the brown film must give this colour exactly, within
            // EditorTest.assertColor.
            EditorTest.assertColor(Color.rgb(221, 20, 10), centre(editor));
            editor.effectPanel.findViewById(R.id.editor_panel_apply).performClick();
            // the panel's Overlay tab: the first overlay (white) over that at a quarter
            openLayers(editor, "Effects", editor.effectPanel);
            click(editor.effectPanel.findViewById(R.id.editor_layer_tabs), "Overlay");
            // The Overlay tab closes the effect panel; the overlay panel is then used.
            assertEquals(View.GONE, editor.effectPanel.getVisibility());
            tapFirstLayer(editor, editor.overlayPanel);
            editor.overlayPanel.findViewById(R.id.editor_panel_apply).performClick();
            // The white overlay lightens the filmed photo from (221, 20, 10) to (230, 79, 71).
            EditorTest.assertColor(Color.rgb(230, 79, 71), centre(editor));
            // the first frame (40x40, a blue border round a window) over the photo, which shows through the window
            ToolsTest.await(() -> !PrefsHelper.getString("FRAME_RESPONSE", "").isEmpty());
            // The unframed picture is kept to check that undo returns to it exactly.
            Bitmap unframed = editor.customView.getCurrentBitmap();
            openLayers(editor, "Frame", editor.framePanel);
            tapFirstLayer(editor, editor.framePanel);
            editor.framePanel.findViewById(R.id.editor_panel_apply).performClick();
            assertEquals(40, editor.customView.getCurrentBitmap().getWidth());
            // Corner pixel (1, 1) is on the blue border, while the centre keeps the overlaid photo
            // through the frame's window.
            EditorTest.assertColor(Color.rgb(30, 120, 200), editor.customView.getCurrentBitmap().getPixel(1, 1));
            EditorTest.assertColor(Color.rgb(230, 79, 71), centre(editor));

            editor.findViewById(R.id.editor_undo).performClick();
            // Undo returns the exact unframed bitmap; redo then puts the frame back before saving.
            assertTrue(unframed.sameAs(editor.customView.getCurrentBitmap()));
            editor.findViewById(R.id.editor_redo).performClick();
            Bitmap saved = EditorTest.save(editor);
            assertEquals(40, saved.getWidth());
            EditorTest.assertColor(Color.rgb(30, 120, 200), saved.getPixel(1, 1));
            // The saved JPEG keeps the 40 width, the border colour and the photo seen through the
            // window.
            EditorTest.assertColor(Color.rgb(230, 79, 71), ToolsTest.centre(saved));
        } finally {
            server.stop();
        }
    }

    static android.content.Context editorContext() {
        // The Robolectric application serves as the context for files and intents.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
