package com.jalsanex.photo.editor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.FrameCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adjust.AdjustListener;
import ads.AdManager;
import app.adapters.AdjustmentListAdapter;
import app.adapters.BrushAdapter;
import app.adapters.EditorAdapter;
import app.adapters.StickerAdapter;
import app.adapters.ToolAdapter;
import app.adapters.BrushToolAdapter;
import app.drawing.BrushController;
import app.editor.ActivityHelper;
import app.editor.AppConstants;
import app.editor.AppConstants2;
import app.prefs.PrefsHelper;
import json.GsonParser;
import app.listeners.ActionClickListener;
import app.listeners.BaseFullScreenActivity;
import app.listeners.EditorFilterDegreeListener;
import app.listeners.BrushSizeSeekListener;
import app.listeners.EditorOffsetSeekListener;
import app.listeners.EditorProgressSeekListener;
import app.listeners.MagicOpacitySeekListener;
import app.listeners.EditorPanelListener;
import app.listeners.EditorSizeSeekListener;
import app.listeners.OpacitySeekListener;
import app.listeners.PaintListener;
import app.listeners.FilterListener;
import app.listeners.IntensitySeekListener;
import app.adapters.FilterAdapter;
import app.adapters.StickerListAdapter;
import app.listeners.StickerOpacityListener;
import v4.Sticker;
import app.models.FilterItem;
import app.adapters.PaintAdapter;
import app.listeners.ConfirmDialogClickListener;
import app.listeners.DialogCloseListener;
import app.listeners.DialogDismissListener;
import app.listeners.EditorActionListener;
import app.listeners.EditorToolbarListener;
import app.listeners.NoOpClickListener;
import app.listeners.PrivacyDialogClickListener;
import app.ui.CropFragment;
import app.ui.FontController;
import app.ui.HslFragment;
import app.ui.RatioDialogFragment;
import app.ui.BorderDialogFragment;
import app.events.BrushListener;
import app.ui.MirrorFragment;
import app.ui.SplashSquareFragment;
import imaging.ImageProcessor;
import com.jalsanex.photo.editor.editor.CustomView;
import com.jalsanex.photo.editor.utils.DegreeSeekBar;
import imaging.BitmapUtils;

/**
 * The general photo editor (J22). It opens the photo PhotoPickerActivity hands it (the
 * SELECTED_PHOTOS path, or the bitmap an effect screen left in BitmapUtils.pendingBitmap); its
 * click handlers show and hide the panels below, change the picture on {@link #customView}, and
 * save it to the photo folder, then the share screen opens.
 */
public class EditorActivity extends BaseFullScreenActivity implements AdjustListener, ToolAdapter.ToolListener, PaintListener,
        FilterListener, StickerListAdapter.StickerListener, RatioDialogFragment.RatioSaveListener,
        BorderDialogFragment.FrameHost, SplashSquareFragment.SplashHost, BrushListener,
        BrushToolAdapter.ToolSelectListener, EditorAdapter.EditorListener, StickerAdapter.StickerListener,
        CropFragment.CropCallback, HslFragment.HslListener {

    public static ConstraintLayout rootLayout;
    public static ConstraintLayout mainLayout;
    public static View textControls;

    public CustomView customView;
    /** The same image view under the names the menu handlers use. */
    public CustomView editorView;
    public CustomView stickerView;
    public BrushController brushController;
    public BrushController stickerController;
    public FontController fontController;
    public AdjustmentListAdapter adjustmentAdapter;
    public RecyclerView adjustList;
    public DegreeSeekBar adjustSeekBar;
    public DegreeSeekBar degreeBar;

    public View effectPanel, overlayPanel, framePanel, filmPanel, filterPanel, textPanel, toolsPanel, stickerPanel,
            stickerList, stickerCategoryList, adjustPanel, adjustSlider, sliderPanel, bottomPanel, contentArea,
            loadingView, progressView;

    /** The draw tool's three panels (brush, opacity, eraser) and the tabs of the tool pages. */
    public CustomView drawingView;
    public View firstBrushLayout, firstBrushSizeView, firstEraserControls, firstEraserHint, firstEraserLayout,
            firstOpacityLayout, secondBrushLayout, secondBrushSizeView, secondEraserControls, secondEraserHint,
            secondEraserLayout, thirdBrushLayout, thirdBrushSizeView, thirdEraserControls, thirdEraserHint,
            thirdEraserLayout, thirdOpacityLayout, subMenuLayout, mainMenuLayout, mainHeader;
    public ImageView firstBrushIcon, firstEraserIcon, firstOpacityIcon, secondBrushIcon, secondEraserIcon,
            thirdBrushIcon, thirdEraserIcon, thirdOpacityIcon;
    public SeekBar firstEraserSeekBar, firstOpacitySeekBar, secondEraserSeekBar, thirdEraserSeekBar,
            thirdOpacitySeekBar;
    public TextView firstPanelTitle, secondPanelTitle, thirdPanelTitle;
    public View tabPaneOne, tabPaneTwo, tabPaneThree, tabPaneFour, tabPaneFive, tabPaneSix, tabIndicatorOne,
            tabIndicatorTwo, tabIndicatorThree, tabIndicatorFour, tabIndicatorFive, tabIndicatorSix;
    public TextView tabLabelOne, tabLabelTwo, tabLabelThree, tabLabelFour, tabLabelFive, tabLabelSix;

    public CustomView brushDrawingView;
    /** The picture view under the name the filter list uses for it. */
    public CustomView photoEditorView;
    public SeekBar filterIntensitySeekBar;
    public int currentModule;
    public TextView brushSizeText, opacityText, sizeValueText;
    /** The magic brush's size, spacing and opacity labels. */
    public TextView progressValueText, offsetValueText, opacityValueText;
    public View drawControls, brushControls, paletteControls, drawHeader, drawToolsLayout, mainToolsLayout;

    public int selectedTool;
    public int selectedAction;
    public int currentMode;
    public String savedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        rootLayout = findViewById(R.id.editor_root);
        mainLayout = rootLayout;
        customView = findViewById(R.id.editor_custom_view);
        editorView = customView;
        stickerView = customView;
        drawingView = customView;
        mainHeader = findViewById(R.id.editor_header);
        contentArea = findViewById(R.id.editor_content_area);
        loadingView = findViewById(R.id.editor_loading);
        progressView = findViewById(R.id.editor_progress);
        adjustPanel = findViewById(R.id.editor_adjust_panel);
        sliderPanel = findViewById(R.id.editor_slider_panel);
        adjustSlider = sliderPanel;
        adjustSeekBar = findViewById(R.id.editor_degree_bar);
        degreeBar = adjustSeekBar;
        adjustList = findViewById(R.id.editor_adjust_list);
        adjustList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterPanel = findViewById(R.id.editor_filter_panel);
        effectPanel = findViewById(R.id.editor_effect_panel);
        overlayPanel = findViewById(R.id.editor_overlay_panel);
        framePanel = findViewById(R.id.editor_frame_panel);
        filmPanel = findViewById(R.id.editor_film_panel);
        textPanel = findViewById(R.id.editor_text_panel);
        textControls = findViewById(R.id.editor_text_controls);
        stickerPanel = findViewById(R.id.editor_sticker_panel);
        stickerList = findViewById(R.id.editor_sticker_list);
        stickerCategoryList = findViewById(R.id.editor_sticker_category_list);
        bottomPanel = findViewById(R.id.editor_bottom_panel);
        toolsPanel = findViewById(R.id.editor_tools_panel);
        brushController = new BrushController(this);
        stickerController = brushController;
        brushController.brushSettings = customView.brushSettings;
        brushDrawingView = customView;
        photoEditorView = customView;
        customView.filterLayer = brushController.filterView;
        // the adjust preview lies over the picture while the adjust panel is open
        brushController.filterView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        brushController.filterView.setVisibility(View.GONE);
        ((ViewGroup) contentArea).addView(brushController.filterView, 1);

        adjustSeekBar.setScrollingListener(new EditorFilterDegreeListener(this));

        // The tool bar: each tool goes to ActionClickListener's editor branch (case 2).
        ToolAdapter tools = new ToolAdapter(this);
        tools.tools.clear();
        tools.tools.add(tools.new ToolItem("Adjust", R.drawable.ic_brightness, 27));
        tools.tools.add(tools.new ToolItem("Filter", R.drawable.ic_colored, 5));
        tools.tools.add(tools.new ToolItem("HSL", R.drawable.ic_hue, 6));
        tools.tools.add(tools.new ToolItem("Crop", R.drawable.ic_crop, 20));
        tools.tools.add(tools.new ToolItem("Text", R.drawable.ph_text_regular, 16));
        tools.tools.add(tools.new ToolItem("Sticker", R.drawable.ph_sticker, 21));
        tools.tools.add(tools.new ToolItem("Blur", R.drawable.pc_btn_blur_background, 44));
        tools.tools.add(tools.new ToolItem("Effects", R.drawable.ic_vignette, 17));
        tools.tools.add(tools.new ToolItem("Overlay", R.drawable.ic_mosaic, 28));
        tools.tools.add(tools.new ToolItem("Frame", R.drawable.ph_tool_editor, 29));
        setUpToolBar((RecyclerView) toolsPanel, tools);
        // The effect, overlay and frame panels: tabs that switch between them, the server's images, apply and cancel.
        for (View panel : new View[]{effectPanel, overlayPanel, framePanel}) {
            ToolAdapter tabs = new ToolAdapter(this);
            tabs.tools.clear();
            tabs.tools.add(tabs.new ToolItem("Effects", R.drawable.ic_vignette, 26));
            tabs.tools.add(tabs.new ToolItem("Overlay", R.drawable.ic_mosaic, 22));
            tabs.tools.add(tabs.new ToolItem("Frame", R.drawable.ph_tool_editor, 24));
            setUpToolBar(panel.findViewById(R.id.editor_layer_tabs), tabs);
            ((RecyclerView) panel.findViewById(R.id.editor_layer_list)).setLayoutManager(
                    new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        // The effect screens of the menu (MenuClickListener's editor branch, case 0).
        List<EditorAdapter.EditorItem> menu = new ArrayList<>();
        menu.add(new EditorAdapter.EditorItem("Splash", R.drawable.ph_tool_splash, 31));
        RecyclerView menuList = findViewById(R.id.editor_menu);
        menuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        menu.add(new EditorAdapter.EditorItem("Draw", R.drawable.ic_paint, 3));
        menu.add(new EditorAdapter.EditorItem("Ratio", R.drawable.ph_fit, 39));
        menu.add(new EditorAdapter.EditorItem("Border", R.drawable.ph_feature, 40));
        menu.add(new EditorAdapter.EditorItem("Mirror", R.drawable.ph_fit, 41));
        menu.add(new EditorAdapter.EditorItem("Splash Sq", R.drawable.ph_tool_splash, 42));

        // The draw tool's panel: brush size and colour, opacity, eraser.
        drawToolsLayout = findViewById(R.id.editor_draw_tools);
        mainToolsLayout = bottomPanel;
        drawHeader = findViewById(R.id.editor_draw_header);
        drawControls = findViewById(R.id.editor_draw_controls);
        firstPanelTitle = findViewById(R.id.editor_draw_title);
        firstBrushLayout = findViewById(R.id.editor_brush_layout);
        firstBrushSizeView = findViewById(R.id.editor_brush_size);
        brushControls = firstBrushSizeView;
        SeekBar brushSizeBar = findViewById(R.id.editor_brush_size_bar);
        brushSizeText = findViewById(R.id.editor_brush_size_text);
        brushSizeBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        paletteControls = findViewById(R.id.editor_palette);
        RecyclerView palette = (RecyclerView) paletteControls;
        palette.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        palette.setAdapter(new PaintAdapter(this));
        // the magic brushes: strokes lay the chosen brush's stamps
        RecyclerView magicList = findViewById(R.id.editor_magic_list);
        magicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicList.setAdapter(new BrushAdapter(this, this));
        progressValueText = findViewById(R.id.editor_magic_size_text);
        offsetValueText = findViewById(R.id.editor_magic_offset_text);
        opacityValueText = findViewById(R.id.editor_magic_opacity_text);
        ((SeekBar) findViewById(R.id.editor_magic_size_bar)).setOnSeekBarChangeListener(new EditorProgressSeekListener(this));
        ((SeekBar) findViewById(R.id.editor_magic_offset_bar)).setOnSeekBarChangeListener(new EditorOffsetSeekListener(this));
        ((SeekBar) findViewById(R.id.editor_magic_opacity_bar)).setOnSeekBarChangeListener(new MagicOpacitySeekListener(this));
        firstOpacityLayout = findViewById(R.id.editor_opacity_layout);
        firstOpacitySeekBar = findViewById(R.id.editor_opacity_bar);
        opacityText = findViewById(R.id.editor_opacity_text);
        firstOpacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        firstEraserLayout = findViewById(R.id.editor_eraser_layout);
        firstEraserHint = findViewById(R.id.editor_eraser_hint);
        firstEraserControls = findViewById(R.id.editor_eraser_controls);
        firstEraserSeekBar = findViewById(R.id.editor_eraser_bar);
        sizeValueText = findViewById(R.id.editor_eraser_size_text);
        firstEraserSeekBar.setOnSeekBarChangeListener(new EditorSizeSeekListener(this));
        firstBrushIcon = findViewById(R.id.editor_tab_brush);
        firstOpacityIcon = findViewById(R.id.editor_tab_opacity);
        firstEraserIcon = findViewById(R.id.editor_tab_eraser);
        firstBrushIcon.setOnClickListener(v -> showBrush());
        firstOpacityIcon.setOnClickListener(new EditorToolbarListener(this, 1));
        firstEraserIcon.setOnClickListener(new EditorPanelListener(this, 0));
        findViewById(R.id.editor_draw_done).setOnClickListener(new EditorPanelListener(this, 2));
        findViewById(R.id.editor_draw_cancel).setOnClickListener(new EditorActionListener(this, 1));

        menuList.setAdapter(new EditorAdapter(this, menu));

        findViewById(R.id.editor_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.editor_undo).setOnClickListener(new EditorActionListener(this, 3));
        findViewById(R.id.editor_redo).setOnClickListener(new EditorToolbarListener(this, 4));
        findViewById(R.id.editor_save).setOnClickListener(new EditorToolbarListener(this, 0));
        filterIntensitySeekBar = findViewById(R.id.editor_filter_intensity);
        filterIntensitySeekBar.setOnSeekBarChangeListener(new IntensitySeekListener(this));
        ((RecyclerView) findViewById(R.id.editor_filter_list)).setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // the sticker images shipped with the app
        List<String> stickerPaths = new ArrayList<>();
        try {
            for (String name : getAssets().list("stickers")) {
                stickerPaths.add("file:///android_asset/stickers/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView stickerRecycler = (RecyclerView) stickerList;
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setAdapter(new StickerListAdapter(this, stickerPaths, this));
        ((SeekBar) findViewById(R.id.editor_sticker_opacity)).setOnSeekBarChangeListener(new StickerOpacityListener(this));
        for (View panel : new View[]{adjustPanel, textPanel, filterPanel, stickerPanel, effectPanel, overlayPanel, framePanel}) {
            panel.findViewById(R.id.editor_panel_apply).setOnClickListener(new EditorActionListener(this, 0));
            panel.findViewById(R.id.editor_panel_cancel).setOnClickListener(new EditorActionListener(this, 1));
        }

        // The photo picked in PhotoPickerActivity, or the bitmap an effect screen left for the editor.
        String path = getIntent().getStringExtra("SELECTED_PHOTOS");
        Bitmap photo = path != null ? PhotoPickerActivity.loadBitmap(path) : BitmapUtils.pendingBitmap;
        if (photo == null) {
            Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        customView.setImageSource(photo);
    }

    /** A bar of tools: each item goes to ActionClickListener's editor branch (case 2). */
    public void setUpToolBar(RecyclerView toolList, ToolAdapter tools) {
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new ActionClickListener(toolList.getChildViewHolder(view), 2));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        toolList.setAdapter(tools);
    }

    /** Back asks before the edits are discarded: cancel, discard (close) or save. */
    @Override
    public void onBackPressed() {
        if (isFinishing()) {
            return;
        }
        // back first closes the open tool
        if (currentMode != 0) {
            handleSecondaryAction();
            return;
        }
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_discard);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.relativeBackgroundDialog).setOnClickListener(new DialogDismissListener(dialog, 1));
        dialog.findViewById(R.id.linearDialog).setOnClickListener(NoOpClickListener.NO_OP_EDITOR);
        ((Button) dialog.findViewById(R.id.btncancel)).setOnClickListener(new DialogCloseListener(dialog, 1));
        ((Button) dialog.findViewById(R.id.btndiscard)).setOnClickListener(new PrivacyDialogClickListener(this, dialog, 1));
        ((Button) dialog.findViewById(R.id.btnsave)).setOnClickListener(new ConfirmDialogClickListener(this, dialog, 1));
        dialog.show();
    }

    /** An effect screen (blur, colour splash) answered: its picture replaces the photo. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900 && resultCode == RESULT_OK && data != null && "done".equals(data.getStringExtra("MESSAGE"))) {
            applyEditedBitmap(BitmapUtils.pendingBitmap);
        }
        resetViews();
    }

    /** The save button's interstitial is over (or none was shown): the picture is saved. */
    public void continueAfterAd() {
        new ExportTask().execute();
    }

    public final class AdCallback implements AdManager.AdCallback {
        @Override
        public void onContinue() {
            continueAfterAd();
        }
    }

    /** Apply on a tool panel: the adjusted preview becomes the picture. */
    public void handlePrimaryAction() {
        if (currentMode == 1 && brushController.filterView.source != null) {
            // the filtered preview over the picture, as strongly as the intensity shows it
            Bitmap source = brushController.filterView.source;
            Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(Math.round(customView.filterIntensity * 255));
            new Canvas(result).drawBitmap(brushController.filterView.getResultBitmap(), 0f, 0f, paint);
            customView.setImageSource(result);
        } else {
            // strokes and stickers (texts) become part of the picture
            Bitmap edited = customView.getCurrentBitmap();
            customView.getStickers().clear();
            customView.setImageSource(edited);
        }
        handleSecondaryAction();
    }

    /** The draw panel's done button: the strokes become part of the picture. */
    public void handleToolAction() {
        handlePrimaryAction();
    }

    /** The draw panel's brush tab: strokes paint in the brush colour at the brush size. */
    public void showBrush() {
        drawingView.setBrushMode(1);
        drawingView.setDrawingEnabled(true);
        drawingView.setBrushSize(((SeekBar) findViewById(R.id.editor_brush_size_bar)).getProgress() + 5);
        firstBrushLayout.setVisibility(View.VISIBLE);
        firstBrushSizeView.setVisibility(View.VISIBLE);
        firstOpacityLayout.setVisibility(View.GONE);
        firstEraserLayout.setVisibility(View.GONE);
        firstPanelTitle.setText("Brush");
        firstBrushIcon.setImageResource(R.drawable.ic_brush);
        firstOpacityIcon.setImageResource(R.drawable.ic_opacity);
        firstEraserIcon.setImageResource(R.drawable.ic_eraser);
    }

    /** Cancel on a tool panel: what the tool did and did not apply goes, the tool bar comes back. */
    public void handleSecondaryAction() {
        brushController.filterView.setVisibility(View.GONE);
        currentMode = 0;
        customView.setDrawingEnabled(false);
        customView.setBrushMode(0);
        customView.getStickers().clear();
        if (customView.historyIndex >= 0) {
            customView.setImageSourceUndoRedo(customView.historyBitmaps.get(customView.historyIndex));
        }
        resetViews();
        toolsPanel.animate().cancel();
        toolsPanel.setTranslationY(0f);
        toolsPanel.setVisibility(View.VISIBLE);
    }

    // ---- panels

    public void viewSlideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0f).setDuration(200).start();
    }

    public void viewSlideDown(View view) {
        view.animate().translationY(view.getHeight()).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /** Hides the effect, overlay and frame panels. */
    public void closeOpenPanels() {
        effectPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        framePanel.setVisibility(View.GONE);
    }

    /** Hides every tool panel (menu actions start from a clean screen). */
    public void clearPanels() {
        closeOpenPanels();
        filmPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        textPanel.setVisibility(View.GONE);
        adjustPanel.setVisibility(View.GONE);
    }

    public void resetViews() {
        clearPanels();
        drawToolsLayout.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        customView.setHandlingSticker(null);
    }

    public void clearToolSelection() {
        selectedTool = 0;
    }

    public void resetSelection() {
        selectedTool = 0;
        selectedAction = 0;
        customView.setHandlingSticker(null);
    }

    public void enterStickerMode() {
        currentMode = 3;
        customView.setDrawingEnabled(false);
    }

    public void enterAdjustMode() {
        currentMode = 1;
        customView.setFilterIntensity(1f);
        brushController.filterView.setImageSource(customView.getCurrentBitmap());
        brushController.filterView.setVisibility(View.VISIBLE);
    }

    public void prepareAdjust() {
        closeOpenPanels();
        enterAdjustMode();
    }

    public void prepareFrame() {
        closeOpenPanels();
        currentMode = 2;
    }

    public void prepareText() {
        closeOpenPanels();
        enterStickerMode();
    }

    public void setBottomEnabled(boolean enabled) {
        bottomPanel.setEnabled(enabled);
        bottomPanel.setAlpha(enabled ? 1f : 0.5f);
    }

    public void refreshLayout() {
        rootLayout.requestLayout();
        customView.invalidate();
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** A task ended: the progress view goes and the bottom bar is usable again. */
    public void finishTask() {
        progressView.setVisibility(View.GONE);
        setBottomEnabled(true);
    }

    // ---- results

    /** Puts an edited bitmap (crop, HSL, an effect screen) on the image. */
    public void applyEditedBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            customView.setImageSource(bitmap);
        }
    }

    /** A sticker of the sticker panel was picked: it goes on the picture, a third of the view wide. */
    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        int size = Math.max(1, customView.getWidth() / 3);
        sticker.setBounds(0, 0, size, size * bitmap.getHeight() / bitmap.getWidth());
        customView.addSticker(sticker);
        ((SeekBar) findViewById(R.id.editor_sticker_opacity)).setProgress(255);
    }

    /** The border dialog's picture (the photo on its colour or gradient). */
    public void onFrameSaved(Bitmap bitmap) {
        applyEditedBitmap(bitmap);
    }

    /** The ratio dialog's picture (the photo on its blurred background, at the chosen ratio). */
    public void applyRatioBitmap(Bitmap bitmap) {
        applyEditedBitmap(bitmap);
    }

    @Override
    public void onCropped(Bitmap croppedBitmap) {
        applyEditedBitmap(croppedBitmap);
    }

    @Override
    public void onHslApplied(Bitmap bitmap) {
        applyEditedBitmap(bitmap);
    }

    /** Saves the current picture through ExportTask, which writes the JPEG off the main thread. */
    public void saveImage() {
        new ExportTask().execute();
    }

    /** Runs the save once the interstitial is over (or none was shown). */
    public final class SaveAdCallback implements AdManager.AdCallback {
        @Override
        public void onContinue() {
            saveImage();
        }
    }

    // ---- background tasks: each shows the loading view while it runs

    public class EditorTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setLoading(false);
        }
    }

    /** Opens the filter panel: a thumbnail of the picture through each filter, the filter previewed over it. */
    public class LoadFiltersTask extends EditorTask {
        final Bitmap picture = customView.getCurrentBitmap();
        final List<Bitmap> thumbnails = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            Bitmap small = Bitmap.createScaledBitmap(picture, 96, Math.max(1, 96 * picture.getHeight() / picture.getWidth()), true);
            for (FilterItem.FilterEntry entry : FilterItem.FILTERS) {
                thumbnails.add(BrushController.FilterView.render(small, entry.filterName));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            enterAdjustMode();
            brushController.setFilterEffect("");
            ((RecyclerView) findViewById(R.id.editor_filter_list)).setAdapter(
                    new FilterAdapter(thumbnails, EditorActivity.this, FilterItem.FILTERS));
            viewSlideUp(filterPanel);
        }
    }

    /**
     * Fills the effect (film and scratch), overlay and frame panels with the content server's images, numbered as
     * the frame editor's panels list them; the frames are those of the categories the Home tab stored.
     */
    public class LayerTask extends EditorTask {
        final List<String> effectThumbs = new ArrayList<>(), effects = new ArrayList<>(), overlayThumbs = new ArrayList<>(),
                overlays = new ArrayList<>(), frameThumbs = new ArrayList<>(), frames = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            addImages(effectThumbs, effects, AppConstants2.filmOverlayThumbPathFormat, AppConstants2.filmOverlayPathFormat, null, AppConstants2.filmyCount);
            addImages(effectThumbs, effects, AppConstants2.scratchThumbPathFormat, AppConstants2.scratchPathFormat, null, AppConstants2.scratchCount);
            addImages(overlayThumbs, overlays, AppConstants2.overlayThumbPathFormat, AppConstants2.overlayPathFormat, null, AppConstants2.overlayCount);
            String categories = PrefsHelper.getString("FRAME_RESPONSE", "");
            if (!categories.isEmpty()) {
                for (FrameCategory category : new GsonParser().fromJson(categories, FrameCategory[].class)) {
                    addImages(frameThumbs, frames, AppConstants2.frameThumbPathFormat, AppConstants2.framePathFormat,
                            category.getFolder(), Integer.parseInt(category.getFrame_number()));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // a layer tool is open: back drops its preview, as Cancel does
            currentMode = 2;
            showLayers(effectPanel, effectThumbs, effects, false);
            showLayers(overlayPanel, overlayThumbs, overlays, false);
            showLayers(framePanel, frameThumbs, frames, true);
        }
    }

    /** The server's images 1..count of one kind (in a frame folder, or none), thumbnails and full size. */
    static void addImages(List<String> thumbs, List<String> images, String thumbFormat, String imageFormat, String folder, int count) {
        for (int n = 1; n <= count; n++) {
            Object[] args = folder == null ? new Object[]{n} : new Object[]{folder, n};
            thumbs.add(String.format(Locale.US, AppConstants2.domainUrl + thumbFormat, args));
            images.add(String.format(Locale.US, AppConstants2.domainUrl + imageFormat, args));
        }
    }

    /** A layer panel's list: a tapped image is loaded and previewed on the picture. */
    void showLayers(View panel, List<String> thumbs, List<String> images, boolean frame) {
        StickerListAdapter adapter = new StickerListAdapter(this, images, bitmap -> previewLayer(bitmap, frame));
        adapter.thumbs = thumbs;
        ((RecyclerView) panel.findViewById(R.id.editor_layer_list)).setAdapter(adapter);
    }

    /**
     * Lays a layer over the picture as the frame editor does, shown until Apply or Cancel: an effect or overlay
     * cover-cropped over the photo at the layer panels' starting opacity (25 %), or the photo cover-cropped into a
     * frame, which lies over it.
     */
    public void previewLayer(Bitmap layer, boolean frame) {
        Bitmap picture = customView.historyBitmaps.get(customView.historyIndex);
        Bitmap result = (frame ? ActivityHelper.getInstance().coverCrop(picture, layer.getWidth(), layer.getHeight()) : picture)
                .copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(frame ? 255 : 63);
        // drawn into a rectangle of the picture's size, whatever the two bitmaps' densities
        new Canvas(result).drawBitmap(ActivityHelper.getInstance().coverCrop(layer, result.getWidth(), result.getHeight()), null,
                new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        customView.setImageSourceUndoRedo(result);
    }

    public class LoadEffectsTask extends LayerTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(effectPanel);
        }
    }

    public class LoadOverlaysTask extends LayerTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(overlayPanel);
        }
    }

    public class LoadFramesTask extends LayerTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(framePanel);
        }
    }

    /** Saves the picture. */
    public class ExportTask extends EditorTask {
        final Bitmap picture = customView.getCurrentBitmap();
        String path;

        @Override
        protected Void doInBackground(Void... voids) {
            File dir = new File(AppConstants.photoDir);
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
                path = file.getAbsolutePath();
            } catch (Exception e) {
                path = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (path == null) {
                Toast.makeText(EditorActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                return;
            }
            savedPath = path;
            app.editor.BitmapUtil.notifyFileSaved(EditorActivity.this, savedPath);
            Intent intent = new Intent(EditorActivity.this, PhotoShareActivity.class);
            intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", savedPath);
            startActivity(intent);
        }
    }

    public class TextureTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(filmPanel);
        }
    }

    // Menu actions of EditorAdapter / StickerAdapter (numbered as ActionMapper positions).
    /** The draw tool: the finger paints on the picture. */
    public class DrawTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            currentMode = 4;
            showBrush();
            viewSlideUp(drawToolsLayout);
        }
    }
    public class Task7 extends EditorTask {}
    public class Task8 extends EditorTask {}
    public class Task9 extends EditorTask {}
    public class Task10 extends EditorTask {}
    public class Task14 extends EditorTask {}
    public class Task22A extends EditorTask {}
    public class Task22B extends EditorTask {}
    public class Task22C extends EditorTask {}
    public class Task22D extends EditorTask {}
    public class Task22E extends EditorTask {}
    public class Task22F extends EditorTask {}
    /** The ratio dialog: the picture inside a frame of the chosen ratio, over a blurred copy of itself. */
    public class RatioTask extends EditorTask {
        final Bitmap picture = customView.getCurrentBitmap();
        Bitmap blurred;

        @Override
        protected Void doInBackground(Void... voids) {
            // a blurred copy: shrunk to a few pixels, then smoothed back up
            Bitmap small = Bitmap.createScaledBitmap(picture, Math.max(1, picture.getWidth() / 16), Math.max(1, picture.getHeight() / 16), true);
            blurred = Bitmap.createScaledBitmap(small, picture.getWidth(), picture.getHeight(), true);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            RatioDialogFragment ratio = new RatioDialogFragment();
            ratio.originalBitmap = picture;
            ratio.blurredBitmap = blurred;
            ratio.ratioListener = EditorActivity.this;
            ratio.show(getSupportFragmentManager(), "RatioDialogFragment");
            resetViews();
        }
    }
    /** The border dialog: the photo on a colour or a gradient, with a border as wide as the ruler says. */
    public class BorderTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            BorderDialogFragment frame = new BorderDialogFragment();
            frame.frameBitmap = customView.getCurrentBitmap();
            frame.editorHost = EditorActivity.this;
            frame.show(getSupportFragmentManager(), "FrameFragment2");
            resetViews();
        }
    }
    /** The mirror dialog: the photo in 2D and 3D mirror layouts; the one shown is saved. */
    public class MirrorTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            MirrorFragment mirror = new MirrorFragment();
            mirror.sourceBitmap = customView.getCurrentBitmap();
            mirror.editorListener = EditorActivity.this;
            mirror.show(getSupportFragmentManager(), "MirrorFragment");
            resetViews();
        }
    }
    /** The splash square: the photo without colour but inside a shape, which keeps it. */
    public class SplashSquareTask extends EditorTask {
        final Bitmap picture = customView.getCurrentBitmap();
        Bitmap gray;

        @Override
        protected Void doInBackground(Void... voids) {
            gray = ImageProcessor.applyFilter(picture, ImageProcessor.FILTER_GRAY);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            SplashSquareFragment splash = new SplashSquareFragment();
            // the dialog recycles its source when it closes: it gets a copy
            splash.sourceBitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
            splash.previewBitmap = gray;
            splash.isSplashMode = true;
            splash.host = EditorActivity.this;
            splash.show(getSupportFragmentManager(), "SplashSquareFragment");
            resetViews();
        }
    }
    public class Task42 extends EditorTask {}
}
