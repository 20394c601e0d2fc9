/*
 * Puts back the plain mirror adapter and shows view2D while hiding view3D. INVISIBLE keeps
 * view3D's space, so the layout doesn't shift.
 */
package app.ui;

import android.view.View;

public final class ShowListClickListener implements View.OnClickListener {

    public final MirrorFragment host;

    public ShowListClickListener(MirrorFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.getContext();
        host.recyclerMirror.setAdapter(new app.adapters.MirrorAdapter(host));
        host.view2D.setVisibility(View.VISIBLE);
        host.view3D.setVisibility(View.INVISIBLE);
    }
}
