/*
 * Mutable slots for the call-permission screen's two icons and two buttons. They stay null until
 * assigned from outside, because the class has no constructor or methods.
 */
package bindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the call-permission screen. */
public class CallPermissionBinding {
    public AppCompatImageView phoneStateIcon;
    public AppCompatImageView overlayIcon;
    public ConstraintLayout phoneStateButton;
    public AppCompatTextView overlayButton;
}
