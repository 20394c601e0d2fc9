/*
 * Binds the photo detail screen's views to the activity's fields and attaches click handlers. The
 * constructor looks up each required view by id, checks its type and assigns it. For delete,
 * set-wallpaper and share, it also keeps the view in a field here and sets a debounced listener
 * that forwards to the activity's OnClick. unbind clears those three listeners and fields, so it
 * must run at most once: a second call would dereference the nulled fields.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    /**
     * These three fields exist only so unbind can detach the listeners; the activity's own image
     * fields stay set after unbind.
     */
    public View deleteView;
    public View wallpaperView;
    public View shareView;

    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity photoDetailActivity, View view) {
        // findRequiredView fails with the quoted description if the id is absent from the view
        // tree, and castView fails if the view is not the expected type.
        photoDetailActivity.mImageBack = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_back_gallery, "field 'mImageBack'"), R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
        photoDetailActivity.mImageDelete = (ImageView) Utils.castView(findRequiredView, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
        deleteView = findRequiredView;
        findRequiredView.setOnClickListener(new PhotoDetailActivity_ViewBinding$DeleteClickListener(photoDetailActivity));
        photoDetailActivity.mImageEdit = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_edit_photo, "field 'mImageEdit'"), R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
        photoDetailActivity.mImageSetWallpaper = (ImageView) Utils.castView(findRequiredView2, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
        wallpaperView = findRequiredView2;
        findRequiredView2.setOnClickListener(new PhotoDetailActivity_ViewBinding$WallpaperClickListener(photoDetailActivity));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
        photoDetailActivity.mImageShare = (ImageView) Utils.castView(findRequiredView3, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
        shareView = findRequiredView3;
        findRequiredView3.setOnClickListener(new PhotoDetailActivity_ViewBinding$ShareClickListener(photoDetailActivity));
        // Bound last, so a missing delete, wallpaper or share view fails before the pager field is
        // assigned.
        photoDetailActivity.mPager = (HackyViewPager) Utils.castView(Utils.findRequiredView(view, R.id.pager_photo, "field 'mPager'"), R.id.pager_photo, "field 'mPager'", HackyViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing each listener drops its reference to the activity; nulling the field releases
        // the view itself.
        deleteView.setOnClickListener(null);
        deleteView = null;
        wallpaperView.setOnClickListener(null);
        wallpaperView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
