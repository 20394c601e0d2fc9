/*
 * Click handler for editor toolbar actions, chosen by the int given to the constructor. Mode 0
 * either continues directly or goes through an interstitial ad, depending on the ad-free flag.
 * Modes 1 and 2 put the first panel into opacity view and the third panel into eraser view. Mode 3
 * returns from the sub-menu to the main menu, and mode 4 steps the editor's bitmap history
 * forward. Mode 5 and any other value select tabs three and six. It shares the activity's widgets
 * and history index with the other listeners in this package.
 */
package app.listeners;

import android.view.View;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.editor.CustomView;

import premium.AdsManager;
import ads.AdManager;
import app.editor.AppConstants2;
import compat.ColorHelper;
import config.AdConfig;
import app.prefs.PrefsHelper;

public final class EditorToolbarListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final int mode;

    public EditorToolbarListener(EditorActivity editorActivity, int mode) {
        this.mode = mode;
        this.activity = editorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                EditorActivity editorActivity = this.activity;
                // Ad-free users go straight to continueAfterAd. Otherwise the interstitial is
                // requested with options read from prefs, which default to no loader, a loader
                // time of 1500 and no full-screen flag when the keys are absent. The activity's
                // AdCallback is passed in, so continuing after the ad is left to that callback
                // rather than done here.
                if (AdsManager.isAdFree()) {
                    editorActivity.continueAfterAd();
                } else {
                    String adUnit = AdConfig.interstitialId;
                    AdManager.showInterstitial(editorActivity, adUnit, PrefsHelper.getBoolean("showLoaderInAds", false),
                            PrefsHelper.getInt("adsLoaderTime", 1500),
                            PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), editorActivity.new AdCallback());
                }
                return;
            case 1:
                activity.firstEraserHint.setVisibility(View.GONE);
                // The opacity seek bar is reset to 100 each time. The eraser hint and seek bar,
                // brush size view and the eraser and brush layouts are hidden, and only the
                // opacity icon gets its selected drawable.
                activity.firstOpacitySeekBar.setProgress(100);
                activity.firstEraserSeekBar.setVisibility(View.GONE);
                activity.firstOpacitySeekBar.setVisibility(View.VISIBLE);
                activity.firstBrushSizeView.setVisibility(View.GONE);
                activity.firstEraserLayout.setVisibility(View.GONE);
                activity.firstBrushLayout.setVisibility(View.GONE);
                activity.firstOpacityLayout.setVisibility(View.VISIBLE);
                activity.firstPanelTitle.setText("Opacity");
                activity.firstBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.firstOpacityIcon.setImageResource(R.drawable.ic_opacity_select);
                activity.firstEraserIcon.setImageResource(R.drawable.ic_eraser);
                return;
            case 2:
                activity.thirdEraserHint.setVisibility(View.VISIBLE);
                activity.thirdEraserControls.setVisibility(View.VISIBLE);
                // Eraser mode is set on the drawing view and the third panel's eraser seek bar is
                // reset to 20, matching the eraser branches for the first and second panels in
                // EditorPanelListener.
                activity.drawingView.enableEraser();
                activity.thirdEraserSeekBar.setProgress(20);
                activity.thirdEraserSeekBar.setVisibility(View.VISIBLE);
                activity.thirdOpacitySeekBar.setVisibility(View.GONE);
                activity.thirdBrushSizeView.setVisibility(View.GONE);
                activity.thirdEraserLayout.setVisibility(View.VISIBLE);
                activity.thirdBrushLayout.setVisibility(View.GONE);
                activity.thirdOpacityLayout.setVisibility(View.GONE);
                activity.thirdPanelTitle.setText("Eraser");
                activity.thirdBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.thirdOpacityIcon.setImageResource(R.drawable.ic_opacity);
                activity.thirdEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                return;
            case 3: 
                // This branch only swaps the visibility of the two menu layouts; it touches no
                // editor state.
                activity.subMenuLayout.setVisibility(View.GONE);
                activity.mainMenuLayout.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Redo: step forward one entry in the bitmap history
                CustomView imageEditor = activity.editorView;
                // The bounds check requires index + 1 to be below the history size. Example: with
                // 5 bitmaps and index 3, the index becomes 4 and that bitmap is shown, and at
                // index 4 the click does nothing. This pairs with the undo branch in
                // EditorActionListener, which moves the same index down.
                if (imageEditor.historyIndex + 1 < imageEditor.historyBitmaps.size()) {
                    int i = imageEditor.historyIndex + 1;
                    imageEditor.historyIndex = i;
                    imageEditor.setImageSourceUndoRedo(imageEditor.historyBitmaps.get(i));
                    return;
                }
                return;
            case 5:
                // Tab three is selected: its pane, label and indicator are the only ones made
                // visible or given theme_color.
                activity.tabPaneOne.setVisibility(View.GONE);
                activity.tabPaneTwo.setVisibility(View.GONE);
                activity.tabPaneThree.setVisibility(View.VISIBLE);
                activity.tabPaneFour.setVisibility(View.GONE);
                activity.tabPaneFive.setVisibility(View.GONE);
                activity.tabPaneSix.setVisibility(View.GONE);
                activity.tabLabelOne.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelFive.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelTwo.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelThree.setTextColor(ColorHelper.getColor(activity, R.color.theme_color));
                activity.tabLabelFour.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelSix.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabIndicatorOne.setVisibility(View.INVISIBLE);
                activity.tabIndicatorFive.setVisibility(View.INVISIBLE);
                activity.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                activity.tabIndicatorThree.setVisibility(View.VISIBLE);
                activity.tabIndicatorFour.setVisibility(View.INVISIBLE);
                activity.tabIndicatorSix.setVisibility(View.INVISIBLE);
                return;
            default:
                // Any mode outside 0 to 5 selects tab six using the same sequence.
                activity.tabPaneOne.setVisibility(View.GONE);
                activity.tabPaneTwo.setVisibility(View.GONE);
                activity.tabPaneThree.setVisibility(View.GONE);
                activity.tabPaneFour.setVisibility(View.GONE);
                activity.tabPaneFive.setVisibility(View.GONE);
                activity.tabPaneSix.setVisibility(View.VISIBLE);
                activity.tabLabelOne.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelFive.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelTwo.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelThree.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelFour.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
                activity.tabLabelSix.setTextColor(ColorHelper.getColor(activity, R.color.theme_color));
                activity.tabIndicatorOne.setVisibility(View.INVISIBLE);
                activity.tabIndicatorFive.setVisibility(View.INVISIBLE);
                activity.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                activity.tabIndicatorThree.setVisibility(View.INVISIBLE);
                activity.tabIndicatorFour.setVisibility(View.INVISIBLE);
                activity.tabIndicatorSix.setVisibility(View.VISIBLE);
                return;
        }
    }
}
