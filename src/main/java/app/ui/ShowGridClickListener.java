/*
 * Swaps the mirror list to the picker adapter and shows view3D while hiding view2D. INVISIBLE
 * keeps view2D's space, so the layout doesn't shift.
 */
package app.ui;

import android.view.View;

public final class ShowGridClickListener implements View.OnClickListener {

    public final MirrorFragment host;

    public ShowGridClickListener(MirrorFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.getContext();
        host.recyclerMirror.setAdapter(new app.adapters.MirrorPickerAdapter(host));
        host.view3D.setVisibility(View.VISIBLE);
        host.view2D.setVisibility(View.INVISIBLE);
    }
}
