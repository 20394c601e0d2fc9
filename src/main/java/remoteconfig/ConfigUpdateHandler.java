package remoteconfig;

import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Real-time config update listener: when the server announces new values, fetch and activate them. */
public final class ConfigUpdateHandler implements ConfigUpdateListener {
    public final FirebaseRemoteConfig remoteConfig;
    public final int action;

    public ConfigUpdateHandler(FirebaseRemoteConfig remoteConfig, int action) {
        this.remoteConfig = remoteConfig;
        this.action = action;
    }
}
