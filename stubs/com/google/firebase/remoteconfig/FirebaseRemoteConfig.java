// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig. There is no remote config
// server here: fetchAndActivate() completes successfully with false (nothing activated), and the
// real-time update listeners are kept but never called, since no server announces updates.
// addOnConfigUpdateListener returns nothing here; the real one returns a registration the app
// does not keep.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Set<ConfigUpdateListener> listeners = new LinkedHashSet<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener configUpdateListener) {
        listeners.add(configUpdateListener);
    }
}
