package com.jalsanex.photo.editor.frame;

import java.io.File;

import helpers.DialogHelper;

/** The delete confirmation's "Delete": removes the photo's MediaStore row (and with it the file). */
public final class DeletePhotoListener implements DialogHelper.ActionCallback {
    public final PhotoDetailActivity activity;
    public final File file;

    public DeletePhotoListener(PhotoDetailActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onAction() {
        activity.deleteFromMediaStore(file);
    }
}
