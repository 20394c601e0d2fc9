package databinding;

import android.view.View;

/**
 * The views of the after-call settings screen (AfterCallSettingActivity).
 */
public final class SettingsBinding {
    public View appIcon;
    public View callCSwitch;
    public View backButton;
    public View rootLayout;
    public View callMSwitch;
    public View callNoSwitch;
    public View darkModeSwitch;
    public View callUnSwitch;
    public View versionText;
}
