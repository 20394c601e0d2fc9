/*
 * Handles a tap on an album folder in the grid picker. It reads the folder path at this position,
 * shows the folder's name as the title, gives the photo grid a new GridAlbumAdapter over the
 * activity's folder and selected image lists, makes the grid visible, and starts a FolderLoadTask
 * for that path.
 */
package app.adapters;

import android.view.View;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

import album.AlbumListener;

import java.io.File;

public final class GridPickerClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;

    public GridPickerClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no listener set, the tap does nothing.
        AlbumListener albumListener = this.adapter.listener;
        if (albumListener != null) {
            // The listener must be a GridPickerActivity, or this cast throws ClassCastException.
            GridPickerActivity gridPickerActivity = (GridPickerActivity) albumListener;
            String pathFolder = gridPickerActivity.allImages.get(position).getPathFolder();
            // Only the last path segment is shown. For example, "/storage/DCIM/Camera" gives
            // "Camera".
            gridPickerActivity.titleText.setText(new File(pathFolder).getName());
            GridAlbumAdapter gridAlbumAdapter = new GridAlbumAdapter(gridPickerActivity, gridPickerActivity.folderImages, gridPickerActivity.selectedImages);
            gridPickerActivity.selectedAdapter = gridAlbumAdapter;
            // The activity is set as the new adapter's listener before the adapter goes on the
            // grid.
            gridAlbumAdapter.listener = gridPickerActivity;
            gridPickerActivity.photoGrid.setAdapter(gridAlbumAdapter);
            gridPickerActivity.photoGrid.setVisibility(View.VISIBLE);
            // Loads the images of the chosen folder in the background.
            gridPickerActivity.new FolderLoadTask(pathFolder).execute(new Void[0]);
        }
    }
}
