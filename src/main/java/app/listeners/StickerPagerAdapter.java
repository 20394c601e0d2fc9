package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;

import app.adapters.StickerListAdapter;
import data.DimensionUtils;

/**
 * <p>
 * Pager adapter showing one sticker grid per page.
 * </p>
 */
public final class StickerPagerAdapter extends PagerAdapter {
    public final EditorActivity activity;

    public StickerPagerAdapter(EditorActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Removes the page view that instantiateItem added to the container; the object is the view
     * instantiateItem returned.
     */
    @Override
    public final void destroyItem(ViewGroup viewPager, int id, Object view) {
        viewPager.removeView((View) view);
    }

    /**
     * Must stay equal to the cases 0 to 14 in instantiateItem. A position outside them gets a
     * grid with no adapter and shows nothing.
     */
    @Override
    public final int getCount() {
        return 15;
    }

    /**
     * <p>
     * Inflates the sticker grid for the given page.
     * </p>
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent so the page view can be added to the container by hand below.
        View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_sticker, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewSticker);
        // A fixed size lets the grid skip re-measuring itself when its items change.
        recyclerView.setHasFixedSize(true);
        // Seven sticker columns per row on every page.
        recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 7));
        // Page n shows the sticker array int_arrayn, so the order of pages follows the numbered
        // arrays.
        switch (position) {
            case 0:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array(), activity));
                break;
            case 1:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array1(), activity));
                break;
            case 2:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array2(), activity));
                break;
            case 3:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array3(), activity));
                break;
            case 4:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array4(), activity));
                break;
            case 5:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array5(), activity));
                break;
            case 6:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array6(), activity));
                break;
            case 7:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array7(), activity));
                break;
            case 8:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array8(), activity));
                break;
            case 9:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array9(), activity));
                break;
            case 10:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array10(), activity));
                break;
            case 11:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array11(), activity));
                break;
            case 12:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array12(), activity));
                break;
            case 13:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array13(), activity));
                break;
            case 14:
                recyclerView.setAdapter(new StickerListAdapter(activity.getApplicationContext(), DimensionUtils.int_array14(), activity));
                break;
        }
        // The view must be added here and also returned, because isViewFromObject compares against
        // the returned object and destroyItem receives it back.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View id, Object object) {
        // True only for the view that instantiateItem returned for this page.
        return id.equals(object);
    }
}
