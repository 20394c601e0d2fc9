/*
 * Fills each of ListBackground's eight bound view fields from the given root view, looking each id
 * up and casting the result to the field's widget class. ButterKnife.bind finds this class by
 * appending _ViewBinding to the target's class name, so ListBackground's constructor runs it
 * against the window's decor view. That constructor uses the fields right after the call, so every
 * id must resolve. unbind clears nothing, so the fields keep their views afterwards.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;

public class ListBackground_ViewBinding implements Unbinder {
    public ListBackground_ViewBinding(ListBackground listBackground, View view) {
        listBackground.backgroundApply = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.image_bkg_apply, "field 'backgroundApply'"), R.id.image_bkg_apply, "field 'backgroundApply'", ImageView.class);
        listBackground.backgroundCancel = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.image_bkg_cancel, "field 'backgroundCancel'"), R.id.image_bkg_cancel, "field 'backgroundCancel'", ImageView.class);
        // layoutBackground must be a RelativeLayout, because the panel toggles its visibility and
        // animates it.
        listBackground.layoutBackground = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.layout_background, "field 'layoutBackground'"), R.id.layout_background, "field 'layoutBackground'", RelativeLayout.class);
        listBackground.linearContainer = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.linear_container_bkg, "field 'linearContainer'"), R.id.linear_container_bkg, "field 'linearContainer'", LinearLayout.class);
        // Both lists are typed as RecyclerView; ListBackground gives each one its own horizontal
        // layout manager after this returns.
        listBackground.mListBkg = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.recycle_list_bkg, "field 'mListBkg'"), R.id.recycle_list_bkg, "field 'mListBkg'", RecyclerView.class);
        listBackground.mListColor = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.recycle_list_color, "field 'mListColor'"), R.id.recycle_list_color, "field 'mListColor'", RecyclerView.class);
        listBackground.progressLoading = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.progress_loading_bkg, "field 'progressLoading'"), R.id.progress_loading_bkg, "field 'progressLoading'", ProgressBar.class);
        // textReload must be present even though it is hidden, since ListBackground hides it and
        // registers a listener on it right after binding.
        listBackground.textReload = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.text_reload_bkg, "field 'textReload'"), R.id.text_reload_bkg, "field 'textReload'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
