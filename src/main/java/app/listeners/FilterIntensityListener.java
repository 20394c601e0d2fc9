/*
 * Applies a degree seek bar's position to the editor canvas as filter intensity divided by 100, so
 * progress 75 sets 0.75; start and end events do nothing.
 */
package app.listeners;

import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.utils.DegreeSeekBar;

public final class FilterIntensityListener implements DegreeSeekBar.ScrollListener {
	public final EditorActivity activity;

    public FilterIntensityListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    public final void onScrollStart() {
    }

    public final void onScrollEnd() {
    }

    public final void onScroll(int i) {
        this.activity.customView.setFilterIntensity(((float)i) / 100.0f);
    }
}
