package com.jalsanex.photo.editor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;

import binding.BindingUtils;

/**
 * ButterKnife binding for the FrameListAdapter.ViewHolder class, which holds the views for a photo frame item in the RecyclerView.
 */
public class FrameListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Binds the views for a photo frame item in the RecyclerView.
     */
    public FrameListAdapter$ViewHolder_ViewBinding(FrameListAdapter.ViewHolder holder, View source) {
        // These ids match the @BindView annotations on ViewHolder, so a changed layout id has to
        // be updated in both places. Each view is looked up as required and cast to its field's
        // type.
        holder.imgPhotoFrame = (ImageView) BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.image_sticker, "field 'imgPhotoFrame'"), R.id.image_sticker, "field 'imgPhotoFrame'", ImageView.class);
        holder.img_download_frame = (RelativeLayout) BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.img_download_frame, "field 'img_download_frame'"), R.id.img_download_frame, "field 'img_download_frame'", RelativeLayout.class);
        holder.header = (CardView) BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", CardView.class);
        holder.progressbar = (ProgressBar) BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.progress, "field 'progressbar'"), R.id.progress, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
