/*
 * Handles a click on one layout thumbnail by posting a task that moves the red highlight to this
 * container and reports the index to the selection callback. The ListLayout's selectedView field
 * is the one shared record of which container is selected. White marks the container being
 * deselected.
 */
package app.editor;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.ListLayout;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class LayoutClickListener implements View.OnClickListener {
    public final ListLayout layout;
    public final RelativeLayout container;
    public final int index;

    public final class SelectLayoutTask implements ExportStep {
        @Override
        public final void execute() {
            ListLayout layout = LayoutClickListener.this.layout;
            View view = layout.selectedView;
            RelativeLayout container = LayoutClickListener.this.container;
            // Re-clicking the current selection is ignored, so the callback does not fire twice
            // for the same item.
            if (view != container) {
                // On the first selection there is nothing to un-highlight, so only the new
                // container is marked red.
                if (view == null) {
                    layout.selectedView = container;
                    ListLayout.highlightImage(layout,
                            container.findViewById(R.id.imageLayout),
                            Color.RED);
                    SelectionCallback callback = LayoutClickListener.this.layout.selectionCallback;
                    // The callback must be a PhotoEditorActivity; with none set, the highlight
                    // still moves but no index is reported.
                    if (callback != null) {
                        ((PhotoEditorActivity) callback).onLayoutSelected(LayoutClickListener.this.index);
                    }
                    return;
                }
                // Restores the old selection to white before selectedView is pointed at the new
                // container.
                ListLayout.highlightImage(layout,
                        view.findViewById(R.id.imageLayout),
                        Color.WHITE);
                layout = LayoutClickListener.this.layout;
                layout.selectedView = LayoutClickListener.this.container;
                ListLayout.highlightImage(layout,
                        layout.selectedView.findViewById(R.id.imageLayout),
                        Color.RED);
                SelectionCallback callback = LayoutClickListener.this.layout.selectionCallback;
                if (callback != null) {
                    ((PhotoEditorActivity) callback).onLayoutSelected(LayoutClickListener.this.index);
                }
            }
        }
    }

    public LayoutClickListener(ListLayout layout, RelativeLayout container, int i) {
        this.layout = layout;
        this.container = container;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.getInstance().post(new SelectLayoutTask());
    }
}
