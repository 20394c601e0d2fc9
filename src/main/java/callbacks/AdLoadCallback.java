package callbacks;

import com.jalsanex.photo.editor.activities.LoadingActivity;
import com.jalsanex.photo.editor.activities.LoadingListener;

/** Where the custom-ads request of the splash reports back (AppDataUtils.postResult). */
public final class AdLoadCallback {
    public final LoadingActivity activity;
    public final LoadingListener listener;
    public final String message;

    public AdLoadCallback(LoadingActivity activity, LoadingListener listener, String message) {
        this.activity = activity;
        this.listener = listener;
        this.message = message;
    }
}
