package config;

import com.jalsanex.photo.editor.activities.LoadingActivity;

/**
 * End of the splash's remote-config fetch, whether it succeeded (ConfigFetchListener) or failed
 * (OverlayResultCallback): the splash goes on to load the app data and ads (action 18).
 */
public final class RemoteConfigListener {
    public final LoadingActivity activity;
    public final int action;

    public RemoteConfigListener(LoadingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    /** success: whether the fetch worked; the splash goes on either way. */
    public void onComplete(boolean success) {
        activity.initAds();
    }
}
