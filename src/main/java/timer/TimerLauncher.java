package timer;

import android.app.Application;

import java.util.ArrayList;

/**
 * The custom-ads timer: it would show the custom ad screen (layoutId) over the app's screens at
 * intervals, except over the named ones (the splash). No custom ad is ever served in this build,
 * so it keeps its settings and has nothing to show.
 */
public final class TimerLauncher {
    public final Application application;
    public final int layoutId;
    public final ArrayList<String> excludedScreens;

    public TimerLauncher(Application application, int layoutId, ArrayList<String> excludedScreens) {
        this.application = application;
        this.layoutId = layoutId;
        this.excludedScreens = excludedScreens;
    }
}
