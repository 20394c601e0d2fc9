/*
 * The collage editor. onCreate reads the photo paths and builds the straight-grid layouts for
 * their count. It gives the collage view its own copy of the first layout, posts the photo loads,
 * and wires each tool list, tab and panel button to listeners that call back into the public show,
 * hide and apply methods here. currentMode, the saved layout, padding, radian, ratio and
 * backgroundOption hold the state from when a panel opened, so back can undo what that panel
 * changed. Save draws the view into a bitmap, writes a JPEG and opens the share screen. Two static
 * fields expose the running screen to dialog and picker handlers, and onDestroy clears them only
 * while they still point here.
 */
package com.jalsanex.photo.editor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapters.BackgroundAdapter;
import app.adapters.CollageAdapter;
import app.adapters.RatioAdapter;
import app.adapters.ToolAdapter;
import app.adapters.ToolsAdapter;
import app.editor.AppConstants;
import app.listeners.BaseFullScreenActivity;
import app.listeners.CollageBitmapCallback;
import app.listeners.CollageLoadRunnable;
import app.listeners.CollageMenuClickListener;
import app.listeners.CollageMenuClickListener2;
import app.listeners.CollageOptionClickListener;
import app.listeners.ConfirmDialogClickListener;
import app.listeners.DialogCloseListener;
import app.listeners.DialogDismissListener;
import app.listeners.PrivacyDialogClickListener;
import app.ui.CropFragment;
import app.ui.FilterFragment;
import app.ui.FontController;
import collage.LayoutFactory;
import grid.QueShotGrid;
import grid.QueShotLayout;
import grid.QueShotView;
import ratio.AspectRatio;

/**
 * The collage editor (J23), started by GridPickerActivity with the picked photos' paths under
 * KEY_DATA_RESULT. The photos fill the first layout for their number; the tools below change the
 * layout, ratio, border and corners, background, add text and stickers, and edit the selected
 * piece (flip, rotate, crop, replace). Save writes a JPEG to the photo folder and opens the share
 * screen; back asks before discarding.
 */
public class CollageActivity extends BaseFullScreenActivity implements ToolAdapter.ToolListener,
        ToolsAdapter.ToolListener, CollageAdapter.CollageListener, CropFragment.CropCallback,
        RatioAdapter.RatioListener, BackgroundAdapter.BackgroundListener, FilterFragment.FilterListener {

    /** The collage screen on display (dialog handlers reach it through this). */
    public static CollageActivity currentInstance;
    /** The same screen, for the picker that replaces a piece (PickerItemClickListener runs its LoadTask). */
    public static CollageActivity instance;

    /**
     * Holds the layout, the pieces, the stickers and the background. Most tools and every restore
     * step in onBackPressed act on it directly.
     */
    public QueShotView collageView;
    public FontController textFragment;
    public RecyclerView collageRecycler, ratioRecycler, colorRecycler, gradientRecycler, blurRecycler,
            pieceToolsRecycler, stickerRecycler;
    public View adShimmer, addStickerButton, addTextButton, confirmTextPanel, confirmSaveTextPanel, stickerPanel,
            borderPanel, changeLayoutPanel, backgroundPanel, stickerListWrapper, toolsCollageRecycler, saveControls,
            toolsRecycler, filterPanel, stickerEditPanel, colorIndicator, gradientIndicator, blurIndicator;
    public SeekBar stickerAlphaSeekBar, borderSeekBar, cornerSeekBar;
    public TextView colorTabText, gradientTabText, blurTabText;
    /**
     * These are aliases. collageTab and ratioTab are the recycler views themselves and colorTab is
     * the colour list, so showTab and showColorTab toggle those lists directly.
     */
    public View collageTab, borderTab, ratioTab, colorTab;

    /** The picked photos' paths (KEY_DATA_RESULT). */
    public ArrayList<String> resultPaths;
    /** The side, px, that each photo is loaded within. */
    public int imageSize;
    /** The loads under way (Picasso holds its targets weakly). */
    public final List<CollageBitmapCallback> pendingDrawables = new ArrayList<>();
    /** The layouts offered for this number of photos. */
    public List<QueShotLayout> layouts;

    /**
     * 0 or 1 means no panel is open, so back shows the discard dialog. Any other value makes back
     * close the panels and restore their saved state, after which the value is reset to 0.
     */
    public int currentMode;
    /** Layout state saved when a layout panel opens, restored when it is cancelled. */
    public QueShotLayout queShotLayout;
    /**
     * Restored together with savedRadian, queShotLayout and currentRatio when back closes the
     * layout panel.
     */
    public float savedPadding;
    public float savedRadian;
    /**
     * Re-applied through applyAspectRatio when back closes the layout panel.
     */
    public AspectRatio currentRatio;
    /**
     * The background to put back when back closes the background panel. With useColor false and no
     * drawable, nothing is restored.
     */
    public final BackgroundAdapter.BackgroundOption backgroundOption = new BackgroundAdapter.BackgroundOption();
    /** The pieces' drawables, kept while the pieces are edited. */
    public final List<Drawable> stickerDrawables = new ArrayList<>();
    /**
     * Holds the JPEG's absolute path after a successful save and null after a failed one; the
     * share screen opens only with a non-null path.
     */
    public String savedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must set up first, before the layout is inflated and views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        // Both statics point here until onDestroy, which lets handlers built outside this class
        // reach the screen.
        currentInstance = this;
        instance = this;
        // Screen width in pixels. LoadTask keeps a replaced photo's longer side at or above this
        // size when it picks a sample size.
        imageSize = getResources().getDisplayMetrics().widthPixels;
        // The intent must carry this list, because its size chooses the layouts below. A missing
        // extra leaves this null, and the size() call in onCreate then fails.
        resultPaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");

        collageView = findViewById(R.id.collage_view);
        saveControls = findViewById(R.id.layout_save_controls);
        adShimmer = findViewById(R.id.ad_shimmer);
        toolsRecycler = findViewById(R.id.layout_tools);
        toolsCollageRecycler = findViewById(R.id.recycler_view_tools_collage);
        pieceToolsRecycler = findViewById(R.id.recycler_view_piece_tools);
        changeLayoutPanel = findViewById(R.id.layout_change_layout);
        collageRecycler = findViewById(R.id.recycler_view_collage);
        ratioRecycler = findViewById(R.id.recycler_view_ratio);
        // The tab fields are set to the list views themselves rather than to separate containers.
        collageTab = collageRecycler;
        borderTab = findViewById(R.id.layout_border_tab);
        ratioTab = ratioRecycler;
        borderSeekBar = findViewById(R.id.seekbar_border);
        cornerSeekBar = findViewById(R.id.seekbar_corner);
        borderPanel = findViewById(R.id.layout_border);
        backgroundPanel = findViewById(R.id.layout_background);
        colorRecycler = findViewById(R.id.recycler_view_color);
        gradientRecycler = findViewById(R.id.recycler_view_gradient);
        blurRecycler = findViewById(R.id.recycler_view_blur);
        colorTab = colorRecycler;
        colorTabText = findViewById(R.id.text_view_color_tab);
        gradientTabText = findViewById(R.id.text_view_gradient_tab);
        blurTabText = findViewById(R.id.text_view_blur_tab);
        colorIndicator = findViewById(R.id.view_color_indicator);
        gradientIndicator = findViewById(R.id.view_gradient_indicator);
        blurIndicator = findViewById(R.id.view_blur_indicator);
        filterPanel = findViewById(R.id.layout_filter);
        stickerPanel = findViewById(R.id.layout_sticker);
        addStickerButton = findViewById(R.id.text_view_add_sticker);
        stickerEditPanel = findViewById(R.id.layout_sticker_edit);
        stickerAlphaSeekBar = findViewById(R.id.seekbar_sticker_alpha);
        stickerListWrapper = findViewById(R.id.layout_sticker_list);
        stickerRecycler = findViewById(R.id.recycler_view_sticker);
        confirmTextPanel = findViewById(R.id.layout_confirm_text);
        confirmSaveTextPanel = findViewById(R.id.layout_confirm_save_text);
        addTextButton = findViewById(R.id.text_view_add_text);

        // Each listener class switches on its mode number. The ten close and save buttons of the
        // panels all share CollageOptionClickListener mode 0.
        findViewById(R.id.text_view_back).setOnClickListener(new CollageMenuClickListener2(this, 0));
        findViewById(R.id.text_view_save).setOnClickListener(new CollageOptionClickListener(this, 1));
        int[] panelButtons = {R.id.imageViewCloseFilter, R.id.imageViewCloseLayer, R.id.imageViewCloseText,
                R.id.imageViewClosebackground, R.id.image_view_close_sticker, R.id.imageViewSaveFilter,
                R.id.imageViewSaveLayer, R.id.imageViewSaveText, R.id.image_view_save_sticker, R.id.imageViewSavebackground};
        for (int id : panelButtons) {
            findViewById(id).setOnClickListener(new CollageOptionClickListener(this, 0));
        }
        findViewById(R.id.text_view_layout_tab).setOnClickListener(new CollageMenuClickListener(this, 1));
        findViewById(R.id.text_view_border_tab).setOnClickListener(new CollageOptionClickListener(this, 2));
        findViewById(R.id.text_view_ratio_tab).setOnClickListener(new CollageMenuClickListener2(this, 2));
        colorTabText.setOnClickListener(new CollageMenuClickListener(this, 2));
        gradientTabText.setOnClickListener(new CollageOptionClickListener(this, 3));
        blurTabText.setOnClickListener(new CollageMenuClickListener2(this, 3));
        addTextButton.setOnClickListener(new CollageMenuClickListener(this, 0));
        addStickerButton.setOnClickListener(new CollageMenuClickListener2(this, 1));

        // The collage: the first layout for the number of photos, filled once they are loaded.
        layouts = LayoutFactory.layoutsFor(resultPaths.size());
        // A new layout is built from the first offer's Info, so padding and radius changes on the
        // view leave layouts.get(0), which the layout list keeps showing, untouched.
        collageView.setQueShotLayout(LayoutFactory.create(layouts.get(0).getInfo()));
        // Kept as the restore point that back re-applies when the layout panel is closed.
        queShotLayout = collageView.getQueShotLayout();
        // The piece tools show only while a piece is selected. INVISIBLE rather than GONE keeps
        // their space, so the picture area does not jump.
        collageView.onPieceSelectedListener = grid -> pieceToolsRecycler.setVisibility(grid != null ? View.VISIBLE : View.INVISIBLE);
        // Posting defers the work until after onCreate returns. Runnables posted to the same view
        // run in posting order, so mode 1 runs before mode 0.
        collageView.post(new CollageLoadRunnable(this, 1));
        // The tools, dimmed while the screen starts, turn opaque once the loads are under way.
        collageView.post(new CollageLoadRunnable(this, 0));

        List<ToolsAdapter.ToolItem> tools = new ArrayList<>();
        tools.add(new ToolsAdapter.ToolItem(getString(R.string.collage_layout), 0, 35));
        tools.add(new ToolsAdapter.ToolItem(getString(R.string.collage_border), 0, 36));
        tools.add(new ToolsAdapter.ToolItem(getString(R.string.collage_ratio), 0, 28));
        tools.add(new ToolsAdapter.ToolItem(getString(R.string.collage_text), 0, 16));
        tools.add(new ToolsAdapter.ToolItem(getString(R.string.collage_sticker), 0, 17));
        tools.add(new ToolsAdapter.ToolItem(getString(R.string.collage_background), 0, 34));
        // toolsCollageRecycler is declared as a View, so the cast is needed to reach the
        // RecyclerView helper.
        horizontal((RecyclerView) toolsCollageRecycler).setAdapter(new ToolsAdapter(this, tools));
        horizontal(pieceToolsRecycler).setAdapter(new ToolAdapter(this));

        CollageAdapter collageAdapter = new CollageAdapter();
        collageAdapter.layouts = layouts;
        // This is the same list object the view holds, not a copy, so the layout thumbnails see
        // photos as they are added to it.
        collageAdapter.bitmaps = collageView.pieceBitmaps;
        collageAdapter.listener = this;
        horizontal(collageRecycler).setAdapter(collageAdapter);
        RatioAdapter ratioAdapter = new RatioAdapter();
        ratioAdapter.listener = this;
        horizontal(ratioRecycler).setAdapter(ratioAdapter);
        // true sets the gap between pieces and false sets the corner radius; see
        // BorderSeekListener.
        borderSeekBar.setOnSeekBarChangeListener(new BorderSeekListener(true));
        cornerSeekBar.setOnSeekBarChangeListener(new BorderSeekListener(false));

        List<BackgroundAdapter.BackgroundOption> colors = new ArrayList<>();
        List<BackgroundAdapter.BackgroundOption> gradients = new ArrayList<>();
        // A TypedArray has to be recycled after use, which happens once the loop is done.
        TypedArray colorValues = getResources().obtainTypedArray(R.array.collage_colors);
        for (int i = 0; i < colorValues.length(); i++) {
            BackgroundAdapter.BackgroundOption option = new BackgroundAdapter.BackgroundOption();
            option.useColor = true;
            // An entry that is not a colour falls back to white.
            option.color = colorValues.getColor(i, Color.WHITE);
            colors.add(option);
        }
        colorValues.recycle();
        TypedArray gradientValues = getResources().obtainTypedArray(R.array.collage_gradients);
        // Entries are read in pairs as top and bottom colours, and an odd trailing entry is
        // skipped. For example, 7 entries give i = 0, 2, 4, that is 3 gradients, and entry 6 is
        // never read.
        for (int i = 0; i + 1 < gradientValues.length(); i += 2) {
            BackgroundAdapter.BackgroundOption option = new BackgroundAdapter.BackgroundOption();
            option.drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{gradientValues.getColor(i, Color.WHITE), gradientValues.getColor(i + 1, Color.WHITE)});
            gradients.add(option);
        }
        gradientValues.recycle();
        horizontal(colorRecycler).setAdapter(new BackgroundAdapter(this, colors));
        horizontal(gradientRecycler).setAdapter(new BackgroundAdapter(this, gradients));
        horizontal(blurRecycler);

        // Stickers: tapping one puts a copy in the middle of the collage.
        List<BackgroundAdapter.BackgroundOption> stickers = new ArrayList<>();
        for (int res : new int[]{R.drawable.icon_crown, R.drawable.icon_ghost, R.drawable.icon_cat, R.drawable.icon_anime}) {
            BackgroundAdapter.BackgroundOption option = new BackgroundAdapter.BackgroundOption();
            option.drawable = ContextCompat.getDrawable(this, res);
            stickers.add(option);
        }
        horizontal(stickerRecycler).setAdapter(new BackgroundAdapter(option -> {
            // Each sticker gets a fresh, mutated drawable, so changing its alpha later does not
            // change the list icon or other copies of the same sticker.
            collageView.addSticker(option.drawable.getConstantState().newDrawable().mutate());
            stickerEditPanel.setVisibility(View.VISIBLE);
            stickerAlphaSeekBar.setVisibility(View.VISIBLE);
            // The alpha bar restarts at 255, which is fully opaque, for the newly added sticker.
            stickerAlphaSeekBar.setProgress(255);
        }, stickers));
        stickerAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no sticker selected, moving the bar changes nothing.
                if (collageView.handlingSticker != null) {
                    collageView.handlingSticker.setAlpha(progress);
                    collageView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Returns the same recycler, so setAdapter can be chained on the result.
     */
    private RecyclerView horizontal(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    /** The border seek bar sets the gap between the pieces, the corner one their corner radius. */
    private final class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final boolean border;

        BorderSeekListener(boolean border) {
            this.border = border;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The seek bar value is read as dp and turned into pixels. For example, progress 10 at
            // density 2.75 gives 27.5 px.
            float px = progress * getResources().getDisplayMetrics().density;
            if (border) {
                collageView.setCollagePadding(px);
            } else {
                collageView.setCollageRadian(px);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    public void onRatioSelected(AspectRatio ratio) {
        applyAspectRatio(ratio);
    }

    /** A colour, a gradient, or a photo of the collage blurred (BackgroundBlurTask). */
    @Override
    public void onBackgroundSelected(BackgroundAdapter.BackgroundOption option) {
        // Background mode 0 is a plain colour, 1 is a drawable, and 2 is a blurred photo that
        // BackgroundBlurTask builds off the main thread. The mode is set before the content.
        if (option.useColor) {
            collageView.setBackgroundResourceMode(0);
            collageView.setBackgroundColor(option.color);
        } else if (option.isSolid) {
            collageView.setBackgroundResourceMode(2);
            new app.listeners.BackgroundBlurTask(this, option).execute(new Void[0]);
        } else {
            collageView.setBackgroundResourceMode(1);
            // A new drawable from the constant state keeps the list item's drawable out of the
            // view's background, so the two do not fight over bounds.
            collageView.setBackground(option.drawable.getConstantState().newDrawable());
        }
    }

    /**
     * An open panel closes and what it changed goes back to the state saved when it opened; with
     * no panel open, the discard dialog asks before leaving.
     */
    @Override
    public void onBackPressed() {
        // With no panel open, back only asks about discarding; returning here leaves all panel
        // state as it is.
        if (currentMode == 0 || currentMode == 1) {
            showDiscardDialog();
            return;
        }
        // Only the layout panel's changes are rolled back here: the layout, gap, corners and ratio
        // all return to their saved values.
        if (changeLayoutPanel.getVisibility() == View.VISIBLE) {
            collageView.updateLayout(queShotLayout);
            collageView.setCollagePadding(savedPadding);
            collageView.setCollageRadian(savedRadian);
            applyAspectRatio(currentRatio);
        }
        if (backgroundPanel.getVisibility() == View.VISIBLE) {
            if (backgroundOption.useColor) {
                collageView.setBackgroundResourceMode(0);
                collageView.setBackgroundColor(backgroundOption.color);
            } else if (backgroundOption.drawable != null) {
                // A saved drawable is restored in the mode it was chosen in: 2 when isSolid is
                // set, 1 otherwise.
                collageView.setBackgroundResourceMode(backgroundOption.isSolid ? 2 : 1);
                collageView.setBackground(backgroundOption.drawable);
            }
        }
        // Every panel is hidden whichever one was open, including the add-text button.
        for (View panel : new View[]{changeLayoutPanel, backgroundPanel, borderPanel, filterPanel, stickerPanel,
                stickerEditPanel, stickerListWrapper, confirmTextPanel, confirmSaveTextPanel, addTextButton}) {
            panel.setVisibility(View.GONE);
        }
        // The sticker handle is dropped and the collage takes selection and touches again, then
        // the tools and save controls come back. Setting the mode to 0 makes the next back open
        // the discard dialog.
        collageView.setHandlingSticker(null);
        collageView.setSelectionEnabled(true);
        collageView.setTouchEnable(true);
        toolsCollageRecycler.setVisibility(View.VISIBLE);
        showSaveControls();
        currentMode = 0;
    }

    /** Cancel, discard (leave) or save (PrivacyDialogClickListener / ConfirmDialogClickListener case 0). */
    public void showDiscardDialog() {
        // A full-screen dialog on a transparent window. Because it is not cancelable, only its own
        // views close it, and tapping the dimmed background also dismisses it through
        // DialogDismissListener.
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_discard);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.relativeBackgroundDialog).setOnClickListener(new DialogDismissListener(dialog, 0));
        dialog.findViewById(R.id.btncancel).setOnClickListener(new DialogCloseListener(dialog, 0));
        dialog.findViewById(R.id.btndiscard).setOnClickListener(new PrivacyDialogClickListener(this, dialog, 0));
        dialog.findViewById(R.id.btnsave).setOnClickListener(new ConfirmDialogClickListener(this, dialog, 0));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if still this screen, since a newer collage screen may already have
        // replaced the reference before this one is destroyed.
        if (currentInstance == this) {
            currentInstance = null;
        }
        if (instance == this) {
            instance = null;
        }
    }

    // ---- panels and tabs

    public void hideSaveControls() {
        saveControls.setVisibility(View.GONE);
    }

    public void showSaveControls() {
        saveControls.setVisibility(View.VISIBLE);
    }

    /** The picture area ends above the open bottom panel. */
    public void constrainToBottomGuideline() {
        collageView.requestLayout();
    }

    /** The picture area ends above the tools again. */
    public void constrainToToolsGuideline() {
        collageView.requestLayout();
    }

    /**
     * Exactly one of the three tab views ends up visible: the one passed in.
     */
    private void showTab(View tab) {
        collageTab.setVisibility(tab == collageTab ? View.VISIBLE : View.GONE);
        borderTab.setVisibility(tab == borderTab ? View.VISIBLE : View.GONE);
        ratioTab.setVisibility(tab == ratioTab ? View.VISIBLE : View.GONE);
    }

    public void showCollageTab() {
        showTab(collageTab);
    }

    public void showBorderTab() {
        showTab(borderTab);
    }

    public void showRatioTab() {
        showTab(ratioTab);
    }

    /**
     * Highlights the colour tab and greys the other two. The indicators use INVISIBLE so the tab
     * row keeps its spacing.
     */
    public void showColorTab() {
        colorTab.setVisibility(View.VISIBLE);
        gradientRecycler.setVisibility(View.GONE);
        blurRecycler.setVisibility(View.GONE);
        colorTabText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        gradientTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        blurTabText.setTextColor(ContextCompat.getColor(this, R.color.grayText));
        colorIndicator.setVisibility(View.VISIBLE);
        gradientIndicator.setVisibility(View.INVISIBLE);
        blurIndicator.setVisibility(View.INVISIBLE);
    }

    public void applyAspectRatio(AspectRatio ratio) {
        collageView.setAspectRatio(ratio);
    }

    // ---- results

    /** The crop dialog's result replaces the selected piece's image. */
    @Override
    public void onCropped(Bitmap croppedBitmap) {
        // This is the selected piece. With none selected, or a null crop result, the crop is
        // dropped.
        QueShotGrid grid = collageView.getQueShotGrid();
        if (grid != null && croppedBitmap != null) {
            grid.setDrawable(new BitmapDrawable(getResources(), croppedBitmap));
            collageView.invalidate();
        }
    }

    /**
     * Draws the collage (without selection marks) into a bitmap, writes it to the photo folder as
     * JPEG and opens the share screen with its path.
     */
    public void saveCollage() {
        // The selection and sticker handle are cleared first so their marks are not drawn into the
        // saved picture.
        collageView.handlingGrid = null;
        collageView.setHandlingSticker(null);
        // The bitmap matches the view's size, so the view must already be laid out; a zero width
        // or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
        collageView.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(AppConstants.photoDir);
        // The result of mkdirs is not checked. If the folder is missing, opening the stream throws
        // and the catch below handles it.
        dir.mkdirs();
        // The millisecond timestamp keeps each save's name distinct.
        File file = new File(dir, "Collage_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            savedPath = file.getAbsolutePath();
            // Runs only after compress has written the file, so the media scan sees the finished
            // JPEG.
            app.editor.BitmapUtil.notifyFileSaved(this, savedPath);
        } catch (Exception e) {
            // Clearing the path stops the share screen from opening with an older or missing file.
            savedPath = null;
            Log.e("CollageActivity", "Could not save the collage", e);
            Toast.makeText(this, "Could not save the collage", Toast.LENGTH_SHORT).show();
        }
        if (savedPath != null) {
            Intent intent = new Intent(this, PhotoShareActivity.class);
            intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", savedPath);
            startActivity(intent);
        }
    }

    // ---- background tasks

    /** Opens the sticker panel over the collage. */
    public class GridLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // No work is done off the main thread; the task exists only to run onPostExecute on
            // it.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            stickerPanel.setVisibility(View.VISIBLE);
            addStickerButton.setVisibility(View.VISIBLE);
            // The collage ignores touches while the sticker panel is open, until CollageTask or
            // back turns them on again.
            collageView.setTouchEnable(false);
        }
    }

    /** Loads a photo (the picker's path) within imageSize and puts it in the selected piece. */
    public class LoadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... paths) {
            try {
                // The whole file is read once so it can be decoded twice, first for its size and
                // then for its pixels.
                byte[] bytes = java.nio.file.Files.readAllBytes(new File(paths[0]).toPath());
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // The sample size doubles while the next halving would still leave the longer side
                // at or above imageSize. For example, a 4000 px side with imageSize 1080 gives
                // 4000/2 = 2000, so the size goes to 2; then 4000/4 = 1000, which is below 1080,
                // so it stops at 2. If the bounds decode fails, the sides are -1 and the loop does
                // not run.
                while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= imageSize) {
                    options.inSampleSize *= 2;
                }
                // This can return null for data that is not an image, just as a read failure does
                // below; onPostExecute ignores null.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } catch (java.io.IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The photo goes to whichever piece is selected when loading finishes, not when it
            // started.
            QueShotGrid grid = collageView.getQueShotGrid();
            if (grid != null && bitmap != null) {
                grid.setDrawable(new BitmapDrawable(getResources(), bitmap));
                collageView.invalidate();
            }
        }
    }

    /** Leaves piece editing: the selection goes and the collage takes touches again. */
    public class CollageTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Piece selection and touch handling come back on, and the redraw removes what the
            // editing left on screen.
            collageView.setSelectionEnabled(true);
            collageView.setTouchEnable(true);
            collageView.invalidate();
        }
    }
}
