/*
 * A click action whose handler receives the view that was clicked.
 */
package app.editor;

import android.view.View;

public interface ViewClickListener extends ClickAction {
    void onViewClick(View view);
}
