/*
 * Fills BorderLayout's six view fields by id in the constructor and empties them in unbind. The
 * string passed with each lookup names the field in the error raised when a view is missing or has
 * the wrong type.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of BorderLayout from the editor's decor view; every view is required. */
public class BorderLayout_ViewBinding implements Unbinder {
    private BorderLayout target;

    public BorderLayout_ViewBinding(BorderLayout target, View view) {
        this.target = target;
        target.layoutBorder = Utils.findRequiredViewAsType(view, R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
        target.layoutBorderCorner = Utils.findRequiredViewAsType(view, R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
        target.seekBarCornerBorder = Utils.findRequiredViewAsType(view, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
        target.seekBarSpaceBorder = Utils.findRequiredViewAsType(view, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
        target.seekBarSizeBorder = Utils.findRequiredViewAsType(view, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
        target.borderApply = Utils.findRequiredViewAsType(view, R.id.borderApply, "field 'borderApply'", ImageView.class);
    }

    @Override
    public void unbind() {
        // After unbind every bound field of the BorderLayout is null, so its listeners and
        // setPanelVisibility must not run again. The target is dropped last so the binding keeps
        // no reference to it.
        target.layoutBorder = null;
        target.layoutBorderCorner = null;
        target.seekBarCornerBorder = null;
        target.seekBarSpaceBorder = null;
        target.seekBarSizeBorder = null;
        target.borderApply = null;
        target = null;
    }
}
