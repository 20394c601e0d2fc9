/*
 * Forwards a seek bar's progress to the editor canvas as filter intensity divided by 100, so 40
 * becomes 0.4, whether the user or code moved it.
 */
package app.listeners;

import android.widget.SeekBar;

import com.jalsanex.photo.editor.activities.EditorActivity;

public final class IntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public IntensitySeekListener(EditorActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.activity.customView.setFilterIntensity(((float) i) / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
