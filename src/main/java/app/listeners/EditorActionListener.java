/*
 * Click handler shared by several editor controls. The int passed to the constructor selects one
 * of five behaviours, and each one acts directly on the fields and methods of the EditorActivity
 * it holds. Modes 0 and 1 delegate to activity methods. Mode 2 switches the third tool panel to
 * its opacity view, mode 3 steps the image editor's bitmap history back one entry, mode 4 shows
 * tab two, and any other value shows tab five. Nothing is kept here beyond the two final fields,
 * so the other listeners in this package change the same activity views and history index.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.editor.CustomView;

import java.util.ArrayList;

import compat.ColorHelper;

public final class EditorActionListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final int mode;

    public EditorActionListener(EditorActivity editorActivity, int mode) {
        this.mode = mode;
        this.activity = editorActivity;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed at construction, so an instance always runs the same branch. Values
        // outside 0 to 4 are not rejected; they fall to the default branch, which selects tab
        // five.
        switch (mode) {
            case 0:
                activity.handlePrimaryAction();
                return;
            case 1:
                activity.handleSecondaryAction();
                return;
            case 2:
                // Opacity view of the third panel. The eraser hint, eraser seek bar, brush size
                // view and the eraser and brush layouts are hidden, and the opacity seek bar and
                // layout are shown. The opacity icon takes its selected drawable while brush and
                // eraser get their plain ones.
                EditorActivity editorActivity = this.activity;
                editorActivity.thirdEraserHint.setVisibility(View.GONE);
                // Brush mode 3 is set on the drawing view before drawing is re-enabled. The
                // opacity seek bar's position is reset to 100 each time this branch runs.
                editorActivity.drawingView.setBrushMode(3);
                editorActivity.thirdOpacitySeekBar.setProgress(100);
                editorActivity.drawingView.setDrawingEnabled(true);
                editorActivity.thirdEraserSeekBar.setVisibility(View.GONE);
                editorActivity.thirdOpacitySeekBar.setVisibility(View.VISIBLE);
                editorActivity.thirdBrushSizeView.setVisibility(View.GONE);
                editorActivity.thirdEraserLayout.setVisibility(View.GONE);
                editorActivity.thirdBrushLayout.setVisibility(View.GONE);
                editorActivity.thirdOpacityLayout.setVisibility(View.VISIBLE);
                editorActivity.thirdPanelTitle.setText("Opacity");
                editorActivity.thirdBrushIcon.setImageResource(R.drawable.ic_brush);
                editorActivity.thirdOpacityIcon.setImageResource(R.drawable.ic_opacity_select);
                editorActivity.thirdEraserIcon.setImageResource(R.drawable.ic_eraser);
                return;

            case 3:
                // Undo: step back one entry in the bitmap history
                CustomView imageEditor = this.activity.editorView;
                // This guard keeps the index at 0 or above, so at index 0 the click does nothing.
                // Example: with history index 3, the index becomes 2 and the bitmap at position 2
                // is shown. This branch removes nothing from the list, so redo can move forward
                // again.
                if (imageEditor.historyIndex > 0) {
                    ArrayList removedImages = imageEditor.historyBitmaps;
                    int i = imageEditor.historyIndex - 1;
                    imageEditor.historyIndex = i;
                    // The index is written back before the bitmap is applied, so
                    // setImageSourceUndoRedo runs with the editor already pointing at the new
                    // entry.
                    imageEditor.setImageSourceUndoRedo((Bitmap) removedImages.get(i));
                    return;
                }
                return;
            case 4:
                EditorActivity editorActivity3 = this.activity;
                // Tab two is selected: only pane two is made visible, and the other five panes are
                // set to GONE so they take no layout space.
                editorActivity3.tabPaneOne.setVisibility(View.GONE);
                editorActivity3.tabPaneTwo.setVisibility(View.VISIBLE);
                editorActivity3.tabPaneThree.setVisibility(View.GONE);
                editorActivity3.tabPaneFour.setVisibility(View.GONE);
                editorActivity3.tabPaneFive.setVisibility(View.GONE);
                editorActivity3.tabPaneSix.setVisibility(View.GONE);
                // The labels are recoloured one by one: the selected tab gets theme_color and the
                // other five get grayText. Every tab branch in these listeners repeats this
                // pattern, so adding a tab means updating each branch.
                editorActivity3.tabLabelOne.setTextColor(ColorHelper.getColor(editorActivity3, R.color.grayText));
                editorActivity3.tabLabelFive.setTextColor(ColorHelper.getColor(editorActivity3, R.color.grayText));
                editorActivity3.tabLabelTwo.setTextColor(ColorHelper.getColor(editorActivity3, R.color.theme_color));
                editorActivity3.tabLabelThree.setTextColor(ColorHelper.getColor(editorActivity3, R.color.grayText));
                editorActivity3.tabLabelFour.setTextColor(ColorHelper.getColor(editorActivity3, R.color.grayText));
                editorActivity3.tabLabelSix.setTextColor(ColorHelper.getColor(editorActivity3, R.color.grayText));
                // The indicators use INVISIBLE rather than GONE, so they keep their space and the
                // tab row does not shift when the selection changes.
                editorActivity3.tabIndicatorOne.setVisibility(View.INVISIBLE);
                editorActivity3.tabIndicatorFive.setVisibility(View.INVISIBLE);
                editorActivity3.tabIndicatorTwo.setVisibility(View.VISIBLE);
                editorActivity3.tabIndicatorThree.setVisibility(View.INVISIBLE);
                editorActivity3.tabIndicatorFour.setVisibility(View.INVISIBLE);
                editorActivity3.tabIndicatorSix.setVisibility(View.INVISIBLE);
                return;
            default:
                // The default branch selects tab five using the same pane, label and indicator
                // sequence as the tab-two branch.
                EditorActivity editorActivity2 = this.activity;
                editorActivity2.tabPaneOne.setVisibility(View.GONE);
                editorActivity2.tabPaneTwo.setVisibility(View.GONE);
                editorActivity2.tabPaneThree.setVisibility(View.GONE);
                editorActivity2.tabPaneFour.setVisibility(View.GONE);
                editorActivity2.tabPaneFive.setVisibility(View.VISIBLE);
                editorActivity2.tabPaneSix.setVisibility(View.GONE);
                editorActivity2.tabLabelOne.setTextColor(ColorHelper.getColor(editorActivity2, R.color.grayText));
                editorActivity2.tabLabelFive.setTextColor(ColorHelper.getColor(editorActivity2, R.color.theme_color));
                editorActivity2.tabLabelTwo.setTextColor(ColorHelper.getColor(editorActivity2, R.color.grayText));
                editorActivity2.tabLabelThree.setTextColor(ColorHelper.getColor(editorActivity2, R.color.grayText));
                editorActivity2.tabLabelFour.setTextColor(ColorHelper.getColor(editorActivity2, R.color.grayText));
                editorActivity2.tabLabelSix.setTextColor(ColorHelper.getColor(editorActivity2, R.color.grayText));
                editorActivity2.tabIndicatorOne.setVisibility(View.INVISIBLE);
                editorActivity2.tabIndicatorFive.setVisibility(View.VISIBLE);
                editorActivity2.tabIndicatorTwo.setVisibility(View.INVISIBLE);
                editorActivity2.tabIndicatorThree.setVisibility(View.INVISIBLE);
                editorActivity2.tabIndicatorFour.setVisibility(View.INVISIBLE);
                editorActivity2.tabIndicatorSix.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
