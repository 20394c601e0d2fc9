/*
 * Copies the nine views ToolsBottom needs out of a root view into its public fields, and clears
 * them again. The constructor resolves each id with Utils.findRequiredViewAsType, which throws if
 * the id is absent from the root or the view is not of the requested class. A layout that lacks
 * any of these ids therefore fails when binding, not later when the field is first used. unbind
 * then sets each field back to null and drops the target reference.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ToolsBottom from the editor's decor view; every view is required. */
public class ToolsBottom_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the fields the constructor set; it is null after unbind.
     */
    private ToolsBottom target;

    public ToolsBottom_ViewBinding(ToolsBottom target, View view) {
        this.target = target;
        // The quoted string names the field in the exception message when the lookup fails.
        target.layoutTools = Utils.findRequiredViewAsType(view, R.id.layoutTools, "field 'layoutTools'", LinearLayout.class);
        target.btnChangePhoto = Utils.findRequiredViewAsType(view, R.id.btnChangePhoto, "field 'btnChangePhoto'", ImageView.class);
        target.btnRotate360 = Utils.findRequiredViewAsType(view, R.id.btnRotate360, "field 'btnRotate360'", ImageView.class);
        target.btnRotateL = Utils.findRequiredViewAsType(view, R.id.btnRotateL, "field 'btnRotateL'", ImageView.class);
        target.btnRotateR = Utils.findRequiredViewAsType(view, R.id.btnRotateR, "field 'btnRotateR'", ImageView.class);
        target.btnFlipH = Utils.findRequiredViewAsType(view, R.id.btnFlipH, "field 'btnFlipH'", ImageView.class);
        target.btnFlipV = Utils.findRequiredViewAsType(view, R.id.btnFlipV, "field 'btnFlipV'", ImageView.class);
        target.btnZoomIn = Utils.findRequiredViewAsType(view, R.id.btnZoomIn, "field 'btnZoomIn'", ImageView.class);
        target.btnZoomOut = Utils.findRequiredViewAsType(view, R.id.btnZoomOut, "field 'btnZoomOut'", ImageView.class);
    }

    @Override
    public void unbind() {
        // After this, anything in ToolsBottom that reads these fields would meet null.
        target.layoutTools = null;
        target.btnChangePhoto = null;
        target.btnRotate360 = null;
        target.btnRotateL = null;
        target.btnRotateR = null;
        target.btnFlipH = null;
        target.btnFlipV = null;
        target.btnZoomIn = null;
        target.btnZoomOut = null;
        // Cleared last, because the resets above go through it; so unbind may run only once, since
        // a second call would dereference a null target.
        target = null;
    }
}
