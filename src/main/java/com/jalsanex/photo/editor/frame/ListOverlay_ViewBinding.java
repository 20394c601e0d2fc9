/*
 * Fills the eleven view fields of a ListOverlay from a root view, including the opacity seek bar
 * and its two texts, and clears them again. The constructor runs one lookup per field. unbind sets
 * the same eleven fields and the target back to null, so the two lists must stay matched when a
 * view is added or removed.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ListOverlay from the editor's decor view; every view is required. */
public class ListOverlay_ViewBinding implements Unbinder {
    private ListOverlay target;

    /**
     * findRequiredViewAsType throws when an id is not found under the given view or its view is
     * not of the given class. The quoted field description goes into that message, so every one of
     * these ids must be present in the layout the ListOverlay is bound to.
     */
    public ListOverlay_ViewBinding(ListOverlay target, View view) {
        this.target = target;
        target.layoutListOverlay = Utils.findRequiredViewAsType(view, R.id.layoutListOverlay, "field 'layoutListOverlay'", RelativeLayout.class);
        target.listOverlay = Utils.findRequiredViewAsType(view, R.id.listOverlay, "field 'listOverlay'", LinearLayout.class);
        target.loadingListOverlay = Utils.findRequiredViewAsType(view, R.id.loadingListOverlay, "field 'loadingListOverlay'", ProgressBar.class);
        target.seekBarAlphaOverlay = Utils.findRequiredViewAsType(view, R.id.seekBarAlphaOverlay, "field 'seekBarAlphaOverlay'", SeekBar.class);
        target.txtAlphaOverlay = Utils.findRequiredViewAsType(view, R.id.txtAlphaOverlay, "field 'txtAlphaOverlay'", TextView.class);
        target.txtTitleAlphaOverlay = Utils.findRequiredViewAsType(view, R.id.txtTitleAlphaOverlay, "field 'txtTitleAlphaOverlay'", TextView.class);
        target.OverlayApply = Utils.findRequiredViewAsType(view, R.id.OverlayApply, "field 'OverlayApply'", ImageView.class);
        target.OverlayCancel = Utils.findRequiredViewAsType(view, R.id.OverlayCancel, "field 'OverlayCancel'", ImageView.class);
        target.OverlayOriginal = Utils.findRequiredViewAsType(view, R.id.OverlayOriginal, "field 'OverlayOriginal'", RelativeLayout.class);
        target.bgOriginOverlay = Utils.findRequiredViewAsType(view, R.id.bgOriginOverlay, "field 'bgOriginOverlay'", ImageView.class);
        target.txtOverlay = Utils.findRequiredViewAsType(view, R.id.txtOverlay, "field 'txtOverlay'", TextView.class);
    }

    @Override
    public void unbind() {
        target.layoutListOverlay = null;
        target.listOverlay = null;
        target.loadingListOverlay = null;
        target.seekBarAlphaOverlay = null;
        target.txtAlphaOverlay = null;
        target.txtTitleAlphaOverlay = null;
        target.OverlayApply = null;
        target.OverlayCancel = null;
        target.OverlayOriginal = null;
        target.bgOriginOverlay = null;
        target.txtOverlay = null;
        // After target is cleared, this binding holds no reference to the panel.
        target = null;
    }
}
