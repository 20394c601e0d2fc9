package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.activities.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.PickerCallback;
import photos.Photo;
import state.PickerState;

/**
 * The single-photo picker's grid: every image in MediaStore, newest first. A tap hands the photo
 * to the hosting PhotoPickerActivity (or, when it was opened from the collage, back to the
 * collage as the result).
 */
public class PhotoGridFragment extends Fragment {
    /** Column count when the "column" argument is missing. */
    public static final int DEFAULT_ARGUMENT = 4;

    /** Made with the fragment, so the host can set its listener right after adding it. */
    public final PhotoAdapter photoAdapter = new PhotoAdapter();
    public int column = DEFAULT_ARGUMENT;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        boolean gif = false;
        if (args != null) {
            column = args.getInt("column", DEFAULT_ARGUMENT);
            gif = args.getBoolean("gif", false);
        }
        photoAdapter.photos.clear();
        photoAdapter.photos.addAll(queryPhotos(requireContext(), gif));
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), column));
        grid.setAdapter(photoAdapter);
        return grid;
    }

    /** Image files in MediaStore, newest first; GIFs only when asked for. */
    public static ArrayList<Photo> queryPhotos(Context context, boolean gif) {
        ArrayList<Photo> photos = new ArrayList<>();
        String selection = gif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = gif ? null : new String[]{"image/gif"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return photos;
        }
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataColumn);
            if (path != null && new File(path).exists()) {
                photos.add(new Photo(path));
            }
        }
        cursor.close();
        return photos;
    }

    /**
     * A tapped photo, once the listener accepts it: shows the host's loader and opens the effect
     * screen through loadSelected. Taps are ignored until that screen has been started.
     */
    public void onPhotoClick(int position, Photo photo) {
        if (PickerState.loaded || !(getActivity() instanceof PhotoPickerActivity)) {
            return;
        }
        if (photoAdapter.listener != null && !photoAdapter.listener.onItemCheck(position, photo)) {
            return;
        }
        PhotoPickerActivity activity = (PhotoPickerActivity) getActivity();
        if (activity.isMainActivity) {
            // Opened from the collage (request 233): the path goes back as the result.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.path);
            activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
            activity.finish();
            return;
        }
        PickerState.loaded = true;
        activity.loader.setVisibility(View.VISIBLE);
        activity.loadSelected(photo);
    }

    /** Square thumbnails of the photos, column cells to a row. */
    public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Photo> photos = new ArrayList<>();
        public PickerCallback listener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = parent.getResources().getDisplayMetrics().widthPixels / column;
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Photo photo = photos.get(position);
            Glide.with(image).load(new File(photo.path)).centerCrop().into(image);
            image.setOnClickListener(v -> onPhotoClick(holder.getAdapterPosition(), photo));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
