/*
 * Gives a color list holder its viewColor, the view with id view_color in the item view, kept as a
 * plain View without a cast; unbind clears nothing.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;

public class ListBackground$ListColorAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ListBackground$ListColorAdapter$ViewHolder_ViewBinding(ListBackground.ListColorAdapter.ViewHolder viewHolder, View view) {
        viewHolder.viewColor = binding.ViewFinder.requireView(view, R.id.view_color, "field 'viewColor'");
    }

    @Override
    public void unbind() {
    }
}
