/*
 * Drives the tool strip of the collage screen. The constructor fills tools with six ToolItem
 * entries, each holding a label, an icon and an action code, and onBindViewHolder shows the label
 * and icon. Each row's click listener is made once per holder. It reads the action of the row at
 * click time, passes it through ActionMapper.indexOf and acts on the CollageActivity given as
 * listener. It may rotate or mirror the matrix of handlingGrid, run a CollageTask, open a crop or
 * filter dialog on the bitmap of getQueShotGrid(), or start the photo picker.
 */
package app.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.FilterThumbnailLoader;
import app.ui.CropFragment;
import app.ui.FilterFragment;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;
import grid.QueShotGrid;
import helpers.ViewInflater;
import mapping.ActionMapper;
import utils.MatrixUtils;
import utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class ToolAdapter extends RecyclerView.Adapter {
    public interface ToolListener {
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ToolAdapter adapter = ToolAdapter.this;
        public ImageView icon;
        public TextView label;

        public ToolViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.image_view_tool_icon);
            this.label = (TextView) view.findViewById(R.id.text_view_tool_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the action comes from the row
                    // the view shows now, not from the time the listener was set.
                    int action = ((ToolItem) ToolAdapter.this.tools.get(getLayoutPosition())).action;
                    // The listener must be a CollageActivity; any other ToolListener throws
                    // ClassCastException on the first click.
                    CollageActivity collageActivity = (CollageActivity) ToolAdapter.this.listener;

                    QueShotGrid collageGrid;
                    Objects.requireNonNull(collageActivity);
                    Intent intent;
                    Bundle bundle1;

                    // The switch works on what ActionMapper.indexOf returns, not on the raw action
                    // codes stored in tools, so each case number must stay in step with that
                    // mapping; unmatched results fall to default and do nothing.
                    switch (ActionMapper.indexOf(action)) {
                        case 11:
                            collageGrid = collageActivity.collageView.handlingGrid;
                            // When handlingGrid is null, this case does nothing.
                            if (collageGrid != null) {
                                // Turns the image a quarter turn about the centre of its area,
                                // which can leave part of the area uncovered.
                                collageGrid.matrix.postRotate(90.0f, collageGrid.area.centerX(), collageGrid.area.centerY());
                                float minScale = MatrixUtils.getMinScale(collageGrid);
                                // If the scale fell below the minimum from
                                // MatrixUtils.getMinScale, it is raised by their ratio about the
                                // image centre. For example, a minimum of 1.5 and a scale of 1.2
                                // give a factor of 1.25.
                                if (collageGrid.getScale() < minScale) {
                                    PointF center = new PointF();
                                    center.set(collageGrid.getCenter());
                                    float scale = minScale / collageGrid.getScale();
                                    collageGrid.scale(scale, scale, center);
                                }
                                // Image corners and area corners are both turned back by the
                                // image's rotation, so their bounding boxes can be compared as
                                // axis-aligned rectangles.
                                float rotation = collageGrid.getRotation();
                                Matrix rotationMatrix = MatrixUtils.tempMatrix;
                                rotationMatrix.reset();
                                rotationMatrix.setRotate(-rotation);
                                float[] imagePoints = new float[8];
                                float[] areaPoints = new float[8];
                                // mappedPoints is refreshed from srcPoints through the current
                                // matrix first, because the matrix changed above.
                                collageGrid.matrix.mapPoints(collageGrid.mappedPoints, collageGrid.srcPoints);
                                rotationMatrix.mapPoints(imagePoints, collageGrid.mappedPoints);
                                rotationMatrix.mapPoints(areaPoints, MatrixUtils.cornersOf(collageGrid.area.getAreaRect()));
                                // Move the image back when it no longer covers its area after rotating
                                if (!MatrixUtils.boundsOf(imagePoints).contains(MatrixUtils.boundsOf(areaPoints))) {
                                    rotationMatrix.reset();
                                    rotationMatrix.setRotate(-collageGrid.getRotation());
                                    collageGrid.matrix.mapPoints(collageGrid.mappedPoints, collageGrid.srcPoints);
                                    // A copy is rotated in place so that mappedPoints keeps its
                                    // screen coordinates.
                                    float[] unrotatedImage = Arrays.copyOf(collageGrid.mappedPoints, collageGrid.mappedPoints.length);
                                    float[] unrotatedArea = MatrixUtils.cornersOf(collageGrid.area.getAreaRect());
                                    rotationMatrix.mapPoints(unrotatedImage);
                                    rotationMatrix.mapPoints(unrotatedArea);
                                    RectF imageBounds = MatrixUtils.boundsOf(unrotatedImage);
                                    RectF areaBounds = MatrixUtils.boundsOf(unrotatedArea);
                                    // Gaps are measured in the unrotated frame, and only gaps that
                                    // uncover the area are kept: a positive left or top gap, or a
                                    // negative right or bottom gap. For example, image left 10 and
                                    // area left 0 give leftGap 10, while image right 130 and area
                                    // right 100 give rightGap 30, which is dropped to 0. The image
                                    // therefore moves 10 to the left.
                                    float leftGap = imageBounds.left - areaBounds.left;
                                    float topGap = imageBounds.top - areaBounds.top;
                                    float rightGap = imageBounds.right - areaBounds.right;
                                    float bottomGap = imageBounds.bottom - areaBounds.bottom;
                                    float[] offsets = {leftGap <= 0.0f ? 0.0f : leftGap, topGap <= 0.0f ? 0.0f : topGap,
                                            rightGap >= 0.0f ? 0.0f : rightGap, bottomGap >= 0.0f ? 0.0f : bottomGap};
                                    // setRotate has no pivot, so it is a pure rotation. Mapping
                                    // the left/top and right/bottom pairs as two points and adding
                                    // them gives the total shift turned back into screen space.
                                    rotationMatrix.reset();
                                    rotationMatrix.setRotate(collageGrid.getRotation());
                                    rotationMatrix.mapPoints(offsets);
                                    // The shift is negated because a positive gap means the image
                                    // must move toward negative x or y.
                                    collageGrid.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                                }
                                collageActivity.collageView.handlingGrid.refresh();
                                collageActivity.collageView.invalidate();
                                return;
                            }
                            return;
                        case 12:
                            collageGrid = collageActivity.collageView.handlingGrid;
                            if (collageGrid != null) {
                                // A y scale of -1 mirrors the image top to bottom about the area
                                // centre; only the matrix changes, and the bitmap is left as it
                                // is.
                                collageGrid.matrix.postScale(1.0f, -1.0f, collageGrid.area.centerX(), collageGrid.area.centerY());
                                collageActivity.collageView.handlingGrid.refresh();
                                collageActivity.collageView.invalidate();
                                return;
                            }
                            return;
                        case 13:
                            collageGrid = collageActivity.collageView.handlingGrid;
                            if (collageGrid != null) {
                                // An x scale of -1 mirrors the image left to right about the same
                                // centre.
                                collageGrid.matrix.postScale(-1.0f, 1.0f, collageGrid.area.centerX(), collageGrid.area.centerY());
                                collageActivity.collageView.handlingGrid.refresh();
                                collageActivity.collageView.invalidate();
                                return;
                            }
                            return;
                        case 16:
                            // CollageTask is an inner class of the activity, so it is created
                            // through the activity instance and run with no arguments.
                            collageActivity.new CollageTask().execute(new Void[0]);
                            return;
                        case 19:
                            // The drawable of getQueShotGrid() must be a BitmapDrawable or this
                            // cast throws; the crop dialog gets that bitmap and reports back to
                            // the activity.
                            Bitmap bitmap = ((BitmapDrawable) collageActivity.collageView.getQueShotGrid().drawable).getBitmap();
                            CropFragment cropFragment = new CropFragment();
                            cropFragment.sourceBitmap = bitmap;
                            cropFragment.cropCallback = collageActivity;
                            cropFragment.show(collageActivity.getSupportFragmentManager(), "CropFragment");
                            return;
                        case 21:
                            // Filter opens on the selected piece's photo; its save puts the
                            // filtered photo in the piece.
                            FilterFragment filterFragment = new FilterFragment();
                            filterFragment.sourceBitmap = ((BitmapDrawable) collageActivity.collageView.getQueShotGrid().drawable).getBitmap();
                            // Preview bitmaps for the filter list are made inside this click
                            // handler, before the dialog is shown.
                            filterFragment.filterBitmaps = FilterThumbnailLoader.previews(filterFragment.sourceBitmap);
                            filterFragment.filterListener = collageActivity;
                            filterFragment.show(collageActivity.getSupportFragmentManager(), "FilterFragment");
                            return;
                        case 36:
                            intent = new Intent();
                            bundle1 = new Bundle();
                            // The picker is asked for one photo, with preview and camera turned
                            // off.
                            bundle1.putInt("MAX_COUNT", 1);
                            bundle1.putBoolean("PREVIEW_ENABLED", false);
                            bundle1.putBoolean("SHOW_CAMERA", false);
                            bundle1.putBoolean("MAIN_ACTIVITY", true);
                            // Without permission the click does nothing, and no request for
                            // permission is made here.
                            if (PermissionUtils.hasPermission(collageActivity)) {
                                Log.e("TAG", "getIntent: move");
                                intent.setClass(collageActivity, PhotoPickerActivity.class);
                                intent.putExtras(bundle1);
                                // Request code 233 lets the activity tell this result apart in
                                // onActivityResult.
                                collageActivity.startActivityForResult(intent, 233);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    public final class ToolItem {

        public String label;
        public int iconRes;

        public int action;

        public ToolItem(String label, int iconRes, int action) {
            this.label = label;
            this.iconRes = iconRes;
            this.action = action;
        }
    }

    public ToolListener listener;
    /**
     * This is a raw list, so each read casts back to ToolItem.
     */
    public ArrayList tools = new ArrayList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_collage_second_tool, viewGroup, false));
    }

    public ToolAdapter(ToolListener listener) {
        this.listener = listener;
        // The order here is the order on screen; the third argument is the raw action code that is
        // later passed to ActionMapper.indexOf.
        this.tools.add(new ToolItem("Change", R.drawable.ic_replce, 37));
        this.tools.add(new ToolItem("Vertical", R.drawable.ic_flip_vertical, 13));
        this.tools.add(new ToolItem("Horizontal", R.drawable.ic_flip_horizontal, 14));
        this.tools.add(new ToolItem("Rotate", R.drawable.ic_rotate_right, 12));
        this.tools.add(new ToolItem("Crop", R.drawable.ic_crop, 20));
        this.tools.add(new ToolItem("Filter", R.drawable.ic_colored, 22));
    }

    @Override
    public int getItemCount() {
        return this.tools.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolItem toolItem = (ToolItem) this.tools.get(i);
        ((ToolViewHolder) viewHolder).label.setText(toolItem.label);
        ((ToolViewHolder) viewHolder).icon.setImageResource(toolItem.iconRes);
    }
}
