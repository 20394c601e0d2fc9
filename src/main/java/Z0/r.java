package Z0;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;

/**
 * The app's access to WorkManager: D(context) gives the instance, c(request) enqueues a request.
 */
public final class r {
    private final WorkManager workManager;

    private r(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static r D(Context context) {
        return new r(WorkManager.getInstance(context.getApplicationContext()));
    }

    public void c(WorkRequest request) {
        workManager.enqueue(request);
    }
}
