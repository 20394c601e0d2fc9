/*
 * Fills the panel and strip fields of a ListFrame from a root view, by id and type, through
 * ButterKnife's Utils. unbind sets both fields and the target back to null.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ListFrame from the editor's decor view; every view is required. */
public class ListFrame_ViewBinding implements Unbinder {
    private ListFrame target;

    /**
     * Each lookup throws, naming its field, when the id is missing or its view is not of the given
     * class.
     */
    public ListFrame_ViewBinding(ListFrame target, View view) {
        this.target = target;
        target.layoutListFrame = Utils.findRequiredViewAsType(view, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
        target.recyclerListFrame = Utils.findRequiredViewAsType(view, R.id.recyclerListFrame, "field 'recyclerListFrame'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.layoutListFrame = null;
        target.recyclerListFrame = null;
        target = null;
    }
}
