/*
 * Fills the eight view fields of a ListFilter from a root view and clears them again. The
 * constructor looks each field up by id and type through ButterKnife's Utils. unbind sets every
 * one of the same fields, and the target, back to null, so the ListFilter must not use its views
 * after unbind.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ListFilter from the editor's decor view; every view is required. */
public class ListFilter_ViewBinding implements Unbinder {
    private ListFilter target;

    /**
     * findRequiredViewAsType throws when the id is not found under the view or the view is not of
     * the given class. The quoted field description goes into that message, so the layout must
     * hold all eight ids.
     */
    public ListFilter_ViewBinding(ListFilter target, View view) {
        this.target = target;
        target.layoutListFilter = Utils.findRequiredViewAsType(view, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
        target.listFilter = Utils.findRequiredViewAsType(view, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
        target.loadingListFilter = Utils.findRequiredViewAsType(view, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
        target.FilterApply = Utils.findRequiredViewAsType(view, R.id.FilterApply, "field 'FilterApply'", ImageView.class);
        target.FilterCancel = Utils.findRequiredViewAsType(view, R.id.FilterCancel, "field 'FilterCancel'", ImageView.class);
        target.FilterOriginal = Utils.findRequiredViewAsType(view, R.id.FilterOriginal, "field 'FilterOriginal'", RelativeLayout.class);
        target.bgOriginFilter = Utils.findRequiredViewAsType(view, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
        target.txtFilter = Utils.findRequiredViewAsType(view, R.id.txtFilter, "field 'txtFilter'", TextView.class);
    }

    /**
     * The fields cleared here must match the fields set in the constructor when a view is added or
     * removed.
     */
    @Override
    public void unbind() {
        target.layoutListFilter = null;
        target.listFilter = null;
        target.loadingListFilter = null;
        target.FilterApply = null;
        target.FilterCancel = null;
        target.FilterOriginal = null;
        target.bgOriginFilter = null;
        target.txtFilter = null;
        // After this, the binding keeps no reference to the ListFilter.
        target = null;
    }
}
