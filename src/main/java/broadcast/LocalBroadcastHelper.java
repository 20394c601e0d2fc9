package broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** In-app broadcasts ("DOWNLOAD_FRAME", "REMOVE_WATERMARK") go through the androidx local manager. */
public class LocalBroadcastHelper {
    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
