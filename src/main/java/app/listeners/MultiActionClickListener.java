/*
 * Handles clicks for five unrelated screens in one class: the int action picks a branch and the
 * Object target is cast to the type that branch needs. Action 0 starts the splash ad or skips it
 * for premium users, 1 selects an adjustment and moves the degree bar, and 2 switches the photo
 * editor into a tool mode, showing panels and pinning the image above them with a ConstraintSet.
 * Action 3 does the same for collage tools, saving or restoring layout, ratio, padding, radian and
 * background, and any other value shows an app promo dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.SplashActivity;
import com.jalsanex.photo.editor.utils.DegreeSeekBar;

import app.adapters.AdjustmentListAdapter;
import app.adapters.BackgroundAdapter;
import app.adapters.CollageAdapter;
import app.adapters.RatioAdapter;
import app.adapters.BrushToolAdapter;
import app.adapters.ToolsAdapter;
import premium.AdsManager;
import ads.AdManager;
import config.AdConfig;
import app.editor.AppConstants2;
import grid.QueShotGrid;
import mapping.ActionMapper;
import app.prefs.PrefsHelper;
import app.ui.AppPromoActivity;
import app.ui.DialogClickListener;
import app.ui.FontController;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and never changed; it alone decides which branch of onClick runs.
     */
    public final int action;
    /**
     * Held as Object because each branch casts it to a different type; a mismatch between action
     * and target type throws ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Premium users skip the ad entirely and go straight to the main screen.
                if (AdsManager.isPremium()) {
                    splashActivity.openMainActivity();
                    return;
                }
                String str = AdConfig.startAdType;
                // The loader flag defaults to false, the loader time to 1500 and the full-screen
                // flag to false when the preferences hold nothing; SplashAdCallback opens the main
                // screen once the ad closes.
                AdManager.showLoadingAd(splashActivity, str, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new SplashAdCallback(splashActivity));
                return;
            case 1:
                AdjustmentListAdapter.AdjustmentViewHolder adjustmentViewHolder = (AdjustmentListAdapter.AdjustmentViewHolder) this.target;
                // The adapter's selection is set from the tapped row before the item is read, so
                // the lookup below uses the new index.
                adjustmentViewHolder.adapter.selectedIndex = adjustmentViewHolder.getLayoutPosition();
                AdjustmentListAdapter adapter2 = adjustmentViewHolder.adapter;
                adjust.AdjustListener filterHost = adapter2.listener;
                AdjustmentListAdapter.AdjustmentItem adjustmentItem = adapter2.items.get(adapter2.selectedIndex);
                // The adapter's listener is assumed to be the EditorActivity; any other listener
                // type throws here.
                EditorActivity editorActivity = (EditorActivity) filterHost;
                DegreeSeekBar degreeBar = editorActivity.degreeBar;
                // Example: with min -100 and max 100 the midpoint is 0 and each bar step is (100 -
                // 0) / 50 = 2, so value 0 gives 100 / 2 - 50 = 0 and value 100 gives 200 / 2 - 50
                // = 50.
                float value = adjustmentItem.value;
                float minValue = adjustmentItem.minValue;
                // Map the item's value onto the seek bar's -50..50 range.
                degreeBar.setCurrentDegrees(((int) ((value - minValue) / (((adjustmentItem.maxValue - ((minValue + adjustmentItem.maxValue) / 2.0f)) / 50.0f) * 1.0f))) - 50);
                // Rebinds every row so the highlight moves to the newly selected item.
                adjustmentViewHolder.adapter.notifyDataSetChanged();
                return;
            case 2:
                BrushToolAdapter.ToolViewHolder toolViewHolder2 = (BrushToolAdapter.ToolViewHolder) this.target;
                BrushToolAdapter.ToolSelectListener toolSelectListener2 = toolViewHolder2.adapter.listener;
                // The tapped item's type is the raw editor mode; it is stored on the activity
                // before being mapped to an action code.
                int editorMode = ((BrushToolAdapter.ToolItem) toolViewHolder2.adapter.items.get(toolViewHolder2.getLayoutPosition())).type;
                EditorActivity editorActivity2 = (EditorActivity) toolSelectListener2;
                editorActivity2.currentMode = editorMode;
                // Only codes 1, 2, 6, 17 and 18 have branches; any other code skips them and only
                // clears the handling sticker below.
                switch (ActionMapper.toAction(editorMode)) {
                    case 1:
                        // Adjust mode: shows the adjust panel and slider, hides the other panels,
                        // then pins the content area's bottom to the adjust panel.
                        editorActivity2.prepareAdjust();
                        editorActivity2.stickerController.setEnabled(true);
                        editorActivity2.adjustPanel.setVisibility(View.VISIBLE);
                        editorActivity2.sliderPanel.setVisibility(View.GONE);
                        editorActivity2.loadingView.setVisibility(View.GONE);
                        editorActivity2.filterPanel.setVisibility(View.GONE);
                        editorActivity2.adjustPanel.setVisibility(View.VISIBLE);
                        editorActivity2.adjustSlider.setVisibility(View.VISIBLE);
                        editorActivity2.stickerController.setEnabled(false);
                        editorActivity2.resetSelection();
                        editorActivity2.setBottomEnabled(true);
                        // The content area is pinned left and right to the root, and its bottom to
                        // the top of the adjust panel, so the image sits above the open panel.
                        ConstraintSet adjustConstraints = new ConstraintSet();
                        adjustConstraints.clone(editorActivity2.rootLayout);
                        adjustConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.LEFT, editorActivity2.rootLayout.getId(), ConstraintSet.LEFT);
                        adjustConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.BOTTOM, editorActivity2.adjustPanel.getId(), ConstraintSet.TOP);
                        adjustConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.RIGHT, editorActivity2.rootLayout.getId(), ConstraintSet.RIGHT);
                        adjustConstraints.applyTo(editorActivity2.rootLayout);
                        // The controller's mode number follows the branch: 1 for adjust, 2 for
                        // frame, 3 for text.
                        editorActivity2.stickerController.setMode(1);
                        // Called after the constraints are applied so the layout is redone with
                        // the new anchors.
                        editorActivity2.refreshLayout();
                        break;
                    case 2:
                        // Frame mode shows the film and frame panels, and the content area is
                        // anchored to the top of the frame panel.
                        editorActivity2.prepareFrame();
                        editorActivity2.stickerController.setEnabled(true);
                        editorActivity2.sliderPanel.setVisibility(View.GONE);
                        editorActivity2.filmPanel.setVisibility(View.VISIBLE);
                        editorActivity2.loadingView.setVisibility(View.GONE);
                        editorActivity2.filterPanel.setVisibility(View.GONE);
                        editorActivity2.framePanel.setVisibility(View.VISIBLE);
                        editorActivity2.stickerController.setEnabled(false);
                        editorActivity2.resetSelection();
                        editorActivity2.setBottomEnabled(true);
                        ConstraintSet frameConstraints = new ConstraintSet();
                        frameConstraints.clone(editorActivity2.rootLayout);
                        frameConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.LEFT, editorActivity2.rootLayout.getId(), ConstraintSet.LEFT);
                        frameConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.BOTTOM, editorActivity2.framePanel.getId(), ConstraintSet.TOP);
                        frameConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.RIGHT, editorActivity2.rootLayout.getId(), ConstraintSet.RIGHT);
                        frameConstraints.applyTo(editorActivity2.rootLayout);
                        editorActivity2.stickerController.setMode(2);
                        editorActivity2.refreshLayout();
                        break;
                    case 6:
                        // Export runs as an async task; the loading view is hidden and finishTask
                        // is called straight after starting it, not when it completes.
                        editorActivity2.new ExportTask().execute(new Void[0]);
                        editorActivity2.loadingView.setVisibility(View.GONE);
                        editorActivity2.finishTask();
                        break;
                    case 17:
                        // Texture mode follows the same start-task, hide-loader, finishTask
                        // sequence as export.
                        editorActivity2.new TextureTask().execute(new Void[0]);
                        editorActivity2.loadingView.setVisibility(View.GONE);
                        editorActivity2.finishTask();
                        break;
                    case 18:
                        // Text mode shows the sticker and text panels and anchors the content area
                        // to the top of the sticker panel.
                        editorActivity2.prepareText();
                        editorActivity2.stickerController.setEnabled(true);
                        editorActivity2.sliderPanel.setVisibility(View.GONE);
                        editorActivity2.loadingView.setVisibility(View.GONE);
                        editorActivity2.stickerPanel.setVisibility(View.VISIBLE);
                        editorActivity2.textPanel.setVisibility(View.VISIBLE);
                        editorActivity2.stickerController.setEnabled(false);
                        editorActivity2.resetSelection();
                        editorActivity2.setBottomEnabled(true);
                        ConstraintSet textConstraints = new ConstraintSet();
                        textConstraints.clone(editorActivity2.rootLayout);
                        textConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.LEFT, editorActivity2.rootLayout.getId(), ConstraintSet.LEFT);
                        textConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.BOTTOM, editorActivity2.stickerPanel.getId(), ConstraintSet.TOP);
                        textConstraints.connect(editorActivity2.contentArea.getId(), ConstraintSet.RIGHT, editorActivity2.rootLayout.getId(), ConstraintSet.RIGHT);
                        textConstraints.applyTo(editorActivity2.rootLayout);
                        editorActivity2.stickerController.setMode(3);
                        editorActivity2.refreshLayout();
                        break;
                }
                // Runs for every mapped code, including ones with no branch, so each tool switch
                // leaves no sticker selected.
                editorActivity2.stickerView.setHandlingSticker(null);
                return;
            case 3:
                ToolsAdapter.ToolViewHolder toolViewHolder = (ToolsAdapter.ToolViewHolder) this.target;
                ToolsAdapter.ToolListener selectListener = toolViewHolder.adapter.listener;
                // Same pattern as the editor branch: the tapped tool's type becomes the collage's
                // current mode, then ActionMapper picks the branch.
                int collageMode = toolViewHolder.adapter.items.get(toolViewHolder.getLayoutPosition()).type;
                CollageActivity collageActivity = (CollageActivity) selectListener;
                collageActivity.currentMode = collageMode;
                // Codes 34 and 35 break out to the shared block after the switch; 15 to 33 return
                // from their own branch, and unknown codes return with nothing done beyond storing
                // the mode.
                switch (ActionMapper.toAction(collageMode)) {
                    case 15:
                        // Text tool: touch and grid selection are turned off while a fresh text
                        // controller and its callback are created and the text panels are shown.
                        collageActivity.collageView.setTouchEnable(false);
                        collageActivity.hideSaveControls();
                        collageActivity.constrainToBottomGuideline();
                        collageActivity.collageView.setSelectionEnabled(false);
                        collageActivity.textFragment = FontController.create(collageActivity);
                        collageActivity.textFragment.stickerCallback = new CollageStickerCallback(collageActivity);
                        collageActivity.confirmTextPanel.setVisibility(View.VISIBLE);
                        collageActivity.adShimmer.setVisibility(View.GONE);
                        collageActivity.confirmSaveTextPanel.setVisibility(View.VISIBLE);
                        collageActivity.addTextButton.setVisibility(View.VISIBLE);
                        return;
                    case 16:
                        // The grids' drawables are copied only when the list is empty, so repeated
                        // taps do not add duplicates; this list is what the restore branch later
                        // puts back.
                        if (collageActivity.stickerDrawables.isEmpty()) {
                            for (QueShotGrid grid : collageActivity.collageView.getQueShotGrids()) {
                                collageActivity.stickerDrawables.add(grid.drawable);
                            }
                        }
                        // Grid loading runs as an async task and the save controls are hidden
                        // right away.
                        collageActivity.new GridLoadTask().execute(new Void[0]);
                        collageActivity.hideSaveControls();
                        return;
                    case 20:
                        // Restores the state saved when the layout panel was opened: layout,
                        // padding, radian and aspect ratio, then each saved drawable by index.
                        collageActivity.constrainToBottomGuideline();
                        collageActivity.stickerPanel.setVisibility(View.VISIBLE);
                        collageActivity.adShimmer.setVisibility(View.GONE);
                        collageActivity.borderPanel.setVisibility(View.VISIBLE);
                        collageActivity.toolsCollageRecycler.setVisibility(View.GONE);
                        collageActivity.collageView.setQueShotLayout(collageActivity.queShotLayout);
                        collageActivity.collageView.setCollagePadding(collageActivity.savedPadding);
                        collageActivity.collageView.setCollageRadian(collageActivity.savedRadian);
                        collageActivity.getWindowManager().getDefaultDisplay().getSize(new Point());
                        collageActivity.applyAspectRatio(collageActivity.currentRatio);
                        collageActivity.collageView.setAspectRatio(collageActivity.currentRatio);
                        for (int gridIndex = 0; gridIndex < collageActivity.stickerDrawables.size(); gridIndex++) {
                            // The grid list after setQueShotLayout must have at least as many
                            // entries as stickerDrawables, or get throws
                            // IndexOutOfBoundsException.
                            collageActivity.collageView.getQueShotGrids().get(gridIndex).setDrawable(collageActivity.stickerDrawables.get(gridIndex));
                        }
                        collageActivity.collageView.invalidate();
                        // A color background uses resource mode 0 with the stored color; otherwise
                        // mode 1 uses the stored drawable, or, when none is set, the color field
                        // as a resource id.
                        if (collageActivity.backgroundOption.useColor) {
                            collageActivity.collageView.setBackgroundResourceMode(0);
                            collageActivity.collageView.setBackgroundColor(collageActivity.backgroundOption.color);
                        } else {
                            collageActivity.collageView.setBackgroundResourceMode(1);
                            BackgroundAdapter.BackgroundOption backgroundInfo = collageActivity.backgroundOption;
                            if (backgroundInfo.drawable != null) {
                                collageActivity.collageView.setBackground(backgroundInfo.drawable);
                            } else {
                                collageActivity.collageView.setBackgroundResource(backgroundInfo.color);
                            }
                        }
                        collageActivity.hideSaveControls();
                        collageActivity.collageView.setSelectionEnabled(false);
                        collageActivity.collageView.setTouchEnable(false);
                        collageActivity.stickerListWrapper.setVisibility(View.VISIBLE);
                        return;
                    case 27:
                        // Opens the layout panel on the ratio tab and saves the current layout,
                        // ratio, radian and padding so the restore branch can put them back.
                        collageActivity.showRatioTab();
                        collageActivity.constrainToBottomGuideline();
                        collageActivity.changeLayoutPanel.setVisibility(View.VISIBLE);
                        collageActivity.adShimmer.setVisibility(View.GONE);
                        collageActivity.toolsCollageRecycler.setVisibility(View.GONE);
                        collageActivity.queShotLayout = collageActivity.collageView.getQueShotLayout();
                        collageActivity.currentRatio = collageActivity.collageView.getAspectRatio();
                        collageActivity.savedRadian = collageActivity.collageView.getCollageRadian();
                        collageActivity.savedPadding = collageActivity.collageView.getCollagePadding();
                        // Both lists are scrolled to the top and set to selectedIndex -1, so no
                        // layout or ratio shows as selected when the panel opens.
                        collageActivity.collageRecycler.scrollToPosition(0);
                        ((CollageAdapter) collageActivity.collageRecycler.getAdapter()).selectedIndex = -1;
                        collageActivity.collageRecycler.getAdapter().notifyDataSetChanged();
                        collageActivity.ratioRecycler.scrollToPosition(0);
                        ((RatioAdapter) collageActivity.ratioRecycler.getAdapter()).selectedIndex = -1;
                        collageActivity.ratioRecycler.getAdapter().notifyDataSetChanged();
                        collageActivity.collageView.setSelectionEnabled(false);
                        collageActivity.collageView.setTouchEnable(false);
                        collageActivity.hideSaveControls();
                        return;
                    case 33:
                        // Opens the background panel on the color tab, then reads the view's
                        // current background back into backgroundOption so the panel reflects it.
                        collageActivity.constrainToBottomGuideline();
                        collageActivity.backgroundPanel.setVisibility(View.VISIBLE);
                        collageActivity.adShimmer.setVisibility(View.GONE);
                        collageActivity.toolsCollageRecycler.setVisibility(View.GONE);
                        collageActivity.collageView.setSelectionEnabled(false);
                        collageActivity.collageView.setTouchEnable(false);
                        collageActivity.hideSaveControls();
                        collageActivity.showColorTab();
                        // Mode 0 assumes the background is a ColorDrawable; its color is copied
                        // and useColor set.
                        if (collageActivity.collageView.getBackgroundResourceMode() == 0) {
                            BackgroundAdapter.BackgroundOption backgroundOption = collageActivity.backgroundOption;
                            backgroundOption.useColor = true;
                            backgroundOption.isSolid = false;
                            backgroundOption.color = ((ColorDrawable) collageActivity.collageView.getBackground()).getColor();
                            return;
                        } else if (collageActivity.collageView.getBackgroundResourceMode() != 2 && !(collageActivity.collageView.getBackground() instanceof ColorDrawable)) {
                            if (!(collageActivity.collageView.getBackground() instanceof GradientDrawable)) {
                                return;
                            }
                            BackgroundAdapter.BackgroundOption backgroundOption2 = collageActivity.backgroundOption;
                            backgroundOption2.isSolid = false;
                            backgroundOption2.useColor = false;
                            backgroundOption2.drawable = collageActivity.collageView.getBackground();
                            return;
                        } else {
                            BackgroundAdapter.BackgroundOption backgroundOption3 = collageActivity.backgroundOption;
                            backgroundOption3.isSolid = true;
                            backgroundOption3.useColor = false;
                            backgroundOption3.drawable = collageActivity.collageView.getBackground();
                            return;
                        }
                    case 34:
                        // Collage and border tabs open the same layout panel as code 27 through
                        // the shared block below, only with a different tab shown first.
                        collageActivity.showCollageTab();
                        break;
                    case 35:
                        collageActivity.showBorderTab();
                        break;
                    default:
                        return;
                }
                // Shared by codes 34 and 35: the same save-and-reset steps as code 27, without
                // switching to the ratio tab.
                collageActivity.constrainToBottomGuideline();
                collageActivity.changeLayoutPanel.setVisibility(View.VISIBLE);
                collageActivity.adShimmer.setVisibility(View.GONE);
                collageActivity.toolsCollageRecycler.setVisibility(View.GONE);
                collageActivity.queShotLayout = collageActivity.collageView.getQueShotLayout();
                collageActivity.currentRatio = collageActivity.collageView.getAspectRatio();
                collageActivity.savedRadian = collageActivity.collageView.getCollageRadian();
                collageActivity.savedPadding = collageActivity.collageView.getCollagePadding();
                collageActivity.collageRecycler.scrollToPosition(0);
                ((CollageAdapter) collageActivity.collageRecycler.getAdapter()).selectedIndex = -1;
                collageActivity.collageRecycler.getAdapter().notifyDataSetChanged();
                collageActivity.ratioRecycler.scrollToPosition(0);
                ((RatioAdapter) collageActivity.ratioRecycler.getAdapter()).selectedIndex = -1;
                collageActivity.ratioRecycler.getAdapter().notifyDataSetChanged();
                collageActivity.collageView.setSelectionEnabled(false);
                collageActivity.collageView.setTouchEnable(false);
                collageActivity.hideSaveControls();
                return;
            default:
                // Promo branch: the target must be an AppPromoActivity, whose lastClickTime holds
                // the previous accepted tap.
                AppPromoActivity appPromoActivity = (AppPromoActivity) this.target;
                // Ignore taps that come within a second of the previous one.
                if (System.currentTimeMillis() - appPromoActivity.lastClickTime >= 1000) {
                    // Updated only for accepted taps, so a burst of quick taps opens one dialog.
                    appPromoActivity.lastClickTime = System.currentTimeMillis();
                    Dialog dialog = new Dialog(appPromoActivity.context);
                    dialog.setContentView(R.layout.dialog_download_app_ad_love);
                    // Styling is skipped when the dialog has no window; the dialog is still shown.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // Width is 90% of the screen, so 1080 px gives 972.
                        dialog.getWindow().setLayout((int) (((double) appPromoActivity.getResources().getDisplayMetrics().widthPixels) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Not cancelable, so back presses and outside taps leave it open and only its
                    // buttons close it.
                    dialog.setCancelable(false);
                    ImageView imageView3 = (ImageView) dialog.findViewById(R.id.imgClose);
                    TextView textView2 = (TextView) dialog.findViewById(R.id.txtInstall);
                    // The close icon just dismisses the dialog; the install text goes to
                    // DialogClickListener with action 0.
                    imageView3.setOnClickListener(new DialogCloseListener(dialog, 1));
                    textView2.setOnClickListener(new DialogClickListener(appPromoActivity, dialog, 0));
                    dialog.show();
                    return;
                }
                return;
        }
    }

    /**
     * The target must match the type the chosen action casts to; see the field notes above.
     */
    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
