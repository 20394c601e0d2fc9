package work;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the call hint screen (CallHintActivity): the root, the close button, the tappable
 * container (the root itself in that layout) and the scrolling hint text.
 */
public final class CallHintBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeButton;
    public final ConstraintLayout container;
    public final AppCompatTextView hintText;

    public CallHintBinding(ConstraintLayout root, AppCompatImageView closeButton, ConstraintLayout container,
                           AppCompatTextView hintText) {
        this.root = root;
        this.closeButton = closeButton;
        this.container = container;
        this.hintText = hintText;
    }
}
