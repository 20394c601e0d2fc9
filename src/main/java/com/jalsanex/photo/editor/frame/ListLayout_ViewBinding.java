/*
 * Fills the three view fields of a ListLayout from a root view: the panel, the item row and the
 * apply button. unbind sets them and the target back to null, after which the ListLayout must not
 * touch those views.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ListLayout from the editor's decor view; every view is required. */
public class ListLayout_ViewBinding implements Unbinder {
    private ListLayout target;

    /**
     * findRequiredViewAsType throws when an id is missing or its view is not of the given class.
     * Its message uses the quoted field description.
     */
    public ListLayout_ViewBinding(ListLayout target, View view) {
        this.target = target;
        target.layoutListLayout = Utils.findRequiredViewAsType(view, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
        target.listLayout = Utils.findRequiredViewAsType(view, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
        target.layoutApply = Utils.findRequiredViewAsType(view, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
    }

    @Override
    public void unbind() {
        target.layoutListLayout = null;
        target.listLayout = null;
        target.layoutApply = null;
        target = null;
    }
}
