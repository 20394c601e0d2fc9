package listeners;

import androidx.activity.OnBackPressedCallback;

import com.jalsanex.photo.editor.activities.BaseActivity;

import overlay.OverlayUtils;

/**
 * Back on the onboarding screens: 0 agreement (required) leaves the app; 1 call permission
 * (optional) skips to the next screen.
 */
public class BackPressCallback extends OnBackPressedCallback {
    public final BaseActivity activity;
    public final int mode;

    public BackPressCallback(BaseActivity activity, int mode) {
        super(true);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        if (mode == 0) {
            activity.finishAffinity();
        } else {
            OverlayUtils.proceed(activity);
        }
    }
}
