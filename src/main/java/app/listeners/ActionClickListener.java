/*
 * Handles clicks for several unrelated screens with one listener type: an integer code fixed at
 * construction picks the branch, and the stored target is cast to the type that branch expects.
 * Code 0 moves the main screen to its more-apps tab, 1 opens the terms page from settings, 2 runs
 * the editor tool tapped in the tool list, 3 changes the crop view's mode, 4 shows a download
 * dialog on the promo screen, and any other code performs back navigation on the frame download
 * screen. Target and code must be paired correctly, because no cast is checked until a click
 * arrives.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.SettingsActivity;
import com.jalsanex.photo.editor.activities.WebViewActivity;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;
import com.jalsanex.photo.editor.layout.BlurLayout;

import java.util.Objects;

import app.adapters.AdjustmentListAdapter;
import app.adapters.ToolAdapter;
import app.blur.BlurBitmapHolder;
import app.drawing.BrushController;
import app.editor.AppConstants2;
import app.tools.ToolTypes;
import app.ui.AppPromoActivity;
import app.ui.CropFragment;
import app.ui.FontController;
import app.ui.HslFragment;
import app.prefs.PrefsHelper;
import helpers.ViewInflater;
import editor.TextEditListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own cases; every other value takes the back-press branch.
     */
    public final int action;
    /**
     * Declared as Object so one class can serve every screen; its runtime type must match the
     * action, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(
            Object target,
            int action
    ) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // more apps

                ViewInflater.setIconColor((MainActivity)this.target, R.color.grey, ((MainActivity)target).homeIcon);
                // All four tab icons, selection markers and labels are repainted, not just the new
                // one, so whichever tab was active before loses its highlight without the code
                // needing to know which it was.
                ViewInflater.setIconColor((MainActivity)this.target, R.color.grey, ((MainActivity)target).toolsIcon);
                ViewInflater.setIconColor((MainActivity)this.target, R.color.white, ((MainActivity)target).moreAppsIcon);
                ViewInflater.setIconColor((MainActivity)this.target, R.color.grey, ((MainActivity)target).myCreationIcon);
                ((MainActivity)this.target).selectHomeIcon.setVisibility(View.GONE);
                ((MainActivity)this.target).selectToolsIcon.setVisibility(View.GONE);
                ((MainActivity)this.target).selectMoreAppsIcon.setVisibility(View.VISIBLE);
                ((MainActivity)this.target).selectMyCreationIcon.setVisibility(View.GONE);
                ((MainActivity)this.target).homeLabel.setTextColor(((MainActivity)this.target).getResources().getColor(R.color.grey));
                ((MainActivity)this.target).toolsLabel.setTextColor(((MainActivity)this.target).getResources().getColor(R.color.grey));
                ((MainActivity)this.target).moreAppsLabel.setTextColor(((MainActivity)this.target).getResources().getColor(R.color.theme_color));
                ((MainActivity)this.target).myCreationLabel.setTextColor(((MainActivity)this.target).getResources().getColor(R.color.grey));
                // currentFragment is passed to hide before it is reassigned below, so the
                // transaction hides the outgoing fragment; the field is then set to
                // moreAppsFragment for the next tab switch to hide.
                androidx.fragment.app.FragmentManager fragmentManager = ((MainActivity)this.target).getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction aVar = fragmentManager.beginTransaction();
                aVar.hide(((MainActivity)this.target).currentFragment);
                aVar.show(((MainActivity)this.target).moreAppsFragment);
                aVar.commit();
                ((MainActivity)this.target).currentFragment = ((MainActivity)this.target).moreAppsFragment;

                return;

            case 1:
                SettingsActivity settingsActivity = (SettingsActivity)this.target;
                // A null target fails here with NullPointerException before any preference lookup.
                Objects.requireNonNull(settingsActivity);
                // The preference is read with an empty default, so a missing key and a stored
                // empty string are handled the same way.
                final String termsUrl = PrefsHelper.getString(AppConstants2.termsUrlKey, "");
                // Only a non-empty URL starts the web view activity; otherwise a short toast is
                // shown and nothing is launched.
                if (!termsUrl.equals("")) {
                    Intent intent = new Intent(settingsActivity, WebViewActivity.class);
                    intent.putExtra("URL", termsUrl);
                    settingsActivity.startActivity(intent);
                } else {
                    Toast.makeText(settingsActivity, "Terms and conditions not found", Toast.LENGTH_SHORT).show();
                }
                return;

            case 2:
                // bottom actions
                ToolAdapter.ToolViewHolder toolViewHolder = (ToolAdapter.ToolViewHolder)this.target;
                // The clicked row is located by its layout position in the adapter's tool list,
                // and that item's action field is the tool id.
                int toolId = ((ToolAdapter.ToolItem) toolViewHolder.adapter.tools.get(toolViewHolder.getLayoutPosition())).action;
                // The adapter's listener is cast to EditorActivity, and selectedTool is set before
                // the switch, so every branch, including default, records the choice.
                EditorActivity editorActivity = (EditorActivity) toolViewHolder.adapter.listener;
                editorActivity.selectedTool = toolId;
                // the tool id is mapped to its position among the tool types
                switch (ToolTypes.ordinal(toolId)) {
                    // Most branches first hide the effect, overlay and frame panels, so at most
                    // one of those three is showing at any time.
                    case 4:
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        // clearToolSelection is called right after the filter load is started.
                        editorActivity.new LoadFiltersTask().execute(new Void[0]);
                        editorActivity.clearToolSelection();
                        break;
                    // Opens the HSL dialog on the bitmap currently on the canvas, with the
                    // activity as its listener, and clears the tool selection straight away.
                    case 5: {
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        Bitmap currentBitmap = editorActivity.customView.getCurrentBitmap();
                        HslFragment hslFragment = new HslFragment();
                        hslFragment.bitmap = currentBitmap;
                        hslFragment.listener = editorActivity;
                        hslFragment.show(editorActivity.getSupportFragmentManager(), "HSlFragment");
                        editorActivity.clearToolSelection();
                        break;
                    }
                    // Text mode: canvas drawing is turned off, a FontController is opened with a
                    // TextEditListener, and the tools panel slides down as the text panel slides
                    // up.
                    case 15:
                        editorActivity.closeOpenPanels();
                        editorActivity.enterStickerMode();
                        editorActivity.customView.setDrawingEnabled(false);
                        (editorActivity.fontController = FontController.open(editorActivity)).stickerListener = new TextEditListener(editorActivity);
                        editorActivity.viewSlideDown(editorActivity.toolsPanel);
                        editorActivity.viewSlideUp(editorActivity.textPanel);
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        EditorActivity.textControls.setVisibility(View.VISIBLE);
                        break;
                    case 16:
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        editorActivity.closeOpenPanels();
                        editorActivity.new LoadEffectsTask().execute(new Void[0]);
                        break;
                    // Same steps as the HSL branch, but with the crop dialog, which receives the
                    // current bitmap and uses the activity as its crop callback.
                    case 19: {
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        Bitmap currentBitmap = editorActivity.customView.getCurrentBitmap();
                        CropFragment cropDialog = new CropFragment();
                        cropDialog.sourceBitmap = currentBitmap;
                        cropDialog.cropCallback = editorActivity;
                        cropDialog.show(editorActivity.getSupportFragmentManager(), "CropFragment");
                        editorActivity.clearToolSelection();
                        break;
                    }
                    // Sticker mode: any stickers already on the canvas are cleared and the handled
                    // sticker reset before the sticker panel slides up.
                    case 20:
                        editorActivity.closeOpenPanels();
                        editorActivity.enterStickerMode();
                        editorActivity.customView.setDrawingEnabled(false);
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        editorActivity.stickerList.setVisibility(View.VISIBLE);
                        editorActivity.stickerCategoryList.setVisibility(View.VISIBLE);
                        if (!editorActivity.customView.getStickers().isEmpty()) {
                            editorActivity.customView.getStickers().clear();
                            editorActivity.customView.setHandlingSticker(null);
                        }
                        editorActivity.viewSlideDown(editorActivity.toolsPanel);
                        editorActivity.viewSlideUp(editorActivity.stickerPanel);
                        break;
                    // Cases 21, 23 and 25 slide one panel up and hide the other two, leaving the
                    // tools panel and tool selection as they were.
                    case 21:
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        editorActivity.viewSlideUp(editorActivity.overlayPanel);
                        break;
                    case 23:
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.viewSlideUp(editorActivity.framePanel);
                        break;
                    case 25:
                        editorActivity.viewSlideUp(editorActivity.effectPanel);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        break;
                    // Adjust mode: the seek bar is reset to 0, a new AdjustmentListAdapter
                    // replaces any earlier one, and the filter view gets the new adapter's
                    // formatted effects at once, so the preview matches the list before any slider
                    // moves.
                    case 26: {
                        editorActivity.closeOpenPanels();
                        editorActivity.enterAdjustMode();
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        editorActivity.viewSlideDown(editorActivity.toolsPanel);
                        editorActivity.viewSlideUp(editorActivity.adjustPanel);
                        editorActivity.adjustSeekBar.setCurrentDegrees(0);
                        // Kept on the activity because EditorFilterDegreeListener reads its items
                        // and selectedIndex on every scroll.
                        AdjustmentListAdapter adjustmentAdapter = editorActivity.adjustmentAdapter = new AdjustmentListAdapter(editorActivity.getApplicationContext(), editorActivity);
                        editorActivity.adjustList.setAdapter(adjustmentAdapter);
                        BrushController brushController = editorActivity.brushController;
                        String formattedEffect = editorActivity.adjustmentAdapter.formatEffects();
                        brushController.filterView.setFilterWithConfig(formattedEffect);
                        break;
                    }
                    case 27:
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        editorActivity.new LoadOverlaysTask().execute(new Void[0]);
                        editorActivity.clearToolSelection();
                        break;
                    case 28:
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        editorActivity.new LoadFramesTask().execute(new Void[0]);
                        editorActivity.clearToolSelection();
                        break;
                    // The bitmap reaches the blur screen through the static BlurBitmapHolder
                    // field, not the intent, so it is set before startActivityForResult; the
                    // result returns to the activity under request code 900.
                    case 43:
                        editorActivity.effectPanel.setVisibility(View.GONE);
                        editorActivity.overlayPanel.setVisibility(View.GONE);
                        editorActivity.framePanel.setVisibility(View.GONE);
                        editorActivity.clearToolSelection();
                        BlurBitmapHolder.bitmap = editorActivity.customView.getCurrentBitmap();
                        editorActivity.startActivityForResult(new Intent(editorActivity, BlurLayout.class), 900);
                        editorActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        break;
                    default:
                        break;
                }
                // Runs after every tool branch, even an unmatched one, so picking any tool leaves
                // no sticker being handled.
                editorActivity.customView.setHandlingSticker(null);
                return;

            case 3:
                CropFragment cropFragment = (CropFragment)this.target;
                cropFragment.cropView.setMode(4);
                return;

            case 4:
                AppPromoActivity appPromoFragment = (AppPromoActivity)this.target;
                Objects.requireNonNull(appPromoFragment);
                // Clicks less than 1000 ms after the last accepted one are ignored, and
                // lastClickTime changes only on acceptance; taps at 0, 400 and 1100 ms open
                // dialogs at 0 and 1100.
                if (System.currentTimeMillis() - appPromoFragment.lastClickTime >= 1000) {
                    appPromoFragment.lastClickTime = System.currentTimeMillis();
                    final Dialog dialog = new Dialog(appPromoFragment.context);
                    dialog.setContentView(R.layout.dialog_download_app_ad);
                    // Styling is skipped if there is no window; it sets the animation, hides the
                    // navigation bar, clears the background and sizes the dialog to 90% of screen
                    // width, e.g. 972 px on a 1080 px display.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setLayout((int) (((double) appPromoFragment.getResources().getDisplayMetrics().widthPixels) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Back presses and outside taps do not close the dialog; the close image and
                    // install text get the listeners below.
                    dialog.setCancelable(false);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.imgClose);
                    TextView textView = (TextView) dialog.findViewById(R.id.txtInstall);
                    imageView.setOnClickListener(new DialogCloseListener(dialog, 2));
                    textView.setOnClickListener(new ConfirmDialogClickListener(appPromoFragment, dialog, 2));
                    dialog.show();
                    return;
                }
                return;

            default:
                // Every action outside 0 to 4 lands here, so the target must be a
                // DownloadFrameActivity, whose back press runs through a static helper.
                DownloadFrameActivity downloadFrameActivity = (DownloadFrameActivity)this.target;
                DownloadFrameActivity.performBackPressed(downloadFrameActivity);
        }
    }
}
