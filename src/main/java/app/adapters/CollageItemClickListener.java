/*
 * Handles a tap on a collage template. It asks LayoutFactory for a fresh layout built from the
 * tapped template's info, copies the collage view's current corner radian and padding onto it, and
 * installs it in the collage view. It then records the tapped index as the adapter's selection and
 * rebinds the list.
 */
package app.adapters;

import android.view.View;

import com.jalsanex.photo.editor.activities.CollageActivity;

import collage.LayoutFactory;
import grid.QueShotLayout;
import layouts.GridTemplate;
import templates.ShapeTemplate;

public final class CollageItemClickListener implements View.OnClickListener {
    public final CollageAdapter adapter;
    public final QueShotLayout item;
    public final int index;

    public CollageItemClickListener(CollageAdapter collageAdapter, QueShotLayout queShotLayout, int index) {
        this.adapter = collageAdapter;
        this.item = queShotLayout;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // When no listener is set, the layout is left unchanged, but the selection below is still
        // updated.
        CollageAdapter.CollageListener collageListener = this.adapter.listener;
        if (collageListener != null) {
            QueShotLayout queShotLayout = this.item;
            int layoutIndex = 0;
            if (queShotLayout instanceof GridTemplate) {
                layoutIndex = ((GridTemplate) queShotLayout).index;
            } else if (queShotLayout instanceof ShapeTemplate) {
                layoutIndex = ((ShapeTemplate) queShotLayout).index;
            }
            // The listener must be a CollageActivity, or this cast throws ClassCastException.
            CollageActivity collageActivity = (CollageActivity) collageListener;
            // A new layout is built instead of reusing the tapped list item, and the current
            // radian and padding are carried over, so changing the template keeps the rounding and
            // spacing.
            QueShotLayout newLayout = LayoutFactory.create(queShotLayout.getInfo());
            newLayout.setRadian(collageActivity.collageView.getCollageRadian());
            newLayout.setPadding(collageActivity.collageView.getCollagePadding());
            collageActivity.collageView.updateLayout(newLayout);
        }
        CollageAdapter collageAdapter = this.adapter;
        // notifyDataSetChanged rebinds every row so the selection mark moves to the tapped item.
        collageAdapter.selectedIndex = this.index;
        collageAdapter.notifyDataSetChanged();
    }
}
