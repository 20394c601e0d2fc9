package app.broadcast;

import android.content.Context;

/** Same in-app broadcast channel as broadcast.LocalBroadcastHelper: the androidx local manager. */
public class LocalBroadcastManager {
    public static androidx.localbroadcastmanager.content.LocalBroadcastManager getInstance(Context context) {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }
}
