package base;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies a night mode app-wide (2 night, 1 day: AppCompatDelegate's MODE_NIGHT_YES / _NO).
 */
public final class ThemeDelegate {
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
