/*
 * Backs a grid of gallery images for GridPickerActivity. Each cell loads its image path with Glide
 * and shows a check mark when its ImageModel is flagged selected. A tap adds the image to the
 * activity's selection: the model is flagged and given an id, and a removable thumbnail is
 * appended to activity.selectedLayout with a fade-in. ScrollToEndTask then starts on a new thread.
 * Taps do nothing until listener is set, and listener must be the GridPickerActivity, because the
 * handler casts it.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.model.ImageModel;

import app.callbacks.GridPickerCallback;
import app.listeners.ImageRemoveListener;
import app.listeners.ScrollToEndTask;

import java.util.ArrayList;

public final class GridAlbumAdapter extends ArrayAdapter<ImageModel> {
    public GridPickerCallback listener;
    public int layoutId = R.layout.item_list_album;
    /**
     * Only the size of this list is read here, against a cap of nine.
     */
    public ArrayList<ImageModel> selectedItems;
    public Context context;
    public ArrayList<ImageModel> items;

    /**
     * The context must be an Activity, because both the constructor and getView cast it.
     */
    public GridAlbumAdapter(Context context, ArrayList<ImageModel> imageList,
                            ArrayList<ImageModel> selectedItems2) {
        super(context, R.layout.item_list_album, imageList);
        this.selectedItems = selectedItems2;
        this.context = context;
        this.items = imageList;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int columnWidth = displayMetrics.widthPixels / 3;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final ImageModel imageModel;
        // A new cell is inflated once and its child views are cached in a ViewHolder tag. A
        // recycled cell reuses that tag and skips the lookups.
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageItem);
            viewHolder.selectedMark = (ImageView) view.findViewById(R.id.click);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        imageModel = this.items.get(i);
        // The placeholder shows until Glide finishes, including on recycled cells that still hold
        // an older image.
        Glide.with(this.context).load(imageModel.getPathFile()).placeholder(R.drawable.image_show).into(viewHolder.imageView);
        // The mark is set both ways so a recycled cell reflects this model's flag, not the last
        // one's.
        if (imageModel.isIsselect()) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }
        // A final copy so the anonymous click handler can reach this cell's check mark.
        final ViewHolder current = viewHolder;

        // The handler is replaced on every bind so it captures the model for this position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GridAlbumAdapter.this.listener != null) {
                    // Two limits apply: selectedItems must hold fewer than nine, and then the
                    // activity's selection must be under maxImages.
                    if (GridAlbumAdapter.this.selectedItems.size() < 9) {
                        GridPickerActivity activity = (GridPickerActivity) GridAlbumAdapter.this.listener;
                        if (activity.selectedImages.size() < activity.maxImages) {
                            imageModel.setIsselect(true);
                            // The id is the list size before the add, so the first pick gets 0 and
                            // the second gets 1.
                            imageModel.setId(activity.selectedImages.size());
                            activity.selectedImages.add(imageModel);
                            activity.updateImageCount();
                            // Inflated with no parent. The addView below attaches it.
                            View selectedView = View.inflate(activity, R.layout.item_album_selected, null);
                            ImageView selectedImage = (ImageView) selectedView.findViewById(R.id.image_view_item);
                            selectedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with((Activity) activity).load(imageModel.getPathFile())
                                    .placeholder(R.drawable.image_show).into(selectedImage);
                            ((ImageView) selectedView.findViewById(R.id.image_view_remove))
                                    .setOnClickListener(new ImageRemoveListener(activity, selectedView, imageModel));
                            activity.selectedLayout.addView(selectedView);
                            selectedView.startAnimation(AnimationUtils.loadAnimation(activity,
                                    com.applovin.sdk.R.anim.abc_fade_in));
                            // new Handler() binds to the looper of the thread running the click,
                            // the main thread. It is handed with the activity to ScrollToEndTask,
                            // which runs on its own thread.
                            Handler handler = new Handler();
                            new Thread(new ScrollToEndTask(activity, handler)).start();
                            current.selectedMark.setVisibility(View.VISIBLE);
                        } else {
                            // Example: with maxImages 5 and five already picked, the toast reads
                            // "Limit 5 images" and nothing is added.
                            Toast.makeText(activity, "Limit " + activity.maxImages + " images",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // When selectedItems already holds nine, the model is unflagged and its
                        // mark is hidden.
                        imageModel.setIsselect(false);
                        current.selectedMark.setVisibility(View.GONE);
                        Toast.makeText(GridAlbumAdapter.this.context, "You reach at maximum selection (Maximum 9  images)", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    public static final class ViewHolder {
        public ImageView selectedMark;
        public ImageView imageView;
    }
}
