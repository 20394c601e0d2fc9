/*
 * Fills the four view fields of ToolsMasterBottom from the root view it is given, and empties them
 * on unbind. ToolsMasterBottom's constructor reaches this class through ButterKnife.bind with the
 * window's decor view. Straight after that it attaches press listeners to layoutMasterSticker and
 * layoutMasterText, so both must already be bound by then.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ToolsMasterBottom from the editor's decor view; every view is required. */
public class ToolsMasterBottom_ViewBinding implements Unbinder {
    private ToolsMasterBottom target;

    public ToolsMasterBottom_ViewBinding(ToolsMasterBottom target, View view) {
        this.target = target;
        // Requested as plain View, so any view class under this id passes the type check.
        target.layoutMasterSticker = Utils.findRequiredViewAsType(view, R.id.layoutMasterSticker, "field 'layoutMasterSticker'", View.class);
        target.iconSticker = Utils.findRequiredViewAsType(view, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
        target.txtSticker = Utils.findRequiredViewAsType(view, R.id.txtSticker, "field 'txtSticker'", TextView.class);
        target.layoutMasterText = Utils.findRequiredViewAsType(view, R.id.layoutMasterText, "field 'layoutMasterText'", View.class);
    }

    @Override
    public void unbind() {
        target.layoutMasterSticker = null;
        target.iconSticker = null;
        target.txtSticker = null;
        target.layoutMasterText = null;
        target = null;
    }
}
