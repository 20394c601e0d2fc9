package com.jalsanex.photo.editor.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapters.BackgroundAdapter;
import app.adapters.CollageAdapter;
import app.adapters.ToolAdapter;
import app.adapters.ToolsAdapter;
import app.editor.AppConstants;
import app.listeners.BaseFullScreenActivity;
import app.ui.CropFragment;
import app.ui.FontController;
import grid.QueShotGrid;
import grid.QueShotLayout;
import grid.QueShotView;
import ratio.AspectRatio;

/**
 * The collage editor (J23), started by GridPickerActivity with KEY_DATA_RESULT. This round holds
 * only what its click handlers reach: the collage view, the panels and tabs they switch, and the
 * saved layout state. The screen's layout and onCreate come in a later issue, so the views stay
 * null until then.
 */
public class CollageActivity extends BaseFullScreenActivity implements ToolAdapter.ToolListener,
        ToolsAdapter.ToolListener, CollageAdapter.CollageListener, CropFragment.CropCallback {

    /** The collage screen on display (dialog handlers reach it through this). */
    public static CollageActivity currentInstance;

    public QueShotView collageView;
    public FontController textFragment;
    public RecyclerView collageRecycler, ratioRecycler;
    public View adShimmer, addStickerButton, addTextButton, confirmTextPanel, confirmSaveTextPanel, stickerPanel,
            borderPanel, changeLayoutPanel, backgroundPanel, stickerListWrapper, toolsCollageRecycler, saveControls;
    public View collageTab, borderTab, ratioTab, colorTab;

    public int currentMode;
    /** Layout state saved when a layout panel opens, restored when it is cancelled. */
    public QueShotLayout queShotLayout;
    public float savedPadding;
    public float savedRadian;
    public AspectRatio currentRatio;
    public final BackgroundAdapter.BackgroundOption backgroundOption = new BackgroundAdapter.BackgroundOption();
    /** The pieces' drawables, kept while the pieces are edited. */
    public final List<Drawable> stickerDrawables = new ArrayList<>();
    public String savedPath;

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

    public void showColorTab() {
        colorTab.setVisibility(View.VISIBLE);
    }

    public void applyAspectRatio(AspectRatio ratio) {
        collageView.setAspectRatio(ratio);
    }

    // ---- results

    /** The crop dialog's result replaces the selected piece's image. */
    @Override
    public void onCropped(Bitmap croppedBitmap) {
        QueShotGrid grid = collageView.getQueShotGrid();
        if (grid != null && croppedBitmap != null) {
            grid.setDrawable(new BitmapDrawable(getResources(), croppedBitmap));
            collageView.invalidate();
        }
    }

    /** Draws the collage into a bitmap and writes it to the photo folder as JPEG. */
    public void saveCollage() {
        Bitmap bitmap = Bitmap.createBitmap(collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
        collageView.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(AppConstants.photoDir);
        dir.mkdirs();
        File file = new File(dir, "Collage_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            savedPath = file.getAbsolutePath();
        } catch (Exception e) {
            savedPath = null;
        }
    }

    // ---- background tasks

    /** Opens the sticker panel over the collage. */
    public class GridLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            stickerPanel.setVisibility(View.VISIBLE);
            addStickerButton.setVisibility(View.VISIBLE);
            collageView.setTouchEnable(false);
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
            collageView.setSelectionEnabled(true);
            collageView.setTouchEnable(true);
            collageView.invalidate();
        }
    }
}
