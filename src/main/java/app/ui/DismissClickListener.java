/*
 * Passes every click straight to the host fragment's dismissDialog, with both flags false; the
 * host is fixed when the listener is built.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final MirrorFragment host;

    public DismissClickListener(MirrorFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.dismissDialog(false, false);
    }
}
