package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;

/**
 * Populates the views of ListScratch from the given root view, one field per line, each located
 * through its resource id.
 */
public class ListScratch_ViewBinding implements Unbinder {
    public ListScratch_ViewBinding(ListScratch listScratch, View view) {
        // Each call repeats the id and the "field '...'" label in both the inner and outer calls,
        // and names the view class the field holds. When renaming a field or id, change every copy
        // so they stay in step. Ids like ScratchApply keep their capitalised form even though the
        // field names are lower camel case.
        listScratch.bgOriginScratch = s2.c_2.a(s2.c_2.b(view, R.id.bgOriginScratch, "field 'bgOriginScratch'"), R.id.bgOriginScratch, "field 'bgOriginScratch'", ImageView.class);
        listScratch.scratchApply = s2.c_2.a(s2.c_2.b(view, R.id.ScratchApply, "field 'scratchApply'"), R.id.ScratchApply, "field 'scratchApply'", ImageView.class);
        listScratch.txtscratches = s2.c_2.a(s2.c_2.b(view, R.id.txtscratches, "field 'txtscratches'"), R.id.txtscratches, "field 'txtscratches'", TextView.class);
        listScratch.scratchCancel = s2.c_2.a(s2.c_2.b(view, R.id.ScratchCancel, "field 'scratchCancel'"), R.id.ScratchCancel, "field 'scratchCancel'", ImageView.class);
        listScratch.scratchOriginal = s2.c_2.a(s2.c_2.b(view, R.id.ScratchOriginal, "field 'scratchOriginal'"), R.id.ScratchOriginal, "field 'scratchOriginal'", RelativeLayout.class);
        listScratch.layoutListScratch = s2.c_2.a(s2.c_2.b(view, R.id.layoutListScratch, "field 'layoutListScratch'"), R.id.layoutListScratch, "field 'layoutListScratch'", RelativeLayout.class);
        listScratch.listScratch = s2.c_2.a(s2.c_2.b(view, R.id.listScratch, "field 'listScratch'"), R.id.listScratch, "field 'listScratch'", LinearLayout.class);
        listScratch.loadingListScratch = s2.c_2.a(s2.c_2.b(view, R.id.loadingListScratch, "field 'loadingListScratch'"), R.id.loadingListScratch, "field 'loadingListScratch'", ProgressBar.class);
        listScratch.seekBarAlphaScratch = s2.c_2.a(s2.c_2.b(view, R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'"), R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'", SeekBar.class);
        listScratch.txtAlphaScratch = s2.c_2.a(s2.c_2.b(view, R.id.txtAlphaScratch, "field 'txtAlphaScratch'"), R.id.txtAlphaScratch, "field 'txtAlphaScratch'", TextView.class);
        listScratch.txtTitleAlphaScratch = s2.c_2.a(s2.c_2.b(view, R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'"), R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'", TextView.class);
    }
}
