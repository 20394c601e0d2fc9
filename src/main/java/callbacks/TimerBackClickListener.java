package callbacks;

import android.app.Activity;
import android.view.View;

/**
 * Back buttons of the after-call screens: 3 after-call screen and 4 after-call settings close
 * their screen; 5 Christmas countdown goes back as the system back does (to MainActivity when it
 * was opened from the after-call flow).
 */
public final class TimerBackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public TimerBackClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 5) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }
}
