/*
 * Sort dialog handler for the grid picker. Item 0 sorts all images by name, item 1 reloads them
 * through a GridLoadTask, and item 2 sorts them by each folder's image count with the largest
 * first. Each of these saves its index as the sort index. The dialog is dismissed for every item,
 * including unknown ones that change nothing.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.model.ImageModel;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public final class SortDialogListener implements DialogInterface.OnClickListener {
    public final GridPickerActivity activity;

    public static final class ByNameComparator implements Comparator<ImageModel> {
        @Override
        public final int compare(ImageModel imageModel, ImageModel imageModel2) {
            ImageModel imageModel3 = imageModel;
            ImageModel imageModel4 = imageModel2;
            // The name order ignores case, so "apple" sorts before "Banana".
            return imageModel3.getName().compareToIgnoreCase(imageModel4.getName());
        }
    }

    public static final class ByFolderDateComparator implements Comparator<ImageModel> {
        @Override
        public final int compare(ImageModel imageModel, ImageModel imageModel2) {
            ImageModel imageModel3 = imageModel;
            ImageModel imageModel4 = imageModel2;
            // The counts come from GridPickerActivity.countImages on each model's folder and are
            // recomputed on every comparison. Example: counts of 12 and 5 give i2 = 1, which the
            // final return turns into -1, so the folder with 12 images sorts first. Equal counts
            // give 0.
            long countImages = GridPickerActivity.countImages(new File(imageModel3.getPathFolder()));
            long countImages2 = GridPickerActivity.countImages(new File(imageModel4.getPathFolder()));
            int i = 1;
            int i2 = countImages > countImages2 ? 1
                    : GridPickerActivity.countImages(new File(imageModel3.getPathFolder()))
                            == GridPickerActivity.countImages(new File(imageModel4.getPathFolder())) ? 0 : -1;
            // Reversed, so larger values come first
            return i2 <= 0 ? i2 >= 0 ? 0 : i : -1;
        }
    }

    public SortDialogListener(GridPickerActivity gridPickerActivity) {
        this.activity = gridPickerActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i != 0) {
            if (i == 1) {
                this.activity.sortIndex = i;
                new GridLoadTask(this.activity).execute(new String[0]);
            } else if (i == 2) {
                this.activity.sortIndex = i;
                // The name and count sorts reorder allImages in place and then call refreshAlbums,
                // while item 1 leaves the list to the load task.
                Collections.sort(this.activity.allImages, new ByFolderDateComparator());
                this.activity.refreshAlbums();
            }
        } else {
            this.activity.sortIndex = i;
            Collections.sort(this.activity.allImages, new ByNameComparator());
            this.activity.refreshAlbums();
        }
        this.activity.sortDialog.dismiss();
    }
}
