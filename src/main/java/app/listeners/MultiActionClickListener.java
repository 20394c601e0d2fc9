package app.listeners;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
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

/**
 * Routes one click to one of several screens. action picks the branch, and target must be the
 * object that branch casts it to, or the cast throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                int i = SplashActivity.DEFAULT_VALUE;
                // Premium users skip the loading ad and go straight to the main screen.
                if (AdsManager.isPremium()) {
                    splashActivity.openMainActivity();
                    return;
                }
                String str = AdConfig.startAdType;
                int constantValue = AppConstants2.defaultValue;
                // The prefs defaults apply when a key is unset: no loader, a 1500 ms loader time
                // and no full-screen ad. SplashAdCallback opens the main screen once the ad is
                // closed.
                AdManager.showLoadingAd(splashActivity, str, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new SplashAdCallback(splashActivity));
                return;
            case 1:
                AdjustmentListAdapter.AdjustmentViewHolder adjustmentViewHolder = (AdjustmentListAdapter.AdjustmentViewHolder) this.target;
                // The selection is stored before the item is read, so the item below is the tapped
                // row.
                adjustmentViewHolder.adapter.selectedIndex = adjustmentViewHolder.getLayoutPosition();
                AdjustmentListAdapter adapter2 = adjustmentViewHolder.adapter;
                adjust.AdjustListener filterHost = adapter2.listener;
                AdjustmentListAdapter.AdjustmentItem adjustmentItem = adapter2.items.get(adapter2.selectedIndex);
                EditorActivity editorActivity = (EditorActivity) filterHost;
                DegreeSeekBar aboutActivity2 = editorActivity.degreeBar;
                // Maps value from minValue..maxValue onto -50..50, with each step worth (max -
                // min) / 100. With min -100, max 100 and value 0, the step is 2 and 100 / 2 = 50,
                // so subtracting 50 gives 0. A value of 100 gives 50. The int cast truncates
                // before the subtraction.
                float value = adjustmentItem.value;
                float minValue = adjustmentItem.minValue;
                // Map the item's value onto the seek bar's -50..50 range.
                aboutActivity2.setCurrentDegrees(((int) ((value - minValue) / (((adjustmentItem.maxValue - ((minValue + adjustmentItem.maxValue) / 2.0f)) / 50.0f) * 1.0f))) - 50);
                // A full rebind redraws both the old and the new highlighted rows.
                adjustmentViewHolder.adapter.notifyDataSetChanged();
                return;
            case 2:
                BrushToolAdapter.ToolViewHolder toolViewHolder2 = (BrushToolAdapter.ToolViewHolder) this.target;
                BrushToolAdapter.ToolSelectListener toolSelectListener2 = toolViewHolder2.adapter.listener;
                int editorMode = ((BrushToolAdapter.ToolItem) toolViewHolder2.adapter.items.get(toolViewHolder2.getLayoutPosition())).type;
                EditorActivity editorActivity2 = (EditorActivity) toolSelectListener2;
                // currentMode is set for every tool, including tools with no branch below.
                editorActivity2.currentMode = editorMode;
                switch (ActionMapper.toAction(editorMode)) {
                    case 1:
                        editorActivity2.prepareAdjust();
                        editorActivity2.stickerController.setEnabled(true);
                        editorActivity2.adjustPanel.setVisibility(0);
                        editorActivity2.sliderPanel.setVisibility(8);
                        editorActivity2.loadingView.setVisibility(8);
                        editorActivity2.filterPanel.setVisibility(8);
                        editorActivity2.adjustPanel.setVisibility(0);
                        editorActivity2.adjustSlider.setVisibility(0);
                        editorActivity2.stickerController.setEnabled(false);
                        editorActivity2.resetSelection();
                        editorActivity2.setBottomEnabled(true);
                        // The content area is pinned left and right to the root, and its bottom to
                        // the top of the adjust panel, so the image sits above the open panel. In
                        // ConstraintSet, LEFT is 1, RIGHT 2, TOP 3 and BOTTOM 4.
                        ConstraintSet construct2 = new ConstraintSet();
                        construct2.clone(editorActivity2.rootLayout);
                        construct2.connect(editorActivity2.contentArea.getId(), 1, editorActivity2.rootLayout.getId(), 1);
                        construct2.connect(editorActivity2.contentArea.getId(), 4, editorActivity2.adjustPanel.getId(), 3);
                        construct2.connect(editorActivity2.contentArea.getId(), 2, editorActivity2.rootLayout.getId(), 2);
                        construct2.applyTo(editorActivity2.rootLayout);
                        editorActivity2.stickerController.setMode(1);
                        editorActivity2.refreshLayout();
                        break;
                    case 2:
                        editorActivity2.prepareFrame();
                        editorActivity2.stickerController.setEnabled(true);
                        editorActivity2.sliderPanel.setVisibility(8);
                        editorActivity2.filmPanel.setVisibility(0);
                        editorActivity2.loadingView.setVisibility(8);
                        editorActivity2.filterPanel.setVisibility(8);
                        editorActivity2.framePanel.setVisibility(0);
                        editorActivity2.stickerController.setEnabled(false);
                        editorActivity2.resetSelection();
                        editorActivity2.setBottomEnabled(true);
                        ConstraintSet construct = new ConstraintSet();
                        construct.clone(editorActivity2.rootLayout);
                        construct.connect(editorActivity2.contentArea.getId(), 1, editorActivity2.rootLayout.getId(), 1);
                        // Same constraints as the adjust tool, but the bottom is anchored to the
                        // frame panel.
                        construct.connect(editorActivity2.contentArea.getId(), 4, editorActivity2.framePanel.getId(), 3);
                        construct.connect(editorActivity2.contentArea.getId(), 2, editorActivity2.rootLayout.getId(), 2);
                        construct.applyTo(editorActivity2.rootLayout);
                        editorActivity2.stickerController.setMode(2);
                        editorActivity2.refreshLayout();
                        break;
                    case 6:
                        // Export and texture hand their work to a task and hide the loading view
                        // at once, with no layout change.
                        editorActivity2.new ExportTask().execute(new Void[0]);
                        editorActivity2.loadingView.setVisibility(8);
                        editorActivity2.finishTask();
                        break;
                    case 17:
                        editorActivity2.new TextureTask().execute(new Void[0]);
                        editorActivity2.loadingView.setVisibility(8);
                        editorActivity2.finishTask();
                        break;
                    case 18:
                        editorActivity2.prepareText();
                        editorActivity2.stickerController.setEnabled(true);
                        editorActivity2.sliderPanel.setVisibility(8);
                        editorActivity2.loadingView.setVisibility(8);
                        editorActivity2.stickerPanel.setVisibility(0);
                        editorActivity2.textPanel.setVisibility(0);
                        editorActivity2.stickerController.setEnabled(false);
                        editorActivity2.resetSelection();
                        editorActivity2.setBottomEnabled(true);
                        ConstraintSet construct3 = new ConstraintSet();
                        construct3.clone(editorActivity2.rootLayout);
                        construct3.connect(editorActivity2.contentArea.getId(), 1, editorActivity2.rootLayout.getId(), 1);
                        // Here the bottom anchors to the sticker panel, which is shown alongside
                        // the text panel.
                        construct3.connect(editorActivity2.contentArea.getId(), 4, editorActivity2.stickerPanel.getId(), 3);
                        construct3.connect(editorActivity2.contentArea.getId(), 2, editorActivity2.rootLayout.getId(), 2);
                        construct3.applyTo(editorActivity2.rootLayout);
                        editorActivity2.stickerController.setMode(3);
                        editorActivity2.refreshLayout();
                        break;
                }
                // Runs for every tool, matched or not, so switching tools always drops the active
                // sticker.
                editorActivity2.stickerView.setHandlingSticker(null);
                return;
            case 3:
                ToolsAdapter.ToolViewHolder toolViewHolder = (ToolsAdapter.ToolViewHolder) this.target;
                ToolsAdapter.ToolListener selectListener = toolViewHolder.adapter.listener;
                int collageMode = toolViewHolder.adapter.items.get(toolViewHolder.getLayoutPosition()).type;
                CollageActivity aboutActivity = (CollageActivity) selectListener;
                // As in the editor branch, currentMode is stored even for tools the switch
                // ignores.
                aboutActivity.currentMode = collageMode;
                switch (ActionMapper.toAction(collageMode)) {
                    case 15:
                        aboutActivity.collageView.setTouchEnable(false);
                        aboutActivity.hideSaveControls();
                        aboutActivity.constrainToBottomGuideline();
                        aboutActivity.collageView.setSelectionEnabled(false);
                        // A new text controller is created on each tap, and its sticker callback
                        // is attached before any panel is shown.
                        aboutActivity.textFragment = FontController.create(aboutActivity);
                        aboutActivity.textFragment.stickerCallback = new CollageStickerCallback(aboutActivity);
                        aboutActivity.confirmTextPanel.setVisibility(0);
                        aboutActivity.adShimmer.setVisibility(8);
                        aboutActivity.confirmSaveTextPanel.setVisibility(0);
                        aboutActivity.addTextButton.setVisibility(0);
                        return;
                    case 16:
                        // Drawables are captured only while the list is empty, so later taps keep
                        // the first set and the list never gains duplicates.
                        if (aboutActivity.stickerDrawables.isEmpty()) {
                            for (QueShotGrid grid : aboutActivity.collageView.getQueShotGrids()) {
                                aboutActivity.stickerDrawables.add(grid.drawable);
                            }
                        }
                        aboutActivity.new GridLoadTask().execute(new Void[0]);
                        aboutActivity.hideSaveControls();
                        return;
                    case 20:
                        aboutActivity.constrainToBottomGuideline();
                        aboutActivity.stickerPanel.setVisibility(0);
                        aboutActivity.adShimmer.setVisibility(8);
                        aboutActivity.borderPanel.setVisibility(0);
                        aboutActivity.toolsCollageRecycler.setVisibility(8);
                        // Restores the layout, padding, radian and ratio saved by actions 27, 34
                        // and 35.
                        aboutActivity.collageView.setQueShotLayout(aboutActivity.queShotLayout);
                        aboutActivity.collageView.setCollagePadding(aboutActivity.savedPadding);
                        aboutActivity.collageView.setCollageRadian(aboutActivity.savedRadian);
                        aboutActivity.getWindowManager().getDefaultDisplay().getSize(new Point());
                        aboutActivity.applyAspectRatio(aboutActivity.currentRatio);
                        aboutActivity.collageView.setAspectRatio(aboutActivity.currentRatio);
                        // Drawables are reapplied by index. The restored layout needs at least as
                        // many grids as there are saved drawables, or get throws
                        // IndexOutOfBoundsException.
                        for (int gridIndex = 0; gridIndex < aboutActivity.stickerDrawables.size(); gridIndex++) {
                            aboutActivity.collageView.getQueShotGrids().get(gridIndex).setDrawable(aboutActivity.stickerDrawables.get(gridIndex));
                        }
                        aboutActivity.collageView.invalidate();
                        // Mode 0 means a plain color. Mode 1 means a drawable; when none is set,
                        // the color field is used as a resource id instead.
                        if (aboutActivity.backgroundOption.useColor) {
                            aboutActivity.collageView.setBackgroundResourceMode(0);
                            aboutActivity.collageView.setBackgroundColor(aboutActivity.backgroundOption.color);
                        } else {
                            aboutActivity.collageView.setBackgroundResourceMode(1);
                            BackgroundAdapter.BackgroundOption backgroundInfo = aboutActivity.backgroundOption;
                            if (backgroundInfo.drawable != null) {
                                aboutActivity.collageView.setBackground(backgroundInfo.drawable);
                            } else {
                                aboutActivity.collageView.setBackgroundResource(backgroundInfo.color);
                            }
                        }
                        aboutActivity.hideSaveControls();
                        aboutActivity.collageView.setSelectionEnabled(false);
                        aboutActivity.collageView.setTouchEnable(false);
                        aboutActivity.stickerListWrapper.setVisibility(0);
                        return;
                    case 27:
                        aboutActivity.showRatioTab();
                        aboutActivity.constrainToBottomGuideline();
                        aboutActivity.changeLayoutPanel.setVisibility(0);
                        aboutActivity.adShimmer.setVisibility(8);
                        aboutActivity.toolsCollageRecycler.setVisibility(8);
                        // Snapshots the current state so action 20 can put it back.
                        aboutActivity.queShotLayout = aboutActivity.collageView.getQueShotLayout();
                        aboutActivity.currentRatio = aboutActivity.collageView.getAspectRatio();
                        aboutActivity.savedRadian = aboutActivity.collageView.getCollageRadian();
                        aboutActivity.savedPadding = aboutActivity.collageView.getCollagePadding();
                        // Both adapters get selectedIndex -1, so no layout or ratio is highlighted
                        // when the panel opens.
                        aboutActivity.collageRecycler.scrollToPosition(0);
                        ((CollageAdapter) aboutActivity.collageRecycler.getAdapter()).selectedIndex = -1;
                        aboutActivity.collageRecycler.getAdapter().notifyDataSetChanged();
                        aboutActivity.ratioRecycler.scrollToPosition(0);
                        ((RatioAdapter) aboutActivity.ratioRecycler.getAdapter()).selectedIndex = -1;
                        aboutActivity.ratioRecycler.getAdapter().notifyDataSetChanged();
                        aboutActivity.collageView.setSelectionEnabled(false);
                        aboutActivity.collageView.setTouchEnable(false);
                        aboutActivity.hideSaveControls();
                        return;
                    case 33:
                        aboutActivity.constrainToBottomGuideline();
                        aboutActivity.backgroundPanel.setVisibility(0);
                        aboutActivity.adShimmer.setVisibility(8);
                        aboutActivity.toolsCollageRecycler.setVisibility(8);
                        aboutActivity.collageView.setSelectionEnabled(false);
                        aboutActivity.collageView.setTouchEnable(false);
                        aboutActivity.hideSaveControls();
                        aboutActivity.showColorTab();
                        // Copies the current background into backgroundOption so the panel starts
                        // on it. Mode 0 assumes the background is a ColorDrawable; any other type
                        // makes the cast throw.
                        if (aboutActivity.collageView.getBackgroundResourceMode() == 0) {
                            BackgroundAdapter.BackgroundOption backgroundOption = aboutActivity.backgroundOption;
                            backgroundOption.useColor = true;
                            backgroundOption.isSolid = false;
                            backgroundOption.color = ((ColorDrawable) aboutActivity.collageView.getBackground()).getColor();
                            return;
                        } else if (aboutActivity.collageView.getBackgroundResourceMode() != 2 && !(aboutActivity.collageView.getBackground() instanceof ColorDrawable)) {
                            if (!(aboutActivity.collageView.getBackground() instanceof GradientDrawable)) {
                                return;
                            }
                            BackgroundAdapter.BackgroundOption backgroundOption2 = aboutActivity.backgroundOption;
                            backgroundOption2.isSolid = false;
                            backgroundOption2.useColor = false;
                            backgroundOption2.drawable = aboutActivity.collageView.getBackground();
                            return;
                        } else {
                            BackgroundAdapter.BackgroundOption backgroundOption3 = aboutActivity.backgroundOption;
                            backgroundOption3.isSolid = true;
                            backgroundOption3.useColor = false;
                            backgroundOption3.drawable = aboutActivity.collageView.getBackground();
                            return;
                        }
                    // Actions 34 and 35 only pick a tab, then fall through to the same panel setup
                    // that action 27 does, below the switch.
                    case 34:
                        aboutActivity.showCollageTab();
                        break;
                    case 35:
                        aboutActivity.showBorderTab();
                        break;
                    // Unknown tools change nothing beyond currentMode.
                    default:
                        return;
                }
                aboutActivity.constrainToBottomGuideline();
                aboutActivity.changeLayoutPanel.setVisibility(0);
                aboutActivity.adShimmer.setVisibility(8);
                aboutActivity.toolsCollageRecycler.setVisibility(8);
                aboutActivity.queShotLayout = aboutActivity.collageView.getQueShotLayout();
                aboutActivity.currentRatio = aboutActivity.collageView.getAspectRatio();
                aboutActivity.savedRadian = aboutActivity.collageView.getCollageRadian();
                aboutActivity.savedPadding = aboutActivity.collageView.getCollagePadding();
                aboutActivity.collageRecycler.scrollToPosition(0);
                ((CollageAdapter) aboutActivity.collageRecycler.getAdapter()).selectedIndex = -1;
                aboutActivity.collageRecycler.getAdapter().notifyDataSetChanged();
                aboutActivity.ratioRecycler.scrollToPosition(0);
                ((RatioAdapter) aboutActivity.ratioRecycler.getAdapter()).selectedIndex = -1;
                aboutActivity.ratioRecycler.getAdapter().notifyDataSetChanged();
                aboutActivity.collageView.setSelectionEnabled(false);
                aboutActivity.collageView.setTouchEnable(false);
                aboutActivity.hideSaveControls();
                return;
            default:
                AppPromoActivity appPromoActivity = (AppPromoActivity) this.target;
                int requestCode = AppPromoActivity.REQUEST_CODE;
                // Ignore taps that come within a second of the previous one.
                if (System.currentTimeMillis() - appPromoActivity.lastClickTime >= 1000) {
                    // The time is recorded only for accepted taps, so repeated fast taps do not
                    // extend the lockout.
                    appPromoActivity.lastClickTime = System.currentTimeMillis();
                    Dialog dialog = new Dialog(appPromoActivity.context);
                    dialog.setContentView(R.layout.dialog_download_app_ad_love);
                    // getWindow can return null, and window styling is skipped in that case.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(4098);
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                        // Width is 90% of the screen, so 1080 px gives 972. A height of -2 is
                        // WRAP_CONTENT.
                        dialog.getWindow().setLayout((int) (((double) appPromoActivity.getResources().getDisplayMetrics().widthPixels) * 0.9d), -2);
                    }
                    // Back presses and outside taps are ignored, so only the close and install
                    // views can dismiss the dialog.
                    dialog.setCancelable(false);
                    ImageView imageView3 = (ImageView) dialog.findViewById(R.id.imgClose);
                    TextView textView2 = (TextView) dialog.findViewById(R.id.txtInstall);
                    imageView3.setOnClickListener(new DialogCloseListener(dialog, 1));
                    textView2.setOnClickListener(new DialogClickListener(appPromoActivity, dialog, 0));
                    dialog.show();
                    return;
                }
                return;
        }
    }

    public MultiActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
