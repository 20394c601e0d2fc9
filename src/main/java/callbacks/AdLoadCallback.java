package callbacks;

import com.jalsanex.photo.editor.activities.LoadingActivity;
import com.jalsanex.photo.editor.activities.LoadingListener;

/** Where the custom-ads request of the splash reports back (AppDataUtils.postResult). */
public final class AdLoadCallback {
    public LoadingActivity activity;
    public LoadingListener listener;
    public String message;
}
