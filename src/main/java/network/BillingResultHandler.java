package network;

import com.jalsanex.photo.editor.activities.LoadingActivity;

/** After the purchase query the splash loads the remote config (action 18). */
public final class BillingResultHandler implements Runnable {
    public final LoadingActivity activity;
    public final int action;

    public BillingResultHandler(LoadingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.loadRemoteConfig();
    }
}
