package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.PhotoPickerAdapter;
import app.models.AlbumInfo;
import app.models.Filter;

/**
 * The single-photo picker's grid: every image in MediaStore, newest first, as one group of the
 * tree's PhotoPickerAdapter. A tap goes to the adapter's PickerItemClickListener, which hands the
 * photo to the hosting PhotoPickerActivity (or, when it was opened from the collage, to the
 * collage's piece).
 */
public class PhotoGridFragment extends Fragment {
    /** Column count when the "column" argument is missing. */
    public static final int DEFAULT_ARGUMENT = 4;

    /** Made in onCreate, so the host can set its listener right after adding the fragment. */
    public PhotoPickerAdapter photoAdapter;
    public int column = DEFAULT_ARGUMENT;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        boolean gif = false;
        boolean camera = true;
        ArrayList<String> origin = null;
        if (args != null) {
            column = args.getInt("column", DEFAULT_ARGUMENT);
            gif = args.getBoolean("gif", false);
            camera = args.getBoolean("camera", true);
            origin = args.getStringArrayList("origin");
        }
        AlbumInfo all = new AlbumInfo();
        all.filters.addAll(queryPhotos(requireContext(), gif));
        List<AlbumInfo> groups = new ArrayList<>();
        groups.add(all);
        photoAdapter = new PhotoPickerAdapter(requireContext(), Glide.with(this), groups, origin, column);
        photoAdapter.showCamera = camera;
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
    public static ArrayList<Filter> queryPhotos(Context context, boolean gif) {
        ArrayList<Filter> photos = new ArrayList<>();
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
                photos.add(new Filter(path));
            }
        }
        cursor.close();
        return photos;
    }
}
