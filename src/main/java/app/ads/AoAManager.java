package app.ads;

/**
 * State of the app-open ad ("AoA"). It is enabled only by the code that starts app-open ads;
 * nothing in this build does, so it stays off.
 */
public class AoAManager {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
