package com.jalsanex.photo.editor.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import adjust.AdjustListener;
import ads.AdManager;
import app.adapters.AdjustmentListAdapter;
import app.adapters.EditorAdapter;
import app.adapters.StickerAdapter;
import app.adapters.ToolAdapter;
import app.adapters.ToolAdapter2;
import app.drawing.BrushController;
import app.editor.AppConstants;
import app.listeners.BaseFullScreenActivity;
import app.ui.CropFragment;
import app.ui.FontController;
import app.ui.HslFragment;
import com.jalsanex.photo.editor.editor.CustomView;
import com.jalsanex.photo.editor.utils.DegreeSeekBar;

/**
 * The general photo editor (J22). This round holds only what its click handlers reach: the
 * panels they show and hide, the image view, the tool state and the background tasks. The
 * screen's layout and onCreate come in a later issue, so the views stay null until then.
 */
public class EditorActivity extends BaseFullScreenActivity implements AdjustListener, ToolAdapter.ToolListener,
        ToolAdapter2.ToolSelectListener, EditorAdapter.EditorListener, StickerAdapter.StickerListener,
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

    public int selectedTool;
    public int selectedAction;
    public int currentMode;
    public String savedPath;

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
        brushController.filterView.setImageSource(customView.getCurrentBitmap());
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

    @Override
    public void onCropped(Bitmap croppedBitmap) {
        applyEditedBitmap(croppedBitmap);
    }

    @Override
    public void onHslApplied(Bitmap bitmap) {
        applyEditedBitmap(bitmap);
    }

    /** Writes the current picture to the photo folder as JPEG; savedPath names the file. */
    public void saveImage() {
        Bitmap bitmap = customView.getCurrentBitmap();
        File dir = new File(AppConstants.photoDir);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            savedPath = file.getAbsolutePath();
        } catch (Exception e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }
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

    /** Opens the filter panel. */
    public class LoadFiltersTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(filterPanel);
        }
    }

    public class LoadEffectsTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(effectPanel);
        }
    }

    public class LoadOverlaysTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(overlayPanel);
        }
    }

    public class LoadFramesTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            viewSlideUp(framePanel);
        }
    }

    /** Saves the picture. */
    public class ExportTask extends EditorTask {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            saveImage();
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
    public class Task2 extends EditorTask {}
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
    public class Task38 extends EditorTask {}
    public class Task39 extends EditorTask {}
    public class Task40 extends EditorTask {}
    public class Task41 extends EditorTask {}
    public class Task42 extends EditorTask {}
}
