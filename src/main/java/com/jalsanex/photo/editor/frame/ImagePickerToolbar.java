/*
 * A toolbar that inflates its own layout as children and exposes the title and done texts and the
 * back and camera icons as public fields, for the picker screen to style. The listener setters
 * only forward to those child views.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalsanex.photo.editor.R;

public class ImagePickerToolbar extends RelativeLayout {
    public AppCompatImageView backButton, cameraButton;
    public TextView titleText, doneText;

    public ImagePickerToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.imagepicker_toolbar, this);

        // In the layout editor these lookups are skipped, so all four fields stay null and any
        // setter called there throws NullPointerException.
        if (!isInEditMode()) {
            titleText = (TextView) findViewById(R.id.text_toolbar_title);
            doneText = (TextView) findViewById(R.id.text_toolbar_done);
            backButton = (AppCompatImageView) findViewById(R.id.image_toolbar_back);
            cameraButton = (AppCompatImageView) findViewById(R.id.image_toolbar_camera);
        }
    }

    public void setTitle(String newTitle) {
        titleText.setText(newTitle);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        cameraButton.setOnClickListener(listener);
    }

    public void setOnDoneClickListener(View.OnClickListener listener) {
        doneText.setOnClickListener(listener);
    }
}
