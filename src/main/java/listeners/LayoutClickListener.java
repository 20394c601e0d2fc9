package listeners;

import android.view.View;
import android.widget.ImageView;

/**
 * A tap on an item of a style list; selectedView is the item's premium badge.
 */
public interface LayoutClickListener {
    void onLayoutListClick(View view, int position, ImageView selectedView);
}
