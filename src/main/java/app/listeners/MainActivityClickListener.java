package app.listeners;

import android.view.View;

/**
 * <p>
 * Click listener for the main activity; neither instance takes an action.
 * </p>
 */
public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Both shared instances, and any other type, reach the same empty branch, so clicks do
     * nothing.
     */
    public static final MainActivityClickListener defaultInstance = new MainActivityClickListener(0);

    public static final MainActivityClickListener alternateInstance = new MainActivityClickListener(1);

    public final int type;

    public MainActivityClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Type only picks a branch; every value ends in the ignored case.
        switch (type) {
            case 0:
            default:
                // ignored
        }
    }
}
