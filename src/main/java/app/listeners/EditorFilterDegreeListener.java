/*
 * Drives the editor's currently selected adjustment from a degree seek bar: each scroll step
 * recomputes that item's value and sends the whole formatted effect list to the filter view. Start
 * and end events are ignored.
 */
package app.listeners;

import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.utils.DegreeSeekBar;

import app.adapters.AdjustmentListAdapter;
import app.drawing.BrushController;

public final class EditorFilterDegreeListener implements DegreeSeekBar.ScrollListener {

    public final EditorActivity activity;

    public EditorFilterDegreeListener(EditorActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScroll(int progress) {
        EditorActivity editorActivity = this.activity;
        AdjustmentListAdapter.AdjustmentItem item = editorActivity.adjustmentAdapter.items.get(editorActivity.adjustmentAdapter.selectedIndex);
        // Maps progress linearly from minValue at -50 to maxValue at +50; with min 0 and max 2,
        // progress 0 gives 1 and progress 50 gives 2.
        item.value = ((item.maxValue - ((item.maxValue + item.minValue) / 2.0f)) / 50.0f) * Math.abs(progress + 50) + item.minValue;
        BrushController brushController = this.activity.brushController;
        String formattedEffect = this.activity.adjustmentAdapter.formatEffects();
        brushController.filterView.setFilterWithConfig(formattedEffect);
    }
}
