/*
 * Carries the loading screen's views as final references, all set once by the constructor, along
 * with an int mode. The class only holds these references and has no behaviour of its own, so
 * anything that reads them depends on the caller having passed the right views.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import holders.ValueHolder;

/** View binding of the loading screen. */
public class BindingHolder {
    public final LinearLayout root;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    /** Holds the native-ad shimmer. */
    public final ValueHolder child;
    public final LinearProgressIndicator progressIndicator;
    public final TextView titleText;
    public final TextView progressText;
    /**
     * Passed through unchanged from the constructor; nothing in this class reads it.
     */
    public final int mode;

    /**
     * Each argument is stored as given, in the same order as the fields; null checks are not made
     * here.
     */
    public BindingHolder(LinearLayout root, LinearLayout firstLayout, LinearLayout secondLayout, ValueHolder child,
                         LinearProgressIndicator progressIndicator, TextView titleText, TextView progressText, int mode) {
        this.root = root;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.child = child;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.progressText = progressText;
        this.mode = mode;
    }
}
