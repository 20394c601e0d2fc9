/*
 * Opens PhotoDetailActivity for the clicked item and passes the selected file's path and the whole
 * file list as extras. Items whose path contains ".mp4" do nothing on click.
 */
package app.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsanex.photo.editor.frame.PhotoDetailActivity;

import java.io.Serializable;

/**
 * Click listener for photo items in the list.
 * Opens the photo detail activity when clicked.
 */
public final class PhotoItemClickListener implements View.OnClickListener {

    public final CreationAdapter adapter;
    public final int position;

    public PhotoItemClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Don't open video files
        if (adapter.photos.get(position).getAbsolutePath().contains(".mp4")) {
            return;
        }

        // IMAGE_SELECTED carries the File's toString() form, which is the path the File was
        // created with.
        Bundle extras = new Bundle();
        extras.putString(
            "IMAGE_SELECTED",
            adapter.photos.get(position).toString()
        );
        // The cast requires the list object to be Serializable at run time; otherwise it throws
        // ClassCastException.
        extras.putSerializable("LIST_PHOTO", (Serializable) adapter.photos);

        Intent detailIntent = new Intent(
            adapter.activity,
            PhotoDetailActivity.class
        );
        detailIntent.putExtras(extras);
        adapter.activity.startActivity(detailIntent);
    }
}
