package com.jalsanex.photo.editor.frame;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import app.editor.ActivityHelper;
import app.editor.PhotoMode;
import app.editor.ToolsBottomAction;

/**
 * Photo tools under the editor photo. For the single photo (mode 1): rotate by 90, flip either
 * way, zoom in and out (held down: the activity's zoom loop). For a frame or collage cell (mode
 * 2): change the cell's photo, rotate it left or right, flip it, zoom in and out.
 */
public class ToolsBottom implements View.OnClickListener {
    public PhotoEditorActivity host;
    public int buttonWidth;
    @BindView(R.id.layoutTools) public LinearLayout layoutTools;
    @BindView(R.id.btnChangePhoto) public ImageView btnChangePhoto;
    @BindView(R.id.btnRotate360) public ImageView btnRotate360;
    @BindView(R.id.btnRotateL) public ImageView btnRotateL;
    @BindView(R.id.btnRotateR) public ImageView btnRotateR;
    @BindView(R.id.btnFlipH) public ImageView btnFlipH;
    @BindView(R.id.btnFlipV) public ImageView btnFlipV;
    @BindView(R.id.btnZoomIn) public ImageView btnZoomIn;
    @BindView(R.id.btnZoomOut) public ImageView btnZoomOut;

    public ToolsBottom(PhotoEditorActivity host) {
        this.host = host;
        ButterKnife.bind(this, host.getWindow().getDecorView());
        for (View button : new View[]{btnChangePhoto, btnRotate360, btnRotateL, btnRotateR, btnFlipH, btnFlipV}) {
            button.setOnClickListener(this);
        }
        btnZoomIn.setOnTouchListener(new ZoomHold(1));
        btnZoomOut.setOnTouchListener(new ZoomHold(-1));
    }

    /** Shows the tools for the single photo (1) or for a frame/collage cell (2). */
    public final void show(int mode) {
        ActivityHelper.getInstance().post(new ToolsBottomAction(this, mode));
    }

    @Override
    public void onClick(View view) {
        if (view == btnChangePhoto) {
            host.openImagePicker();
        } else if (host.photoMode == PhotoMode.PHOTO_EDITOR) {
            // RotateBitmapTask codes: 1 rotates by 90, 2 flips vertically, 3 flips horizontally.
            if (view == btnRotate360) {
                host.applyFilterAsync(1);
            } else if (view == btnFlipV) {
                host.applyFilterAsync(2);
            } else if (view == btnFlipH) {
                host.applyFilterAsync(3);
            }
        } else {
            ImageView cell = host.managerCollage.selectedImage;
            if (cell == null) {
                return;
            }
            host.canExit = false;
            if (view == btnRotateL) {
                cell.setRotation(cell.getRotation() - 90);
            } else if (view == btnRotateR) {
                cell.setRotation(cell.getRotation() + 90);
            } else if (view == btnFlipH) {
                cell.setScaleX(-cell.getScaleX());
            } else if (view == btnFlipV) {
                cell.setScaleY(-cell.getScaleY());
            }
        }
    }

    /** Hides the tools without touching the rest of the screen. */
    public final void hide() {
        layoutTools.setVisibility(View.GONE);
    }

    /** Back: hide the tools and give the screen back to the top bar (tool 8). */
    public final void closePanel() {
        hide();
        host.onToolSelected(8);
    }

    /** Zooms while held: sets the direction and runs the activity's zoom loop until released. */
    public final class ZoomHold implements View.OnTouchListener {
        public final int direction;

        public ZoomHold(int direction) {
            this.direction = direction;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                host.zoomDirection = direction;
                host.handler.removeCallbacks(host.zoomRunnable);
                host.handler.post(host.zoomRunnable);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                host.handler.removeCallbacks(host.zoomRunnable);
            }
            return true;
        }
    }
}
