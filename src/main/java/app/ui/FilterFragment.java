/*
 * Full-screen dialog that previews filters applied to sourceBitmap. Before showing it, the caller
 * sets sourceBitmap, filterBitmaps and filterListener; the thumbnails in filterBitmaps are listed
 * by CollageFilterAdapter next to FilterThumbnailLoader.FILTER_NAMES. Picking a filter runs
 * FilterTask, which filters the original bitmap in the background and shows the result in
 * previewView. Save hands the preview's current bitmap to the CollageActivity's collage view and
 * dismisses.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CollageFilterAdapter;
import app.effects.FilterThumbnailLoader;
import app.filters.FilterSelector;
import imaging.ImageProcessor;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.CollageActivity;

import java.util.Arrays;
import java.util.List;

public class FilterFragment extends BaseDialogFragment implements FilterSelector {

    // UI
    public ImageView previewView;

    // Variables
    public Bitmap sourceBitmap;
    /**
     * Emptied in onDestroy, so it must be a list that supports clear(). A fixed-size or
     * unmodifiable list throws UnsupportedOperationException there.
     */
    public List<Bitmap> filterBitmaps;
    /**
     * At save time this must be a CollageActivity, because the save handler casts it to reach
     * collageView.
     */
    public FilterListener filterListener;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the dialog window without a null check, so a dialog must exist by the time the
        // activity is created.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations = R.style.DialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);

        CollageFilterAdapter adapter = new CollageFilterAdapter(filterBitmaps, this, getContext(), Arrays.asList(FilterThumbnailLoader.FILTER_NAMES));
        RecyclerView filterRecycler = view.findViewById(R.id.recycler_view_filter_all);
        filterRecycler.setAdapter(adapter);

        previewView = view.findViewById(R.id.image_view_preview);
        previewView.setImageBitmap(sourceBitmap);

        ((TextView) view.findViewById(R.id.textViewTitle)).setText("FILTER");
        view.findViewById(R.id.imageViewSaveFilter).setOnClickListener(v -> {
            // The saved image is whatever previewView shows last: the most recently finished
            // filter, or sourceBitmap if no filter was picked.
            Bitmap bitmap = ((BitmapDrawable) previewView.getDrawable()).getBitmap();
            ((CollageActivity) filterListener).collageView.updateBitmap(bitmap);
            dismissDialog(false,false);
        });
        view.findViewById(R.id.imageViewCloseFilter).setOnClickListener(v -> dismissDialog(false,false));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen in both directions and paints its
        // background black behind the preview.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        filterBitmaps.clear();
    }

    @Override
    public void onFilterSelected(String filterName) {
        // Every filter starts from the untouched sourceBitmap, so picking one filter after another
        // replaces the effect instead of stacking it.
        new FilterTask().execute(filterName);
    }


    public final class FilterTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return ImageProcessor.applyFilter(sourceBitmap, params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            previewView.setImageBitmap(bitmap);
        }
    }

    /**
     * Declares no methods. Only the CollageActivity cast in the save handler gives it a use.
     */
    public interface FilterListener {
    }

}
