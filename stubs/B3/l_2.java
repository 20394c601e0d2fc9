// Stand-in for the main-thread executor of Google Play services (shrunk as B3.l): runs each task
// on the main looper.
package B3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
