package app.ui;

/**
 * Cross-promotion host: its buttons (ActionClickListener 4, MultiActionClickListener default)
 * open the "download our app" dialogs, at most once per second ({@link #lastClickTime}); its
 * install button sends the user to the store (so it is an {@link AppRateHost}).
 */
public class AppPromoActivity extends AppRateHost {
    public static int DEFAULT_VALUE = 0;
    public static int REQUEST_CODE = 0;
    public static int currentIndex = 0;
    public long lastClickTime;
}
