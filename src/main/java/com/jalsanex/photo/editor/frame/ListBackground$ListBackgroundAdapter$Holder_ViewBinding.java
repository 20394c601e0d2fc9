/*
 * Fills a background list holder's imgBackground with the ImageView whose id is image_background
 * in the item view; it must run before the holder reads that view's scale type.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;

public class ListBackground$ListBackgroundAdapter$Holder_ViewBinding implements Unbinder {
    public ListBackground$ListBackgroundAdapter$Holder_ViewBinding(ListBackground.ListBackgroundAdapter.Holder holder, View view) {
        holder.imgBackground = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.image_background, "field 'imgBackground'"), R.id.image_background, "field 'imgBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
