/*
 * Removes one chosen image from the picker's selection when its view is clicked. The view leaves
 * the selected layout, the model leaves the selected list, and the count is updated. The model's
 * selection flag is then cleared and the adapter is notified.
 */
package app.listeners;

import android.view.View;

import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.model.ImageModel;

public final class ImageRemoveListener implements View.OnClickListener {
    public final GridPickerActivity activity;
    public final ImageModel model;
    public final View view;

    public ImageRemoveListener(GridPickerActivity gridPickerActivity, View view, ImageModel imageModel) {
        this.activity = gridPickerActivity;
        this.view = view;
        this.model = imageModel;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedLayout.removeView(this.view);
        this.activity.selectedImages.remove(this.model);
        this.activity.updateImageCount();
        this.model.setIsselect(false);
        this.activity.selectedAdapter.notifyDataSetChanged();
    }
}
