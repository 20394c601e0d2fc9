package listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.jaltanix.aftercall.AfterCallSettingActivity;

import base.ThemeDelegate;

/**
 * The switches of the after-call settings. 0 dark mode: stores dark_mode, marks the theme as picked
 * (setting_theme) and applies it. 1-4 the call types (missed, completed, no answer, unknown): on
 * stores "" (the popup shows for that type), off stores the type's name, which the popup reads as
 * "not for this type".
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    private static final String[] KEYS = {null, "callM", "callC", "callNo", "callUn"};
    private static final String[] OFF_VALUES = {null, "Missed Call", "Completed Call", "No Answer", "Unknown Call"};

    public final AfterCallSettingActivity activity;
    public final int mode;

    public SwitchChangeListener(AfterCallSettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (mode == 0) {
            activity.prefs.putBoolean("dark_mode", isChecked);
            activity.prefs.putBoolean("setting_theme", true);
            ThemeDelegate.setNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            activity.prefs.putString(KEYS[mode], isChecked ? "" : OFF_VALUES[mode]);
        }
    }
}
