/*
 * Click handler for the editor's panels and tabs, keyed by the int passed at construction. Modes 0
 * and 1 switch the first and second tool panels to eraser view, and mode 2 delegates to
 * handleToolAction. Mode 3 opens the font controller with a StickerListener attached, and modes 4
 * and 5 select tabs one and four. Any other value routes to onBackPressed. It changes
 * EditorActivity views and fields directly, alongside the other listeners that write the same
 * widgets.
 */
package app.listeners;

import android.view.View;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;

import app.ui.FontController;
import compat.ColorHelper;

public final class EditorPanelListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final int mode;

    public EditorPanelListener(EditorActivity editorActivity, int mode) {
        this.mode = mode;
        this.activity = editorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                EditorActivity editorActivity = this.activity;
                // Eraser view of the first panel. The hint and eraser controls become visible, the
                // drawing view is put into eraser mode, and the eraser seek bar is reset to 20
                // each time this branch runs.
                editorActivity.firstEraserHint.setVisibility(View.VISIBLE);
                editorActivity.firstEraserControls.setVisibility(View.VISIBLE);
                editorActivity.drawingView.enableEraser();
                editorActivity.firstEraserSeekBar.setProgress(20);
                editorActivity.firstEraserSeekBar.setVisibility(View.VISIBLE);
                // Only the eraser row stays visible. The opacity seek bar, brush size view and the
                // brush and opacity layouts are hidden, and the eraser icon takes its selected
                // drawable.
                editorActivity.firstOpacitySeekBar.setVisibility(View.GONE);
                editorActivity.firstBrushSizeView.setVisibility(View.GONE);
                editorActivity.firstEraserLayout.setVisibility(View.VISIBLE);
                editorActivity.firstBrushLayout.setVisibility(View.GONE);
                editorActivity.firstOpacityLayout.setVisibility(View.GONE);
                editorActivity.firstPanelTitle.setText("Eraser");
                editorActivity.firstBrushIcon.setImageResource(R.drawable.ic_brush);
                editorActivity.firstOpacityIcon.setImageResource(R.drawable.ic_opacity);
                editorActivity.firstEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                return;
            case 1:
                EditorActivity editorActivity2 = this.activity;
                // The second panel has no opacity widgets touched here, so only the brush and
                // eraser views are toggled. Otherwise this branch mirrors the first-panel one,
                // including resetting the eraser seek bar to 20.
                editorActivity2.secondEraserHint.setVisibility(View.VISIBLE);
                editorActivity2.secondEraserControls.setVisibility(View.VISIBLE);
                editorActivity2.drawingView.enableEraser();
                editorActivity2.secondEraserSeekBar.setProgress(20);
                editorActivity2.secondEraserSeekBar.setVisibility(View.VISIBLE);
                editorActivity2.secondBrushSizeView.setVisibility(View.GONE);
                editorActivity2.secondEraserLayout.setVisibility(View.VISIBLE);
                editorActivity2.secondBrushLayout.setVisibility(View.GONE);
                editorActivity2.secondPanelTitle.setText("Eraser");
                editorActivity2.secondBrushIcon.setImageResource(R.drawable.ic_brush);
                editorActivity2.secondEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                return;
            case 2:
                activity.handleToolAction();
                return;
            case 3:
                EditorActivity editorActivity3 = this.activity;
                // The handled sticker is cleared first, so the editor has no sticker being handled
                // while the font controller is open.
                editorActivity3.editorView.setHandlingSticker(null);
                // The controller returned by FontController.show is stored on the activity and
                // then given a StickerListener. That listener is assigned only after show has
                // returned.
                editorActivity3.fontController = FontController.show(editorActivity3);
                editorActivity3.fontController.listener = new StickerListener(editorActivity3);
                return;
            case 4:
                EditorActivity editorActivity4 = this.activity;
                // Tab one: pane one is visible and the rest are GONE. Label one is set to
                // theme_color and its indicator to VISIBLE, while all the others are set to
                // grayText and INVISIBLE.
                editorActivity4.tabPaneOne.setVisibility(View.VISIBLE);
                editorActivity4.tabPaneTwo.setVisibility(View.GONE);
                editorActivity4.tabPaneThree.setVisibility(View.GONE);
                editorActivity4.tabPaneFour.setVisibility(View.GONE);
                editorActivity4.tabPaneFive.setVisibility(View.GONE);
                editorActivity4.tabPaneSix.setVisibility(View.GONE);
                editorActivity4.tabLabelOne.setTextColor(ColorHelper.getColor(editorActivity4, R.color.theme_color));
                editorActivity4.tabLabelFive.setTextColor(ColorHelper.getColor(editorActivity4, R.color.grayText));
                editorActivity4.tabLabelTwo.setTextColor(ColorHelper.getColor(editorActivity4, R.color.grayText));
                editorActivity4.tabLabelThree.setTextColor(ColorHelper.getColor(editorActivity4, R.color.grayText));
                editorActivity4.tabLabelFour.setTextColor(ColorHelper.getColor(editorActivity4, R.color.grayText));
                editorActivity4.tabLabelSix.setTextColor(ColorHelper.getColor(editorActivity4, R.color.grayText));
                editorActivity4.tabIndicatorOne.setVisibility(View.VISIBLE);
                editorActivity4.tabIndicatorFive.setVisibility(View.INVISIBLE);
                editorActivity4.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                editorActivity4.tabIndicatorThree.setVisibility(View.INVISIBLE);
                editorActivity4.tabIndicatorFour.setVisibility(View.INVISIBLE);
                editorActivity4.tabIndicatorSix.setVisibility(View.INVISIBLE);
                return;
            case 5:
                EditorActivity editorActivity5 = this.activity;
                // Tab four uses the same sequence, with pane, label and indicator four as the
                // selected ones.
                editorActivity5.tabPaneOne.setVisibility(View.GONE);
                editorActivity5.tabPaneTwo.setVisibility(View.GONE);
                editorActivity5.tabPaneThree.setVisibility(View.GONE);
                editorActivity5.tabPaneFour.setVisibility(View.VISIBLE);
                editorActivity5.tabPaneFive.setVisibility(View.GONE);
                editorActivity5.tabPaneSix.setVisibility(View.GONE);
                editorActivity5.tabLabelOne.setTextColor(ColorHelper.getColor(editorActivity5, R.color.grayText));
                editorActivity5.tabLabelFive.setTextColor(ColorHelper.getColor(editorActivity5, R.color.grayText));
                editorActivity5.tabLabelTwo.setTextColor(ColorHelper.getColor(editorActivity5, R.color.grayText));
                editorActivity5.tabLabelThree.setTextColor(ColorHelper.getColor(editorActivity5, R.color.grayText));
                editorActivity5.tabLabelFour.setTextColor(ColorHelper.getColor(editorActivity5, R.color.theme_color));
                editorActivity5.tabLabelSix.setTextColor(ColorHelper.getColor(editorActivity5, R.color.grayText));
                editorActivity5.tabIndicatorOne.setVisibility(View.INVISIBLE);
                editorActivity5.tabIndicatorFive.setVisibility(View.INVISIBLE);
                editorActivity5.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                editorActivity5.tabIndicatorThree.setVisibility(View.INVISIBLE);
                editorActivity5.tabIndicatorFour.setVisibility(View.VISIBLE);
                editorActivity5.tabIndicatorSix.setVisibility(View.INVISIBLE);
                return;
            default:
                // Any mode above 5 is handed to the activity's back handling.
                this.activity.onBackPressed();
                return;
        }
    }
}
