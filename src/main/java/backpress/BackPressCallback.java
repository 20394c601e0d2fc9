package backpress;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-press callback that hands the press to its handler.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    private final Runnable handler;

    public BackPressCallback(boolean enabled, Runnable handler) {
        super(enabled);
        this.handler = handler;
    }

    @Override
    public void handleOnBackPressed() {
        handler.run();
    }
}
