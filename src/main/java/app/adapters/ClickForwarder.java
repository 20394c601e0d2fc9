/*
 * Passes clicks to whatever listener the photo picker adapter holds when the click happens, and
 * drops them while none is set.
 */
package app.adapters;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final PhotoPickerAdapter host;

    public ClickForwarder(PhotoPickerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener clickListener = host.clickListener;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
