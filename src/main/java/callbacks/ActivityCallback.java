package callbacks;

import com.jalsanex.photo.editor.activities.LoadingActivity;

/** The splash's billing listener (given to its AdLoader): starts the loading chain. */
public class ActivityCallback {
    public final LoadingActivity activity;
    public final int mode;

    public ActivityCallback(LoadingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Connected: the stored purchases are checked first (that step goes on to the remote config).
     * Not connected: straight to the remote config.
     */
    public void onBillingSetupFinished(boolean connected) {
        if (activity.isFinishing()) return;
        if (connected) {
            activity.queryInAppPurchases();
        } else {
            activity.loadRemoteConfig();
        }
    }
}
