/*
 * Relays a successful remote-config fetch-and-activate to a RemoteConfigListener as a completed
 * step, so the splash can go on.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.RemoteConfigListener;

/** Success of the remote-config fetch-and-activate: the new values are active, the splash goes on. */
public final class ConfigFetchListener implements OnSuccessListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final int action;
    public final RemoteConfigListener listener;

    public ConfigFetchListener(FirebaseRemoteConfig remoteConfig, int action, RemoteConfigListener listener) {
        this.remoteConfig = remoteConfig;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Boolean activated) {
        // The Boolean is ignored: the listener hears true whether or not new values were
        // activated.
        listener.onComplete(true);
    }
}
