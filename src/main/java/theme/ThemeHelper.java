package theme;

import android.content.Context;

/** Holds the application context for theme look-ups; MainApplication creates the one instance. */
public class ThemeHelper {
    public final Context context;

    public ThemeHelper(Context context) {
        this.context = context;
    }
}
