package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** List animator that does not cross-fade a row when only its selection changes. */
public class ListItemAnimator extends DefaultItemAnimator {
    public ListItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
