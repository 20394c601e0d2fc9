/*
 * Connects a ListScratch instance to its inflated layout by looking up eleven views under the
 * given root and storing each one, cast to its widget type, in a field of that instance. The
 * constructor does all the work at once, so the root must already contain every listed id. unbind
 * is empty, so the fields keep their views after unbinding.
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

public class ListScratch_ViewBinding implements Unbinder {
    /**
     * Each findRequiredView call throws IllegalStateException naming the field when its id is
     * missing under view, and castView throws if the found view is not the expected class. A
     * layout change that drops or retypes any of these views therefore fails here at bind time
     * rather than later as a null field.
     */
    public ListScratch_ViewBinding(ListScratch listScratch, View view) {
        listScratch.bgOriginScratch = Utils.castView(Utils.findRequiredView(view, R.id.bgOriginScratch, "field 'bgOriginScratch'"), R.id.bgOriginScratch, "field 'bgOriginScratch'", ImageView.class);
        listScratch.scratchApply = Utils.castView(Utils.findRequiredView(view, R.id.ScratchApply, "field 'scratchApply'"), R.id.ScratchApply, "field 'scratchApply'", ImageView.class);
        listScratch.txtscratches = Utils.castView(Utils.findRequiredView(view, R.id.txtscratches, "field 'txtscratches'"), R.id.txtscratches, "field 'txtscratches'", TextView.class);
        listScratch.scratchCancel = Utils.castView(Utils.findRequiredView(view, R.id.ScratchCancel, "field 'scratchCancel'"), R.id.ScratchCancel, "field 'scratchCancel'", ImageView.class);
        listScratch.scratchOriginal = Utils.castView(Utils.findRequiredView(view, R.id.ScratchOriginal, "field 'scratchOriginal'"), R.id.ScratchOriginal, "field 'scratchOriginal'", RelativeLayout.class);
        listScratch.layoutListScratch = Utils.castView(Utils.findRequiredView(view, R.id.layoutListScratch, "field 'layoutListScratch'"), R.id.layoutListScratch, "field 'layoutListScratch'", RelativeLayout.class);
        listScratch.listScratch = Utils.castView(Utils.findRequiredView(view, R.id.listScratch, "field 'listScratch'"), R.id.listScratch, "field 'listScratch'", LinearLayout.class);
        listScratch.loadingListScratch = Utils.castView(Utils.findRequiredView(view, R.id.loadingListScratch, "field 'loadingListScratch'"), R.id.loadingListScratch, "field 'loadingListScratch'", ProgressBar.class);
        listScratch.seekBarAlphaScratch = Utils.castView(Utils.findRequiredView(view, R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'"), R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'", SeekBar.class);
        listScratch.txtAlphaScratch = Utils.castView(Utils.findRequiredView(view, R.id.txtAlphaScratch, "field 'txtAlphaScratch'"), R.id.txtAlphaScratch, "field 'txtAlphaScratch'", TextView.class);
        listScratch.txtTitleAlphaScratch = Utils.castView(Utils.findRequiredView(view, R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'"), R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'", TextView.class);
    }

    /**
     * Clears nothing; the bound fields stay set until the ListScratch object itself is released.
     */
    @Override
    public void unbind() {
    }
}
