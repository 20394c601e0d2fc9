/*
 * Lists the device's images from MediaStore grouped by folder, shows a grid of album covers and,
 * after a cover is tapped, a grid of that album's photos. Tapping a photo appends its thumbnail to
 * a bottom strip, up to maxImage entries. loadImages builds albums with one extra trailing entry
 * that holds the cover items, and initGrids and showAlbum bind these lists to the two grids.
 * Selected image ids and orientations are kept in two lists in the same order as the strip's
 * children, while each PhotoItem's selectCount counts how often it was picked. child maps an id
 * back to its album and photo indexes so that deletes and onResume can fix those counts.
 */
package app.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jalsanex.photo.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import core.ViewRunnable;
import util.UriPathResolver;

/**
 * Serves as the item click listener of both grids; onItemClick tells them apart by view id.
 */
public class GalleryFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_MODE = 0;
    public ArrayList<LoadResult> arrayList;
    /**
     * Index into albums of the album whose photos are open; set when a cover is tapped and
     * bounds-checked before each use.
     */
    public int static_position_album;
    /**
     * Side length in pixels of each strip thumbnail, computed in onCreateView from the screen
     * height.
     */
    public int width;
    public int deleteButtonSize;
    public Animation animation;
    public FragmentActivity activity;
    /**
     * Holds the same activity as activity; used to build PhotoItems and to resolve paths in
     * DateComparator.
     */
    public FragmentActivity applicationContext;
    public TextView header;
    public ImageView imgBack;
    public GridView grid_album;
    public GridView grid_photo;
    public TextView txtMax;
    public TextView txtCount;
    public TextView txtRemoveAll;
    /**
     * Scroll state of the album grid, captured in onResume before the grids are rebuilt.
     */
    public Parcelable state;
    public PhotoGridAdapter gridPhotoAdapter;
    public PhotoGridAdapter gridAlbumPhotoAdapter;
    public TextView txtMessaggeSelectImage;
    public TextView txtTotalImage;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout seletedImageLinear;
    public LinearLayout main_list_layout;
    /**
     * Real albums sit at indexes 0 to size-2; the last entry is a holder whose images are the
     * cover items, so loops over real albums stop at size-1.
     */
    public ArrayList<FrameData> albums;
    public int maxImage = 9;
    /**
     * True while the cover grid is shown, false while an album's photos are shown.
     */
    public boolean album = true;
    /**
     * List behind the photo grid, set by showAlbum; sorted in place by the sort dialog.
     */
    public List<PhotoItem> photoList;
    /**
     * Cover list behind the album grid, set by initGrids from the last albums entry.
     */
    public List<PhotoItem> albumPhotos;

    /**
     * One listener serves every button; each id check runs in turn, and a view matches at most one
     * of them.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btnSort) {
                // A hidden photo grid means the cover grid is on screen, so the covers are sorted;
                // otherwise the open album's photos are.
                if (GalleryFragment.this.grid_photo.getVisibility() == View.GONE) {
                 synchronized (GalleryFragment.this){
                     if (getActivity().isFinishing()) {
                         return;
                     }
                     List<PhotoItem> list = albumPhotos;
                     if (list == null || list.isEmpty()) {
                         return;
                     }
                     // The cast holds because loadImages builds the cover list as an ArrayList.
                     ArrayList<PhotoItem> arrayList = (ArrayList<PhotoItem>) albumPhotos;
                     String[] array_value = getResources().getStringArray(R.array.array_sort_value);
                     AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                     builder.setTitle(getResources().getString(R.string.pc_text_title_dialog_sort_by_album));
                     // Passing -1 preselects no entry; the chosen sort is handled by
                     // ReplaceClickListener on this list.
                     builder.setSingleChoiceItems(array_value, -1,new ReplaceClickListener(GalleryFragment.this,arrayList));
                     AlertDialog dialog = builder.create();
                     dialog.show();
                 }
                } else {
                    synchronized (GalleryFragment.this){
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        List<PhotoItem> list = photoList;
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // buildPhotoList creates each album's list as an ArrayList, so this cast
                        // holds too.
                        ArrayList<PhotoItem> arrayList = (ArrayList<PhotoItem>) photoList;
                        String[] array_value = getResources().getStringArray(R.array.array_sort_value);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getResources().getString(R.string.pc_text_title_dialog_sort_by_photo));
                        builder.setSingleChoiceItems(array_value, -1,new ConfirmClickListener(GalleryFragment.this,arrayList) );
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }
            if (id==R.id.imageBack)
            {
                goBack();
            }
            // Removes one strip thumbnail; the delete icon's parent is the thumbnail layout.
            if (id == R.id.imageView_delete) {
                View layout = (View) view.getParent();
                if (layout == null) {
                    return;
                }
                ViewGroup view2 = (ViewGroup) layout.getParent();
                if(view2==null){
                    return;
                }
                // The strip's children, list_selected and list_position share indexes, so the
                // layout's child index picks the matching entries in both lists.
                int index = view2.indexOfChild(layout);
                seletedImageLinear.removeView(layout);
                updateCount(seletedImageLinear.getChildCount());
                long id_temp = (long) list_selected.remove(index);
                list_position.remove(index);
                // Looks up which album and photo the removed id came from, so that photo's
                // selection count can go down.
                Point position = child(id_temp);
                if (position != null) {
                    ((PhotoItem) albums.get(position.x).images.get(position.y)).selectCount--;
                    int view_count = ((PhotoItem) albums.get(position.x).images.get(position.y)).selectCount;
                    // Only the open album's grid shows counts; comparing list identity with the
                    // adapter's items tells whether the photo belongs to it.
                    if (albums.get(position.x).images == gridPhotoAdapter.items) {
                        // Grid children exist only for visible cells, so the child index is the
                        // photo index minus the first visible one, e.g. photo 15 with first
                        // visible 12 is child 3.
                        if (grid_photo.getFirstVisiblePosition() <= position.y && position.y <= grid_photo.getLastVisiblePosition()
                                && grid_photo.getChildAt(position.y - grid_photo.getFirstVisiblePosition()) != null) {
                            TextView photoCount = (TextView) grid_photo.getChildAt(position.y - grid_photo.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                            photoCount.setText("" + view_count);
                            // At zero the badge is hidden, so a photo picked once and removed
                            // shows no count.
                            if (view_count <= 0 && photoCount.getVisibility() == View.VISIBLE) {
                                photoCount.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
            // Tapping the count only shows the remove-all prompt with its slide-in animation;
            // nothing is removed until the prompt itself is tapped.
            if (id == R.id.gallery_delete_all) {
                if (seletedImageLinear == null || seletedImageLinear.getChildCount() == 0) {
                    return;
                }
                txtRemoveAll.setVisibility(View.VISIBLE);
                txtMax.setVisibility(View.INVISIBLE);
                txtRemoveAll.startAnimation(animation);
            }
            // Clears the whole strip and undoes every selection count.
            if (id == R.id.gallery_remove_all) {
                if (seletedImageLinear == null) {
                    return;
                }
                seletedImageLinear.removeAllViews();
                if (list_selected != null && list_selected.size() > 0) {
                    // Each entry decrements once, so a photo picked three times goes down by
                    // three.
                    for (int j = 0; j < list_selected.size(); j++) {
                        long id_temp = (long) list_selected.get(j);
                        Point position = child(id_temp);
                        if (position != null) {
                            ((PhotoItem) albums.get(position.x).images.get(position.y)).selectCount--;
                            int view_count = ((PhotoItem) albums.get(position.x).images.get(position.y)).selectCount;

                            if (albums.get(position.x).images == gridPhotoAdapter.items) {
                                if (grid_photo.getFirstVisiblePosition() <= position.y && position.y <= grid_photo.getLastVisiblePosition()
                                        && grid_photo.getChildAt(position.y - grid_photo.getFirstVisiblePosition()) != null) {
                                    TextView photoCount = (TextView) grid_photo.getChildAt(position.y - grid_photo.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                                    photoCount.setText("" + view_count);
                                    if (view_count <= 0 && photoCount.getVisibility() == View.VISIBLE) {
                                        photoCount.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                if (list_selected != null) {
                    list_selected.clear();
                }
                // Cleared together with list_selected so both lists stay the same length as the
                // now empty strip.
                list_position.clear();
                updateCount(seletedImageLinear.getChildCount());
                // Swaps the prompt back for the maximum-count label.
                getView().findViewById(R.id.gallery_remove_all).setVisibility(View.GONE);
                getView().findViewById(R.id.gallery_max).setVisibility(View.VISIBLE);
            }
            if (id == R.id.gallery_next) {
                GalleryFragment selectedImageFragment = GalleryFragment.this;
                int number = selectedImageFragment.list_selected.size();
                // With nothing selected only a centered toast is shown.
                if (number <= 0) {
                    Toast toast = Toast.makeText(selectedImageFragment.activity, R.string.please_select_atleast_one, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                } else {
                    long[] arr = new long[number];
                    for (int j = 0; j < number; j++) {
                        arr[j] = (long) selectedImageFragment.list_selected.get(j);
                    }
                    int[] arr_position = new int[number];
                    for (int j = 0; j < number; j++) {
                        arr_position[j] = (int) selectedImageFragment.list_position.get(j);
                    }
                    try{
                        FragmentManager jm = getActivity().getSupportFragmentManager();
                        androidx.fragment.app.a_2 tx = new androidx.fragment.app.a_2(jm);
                        tx.n(GalleryFragment.this);
                        tx.f();
                    }catch (Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Ids of the selected images in strip order; the same id appears once per pick.
     */
    public ArrayList list_selected = new ArrayList();
    /**
     * Orientation of each selected image, at the same index as its id in list_selected.
     */
    public ArrayList list_position = new ArrayList();

    /**
     * loadImages has to run first because initGrids reads the cover list from the last albums
     * entry.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImages();
        initGrids();
    }

    /**
     * Groups images by bucket id. For example, rows image 30 in bucket A, image 20 in bucket B and
     * image 10 in bucket A give A with tags 30 and 10, B with tag 20, then a holder with covers
     * for A (id 30, count "2") and B (id 20, count "1").
     */
    public final void loadImages() {
        albums = new ArrayList<>();
        ArrayList<Integer> albums_id = new ArrayList<>();
        // Newest-first ordering makes the first row seen for each bucket its newest image, which
        // becomes the album cover.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.ORIENTATION
        }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        ArrayList<PhotoItem> arrayList;
        // An empty result makes moveToFirst false, so a null and an empty cursor both take the
        // fallback path below.
        if (cursor != null && cursor.moveToFirst()) {
            int album = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int id_album = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int id_images = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id_orientation=cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
            do {
                FrameData al = new FrameData();
                // albums_id holds the bucket ids in the same order as albums, so an id's index
                // there is the album's index.
                int id = cursor.getInt(id_album);
                al.count = id;
                // if current album already exist, get the index of current album
                if (albums_id.contains(al.count)) {
                    int index = (int) albums_id.indexOf(al.count);
                    // The FrameData made above is discarded in favour of the existing album, and
                    // the image id is appended to it.
                    al = albums.get(index);
                    al.tags.add(cursor.getLong(id_images));
                } else {
                    String title = cursor.getString(album);
                    albums_id.add(id);
                    al.title = title;
                    // timestamp holds the id of the album's first, newest image; it becomes the
                    // cover id and is used in onItemClick to match a cover back to its album.
                    al.timestamp = cursor.getLong(id_images);
                    al.tags.add(al.timestamp);
                    albums.add(al);
                }
                // Orientations are appended for every row, so options stays parallel to tags.
                al.options.add(cursor.getInt(id_orientation));
            } while (cursor.moveToNext());
            cursor.close();

            arrayList = new ArrayList<>();
            for (int i = 0; i < albums.size(); i++) {
                // Each cover carries the album title, its image count as text, the cover image id
                // and the first image's orientation.
                arrayList.add(new PhotoItem(applicationContext, albums.get(i).title, "" + albums.get(i).tags.size(), albums.get(i).timestamp,(int) albums.get(i).options.get(0)));
            }
            // The holder entry is added after the covers are built so that the loop above sees
            // only real albums.
            albums.add(new FrameData());
            (albums.get(albums.size() - 1)).images = arrayList;
            for (int i1 = 0; i1 < albums.size() - 1; i1++) {
                (albums.get(i1)).images = (ArrayList) buildPhotoList(i1);
            }
            // Returns so the fallback below does not add a second holder.
            return;
        }
        if (cursor != null) {
            cursor.close();
        }
        arrayList = new ArrayList<>();

        // albums is still empty on this path, so the loop adds nothing and only an empty holder is
        // appended, which keeps initGrids working when there are no images.
        for (int i2 = 0; i2 < albums.size(); i2++) {
            arrayList.add(new PhotoItem(applicationContext, albums.get(i2).title, "" + albums.get(i2).tags.size(), albums.get(i2).timestamp, (int) albums.get(i2).options.get(0)));
        }
        albums.add(new FrameData());
        (albums.get(albums.size() - 1)).images = arrayList;
        for (int i3 = 0; i3 < albums.size() - 1; i3++) {
            (albums.get(i3)).images = (ArrayList) buildPhotoList(i3);
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields take the host activity; loadImages needs them, so it must not run before
        // attachment.
        this.activity = getActivity();
        applicationContext = getActivity();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The album grid's scroll position is saved before loadImages and initGrids replace its
        // adapter.
        if (grid_album != null) {
            try {
                state = grid_album.onSaveInstanceState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rebuilding creates new PhotoItem objects, so counts held on the old items are lost.
        loadImages();
        // Counts are rebuilt from the kept selection, one increment per entry, so repeated picks
        // are restored too.
        if (list_selected != null && !list_selected.isEmpty()) {
            for (int i1 = 0; i1 < list_selected.size(); i1++) {
                long id_seleted = (long) list_selected.get(i1);
                Point position = child(id_seleted);
                if (position != null) {
                    ((PhotoItem) albums.get(position.x).images.get(position.y)).selectCount++;
                }
            }
        }
        initGrids();

        // If an album was open, the album grid's adapter is pointed at that album's photos and a
        // ViewRunnable is posted to run after the grid's pending work.
        if (!album && albums != null && static_position_album >= 0 && static_position_album < albums.size()) {
            gridAlbumPhotoAdapter.items = albums.get(static_position_album).images;

            if (grid_album != null) {
                grid_album.post(new ViewRunnable(GalleryFragment.this, 3));
            }
        }
        gridAlbumPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gallery, container, false);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Thumbnail size is 98% of 14% of the screen height, e.g. 2000 px gives 280, then 274.
        int width = (int) ((int) (metrics.heightPixels / 100.0f * 14.0f) / 100.0f * 98.0f);
        this.width = width;
        // The delete icon is a quarter of the unreduced size, e.g. 274 gives 68.
        deleteButtonSize = (int) (width / 100.0f * 25.0f);
        // The thumbnail itself is then made 20 dp smaller than that size.
        this.width = width - ActivityHelper.dpToPx(getActivity(), 20);
        this.seletedImageLinear = (LinearLayout) inflate.findViewById(R.id.selected_image_linear);
        main_list_layout = (LinearLayout) inflate.findViewById(R.id.bottom_list_layout);
        header = (TextView) inflate.findViewById(R.id.textView_header);
        imgBack = (ImageView) inflate.findViewById(R.id.imageBack);
        ((ImageView) inflate.findViewById(R.id.btnSort)).setOnClickListener(onClickListener);
        imgBack.setOnClickListener(onClickListener);
        txtMax = (TextView) inflate.findViewById(R.id.gallery_max);
        ((LinearLayout) inflate.findViewById(R.id.gallery_next)).setOnClickListener(onClickListener);
        txtMax.setText(String.format(getString(R.string.gallery_lib_max), Integer.valueOf(maxImage)));

        txtCount = (TextView) inflate.findViewById(R.id.gallery_delete_all);
        txtRemoveAll = (TextView) inflate.findViewById(R.id.gallery_remove_all);
        this.txtMessaggeSelectImage = (TextView) inflate.findViewById(R.id.txtMessageSelectImage);

        horizontalScrollView = (HorizontalScrollView) inflate.findViewById(R.id.horizontalScrollView);
        txtTotalImage = (TextView) inflate.findViewById(R.id.txtTotalImage);
        animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
        txtCount.setOnClickListener(onClickListener);
        txtRemoveAll.setOnClickListener(onClickListener);
        // Shows the starting count of zero in the header labels.
        updateCount(seletedImageLinear.getChildCount());
        main_list_layout.setVisibility(View.VISIBLE);
        this.txtMessaggeSelectImage.setText(String.format(getResources().getString(R.string.pc_text_message_select_image), Integer.valueOf(0), Integer.valueOf(maxImage)));
        arrayList = new ArrayList<>();

        return inflate;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        int id_gridView = parent.getId();
        // gridView is the cover grid and gridViewImage the photo grid; any other source is
        // ignored.
        if (id_gridView != R.id.gridView) {
            if (id_gridView == R.id.gridViewImage) {
                View view = LayoutInflater.from(activity).inflate(R.layout.footer_item, null);
                ImageView imgDelete = (ImageView) view.findViewById(R.id.imageView_delete);
                imgDelete.setOnClickListener(onClickListener);
                ImageView img = (ImageView) view.findViewById(R.id.imageView);
                // At maxImage thumbnails a toast is shown and nothing is added.
                if (seletedImageLinear.getChildCount() >= maxImage) {
                    Toast toast = Toast.makeText(activity, R.string.you_reach_at_max, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                    return;
                }
                if (static_position_album < 0 || static_position_album >= albums.size()) {
                    return;
                }
                // The grid position is read as an index into the open album's tags, which
                // buildPhotoList turned into photos in the same order.
                if (position < 0 || position >= ((albums.get(static_position_album)).tags.size())) {
                    return;
                }
                long id_image = (long) (albums.get(static_position_album)).tags.get(position);
                if(txtMessaggeSelectImage.getVisibility()==View.VISIBLE){
                    txtMessaggeSelectImage.setVisibility(View.GONE);
                }
                // The id and its orientation are added together so the two lists keep matching
                // indexes.
                list_selected.add(id_image);
                list_position.add((int) (albums.get(static_position_album)).options.get(position));
                //call rotate bitmap thunbnail
                Bitmap bitmap = ThumbnailRotator.getRotatedThumbnail(activity,id_image,(int) (albums.get(static_position_album)).options.get(position));
                if (bitmap != null) {
                    img.setImageBitmap(bitmap);
                }
                // Makes the thumbnail square and the delete icon sized from the values computed in
                // onCreateView.
                img.getLayoutParams().width = this.width;
                img.getLayoutParams().height = this.width;
                imgDelete.getLayoutParams().width = deleteButtonSize;
                imgDelete.getLayoutParams().height = deleteButtonSize;
                seletedImageLinear.addView(view);
                updateCount(seletedImageLinear.getChildCount());
                // Picking the same photo again raises its count, so one photo can fill several
                // strip slots.
                gridPhotoAdapter.items.get(position).selectCount++;
                TextView countItem = (TextView) itemView.findViewById(R.id.textViewSelectedItemCount);
                countItem.setText("" + gridPhotoAdapter.items.get(position).selectCount);
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), com.applovin.sdk.R.anim.abc_fade_in));

                // The Handler is made on the UI thread running this click, so ScrollToBottomTask's
                // background thread can hand work back to it.
                final Handler handler = new Handler();
                new Thread(new ScrollToBottomTask(GalleryFragment.this,handler)).start();
                if (countItem.getVisibility() == View.INVISIBLE) {
                    countItem.setVisibility(View.VISIBLE);
                }
            }
        } else {
            grid_album.setVisibility(View.GONE);
            grid_photo.setVisibility(View.VISIBLE);
            if (album) {
                // The cover list may be sorted, so the clicked cover is matched to its album by id.
                long coverId = albumPhotos.get(position).id;
                // Only real albums are searched; if no cover id matches, position stays the
                // cover's own index.
                for (int i = 0; i < albums.size() - 1; i++) {
                    if (albums.get(i).timestamp == coverId) {
                        position = i;
                        break;
                    }
                }
                // The photo grid gets a new adapter over the album's list, and
                // static_position_album remembers the album for later photo taps.
                showAlbum(albums.get(position).images);
                album = false;
                static_position_album = position;
                header.setText(albums.get(position).title);
            }
        }
    }

    /**
     * Refreshes the count labels; does nothing before onCreateView binds txtTotalImage.
     */
    public final void updateCount(int count) {
        if (txtTotalImage != null) {
            txtCount.setText("(" + count + ")");
            txtTotalImage.setText(String.format(getResources().getString(R.string.pc_text_images_extends), Integer.valueOf(count), Integer.valueOf(maxImage)));
            // Brings the select-images hint back once the strip is empty again.
            if (txtMessaggeSelectImage.getVisibility() == View.GONE && count == 0) {
                txtMessaggeSelectImage.setVisibility(View.VISIBLE);
            }
        }
    }

    // sortType: 0 by name, 1 by the given order, 2 by folder date
    public static void sort(GalleryFragment fragment, int sortType, ArrayList list, int order) {
        // Picks a comparator for the given type; OrderComparator also receives order. The list is
        // sorted in place, so an adapter already holding it shows the new order after a refresh.
        Comparator comparator;
        if (sortType != 0) {
            if (sortType != 1) {
                if (sortType != 2) {
                    // Unknown types leave the list as it was.
                    return;
                }
                comparator = fragment.new DateComparator();
            } else {
                comparator = new OrderComparator(fragment, order);
            }
        } else {
            comparator = fragment.new NameComparator();
        }
        Collections.sort(list, comparator);
    }

    /**
     * Returns true without changes when the cover grid is already shown; otherwise it switches
     * back to covers and returns false.
     */
    public final boolean goBack() {
        if (this.album) {
            return true;
        }
        grid_album.setVisibility(View.VISIBLE);
        grid_photo.setVisibility(View.GONE);
        album = true;
        header.setText(getString(R.string.gallery_select_an_album));
        return false;
    }

    /**
     * Builds one photo item per tag, in tag order, with empty title and count text, so the list's
     * indexes match the album's tags and options.
     */
    public final List<PhotoItem> buildPhotoList(int index) {
        List<PhotoItem> items = new ArrayList<>();
        FrameData frame = albums.get(index);
        ArrayList<Long> tags = (ArrayList<Long>) frame.tags;
        ArrayList<Integer> options = (ArrayList<Integer>) frame.options;
        for (int i = 0; i < tags.size(); i++) {
            long tag = tags.get(i);
            items.add(new PhotoItem(applicationContext, "", "", tag, options.get(i)));
        }
        return items;
    }

    /**
     * A new adapter is made each time an album opens, and this fragment receives its item clicks.
     */
    public final void showAlbum(List<PhotoItem> photos) {
        photoList = photos;
        gridPhotoAdapter = new PhotoGridAdapter(getActivity(), this.activity, photos);
        grid_photo.setAdapter(gridPhotoAdapter);
        grid_photo.setOnItemClickListener(this);
    }

    /**
     * Counts the files directly inside dir whose names end with one of ImageFormats.EXTENSIONS;
     * subfolders are not entered, and a missing or unreadable folder gives 0.
     */
    public final long countImages(File dir) {
        if (!dir.exists()) {
            return 0;
        }
        long total = 0;

        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.isFile()) {
                    for (String extension : ImageFormats.EXTENSIONS) {
                        // The break stops a file from being counted twice when more than one
                        // extension matches.
                        if (f.getName().endsWith(extension)) {
                            total++;
                            break;
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Returns the first match as x = album index and y = photo index, or null when the id is in no
     * real album.
     */
    public final Point child(long selected) {
        for (int i = 0; i < albums.size() - 1; i++) {
            List<PhotoItem> photos =  albums.get(i).images;
            for (int j = 0; j < photos.size(); j++) {
                if (((PhotoItem) photos.get(j)).id == selected) {
                    Point position = new Point(i, j);
                    return position;
                }
            }
        }
        return null;
    }

    /**
     * Needs the fragment view to exist, and always binds the album grid to the cover list in the
     * last albums entry.
     */
    public final void initGrids() {
        grid_album = (GridView) getView().findViewById(R.id.gridView);
        grid_photo = (GridView) getView().findViewById(R.id.gridViewImage);
        albumPhotos = albums.get(albums.size() - 1).images;

        this.gridAlbumPhotoAdapter = new PhotoGridAdapter(getActivity(),activity, albums.get(albums.size() - 1).images);
        grid_album.setAdapter(this.gridAlbumPhotoAdapter);
        grid_album.setOnItemClickListener(this);
    }

   public final class DateComparator implements Comparator {
        public DateComparator() {

        }

        @Override
        public final int compare(Object obj1, Object obj2) {
            // Orders photos by the last-modified time of their containing folder, newest first.
            PhotoItem p1 = (PhotoItem) obj1;
            PhotoItem p2 = (PhotoItem) obj2;
            long id_1 = p1.id;
            long id_2 = p2.id;
            Uri uri_1 = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id_1));
            Uri uri_2 = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id_2));
            // Every comparison resolves two content URIs to file paths, so sorting a large list
            // repeats this lookup many times.
            UriPathResolver path_resolver = new UriPathResolver(applicationContext);
            String path_1 = path_resolver.getPath(uri_1);
            String path_2 = path_resolver.getPath(uri_2);
            File album_path_1 = new File(new File(path_1).getParent());
            File album_path_2 = new File(new File(path_2).getParent());
            // If either folder is missing, the pair counts as equal.
            if (album_path_1.exists() && album_path_2.exists()) {
                if (album_path_1.lastModified() > album_path_2.lastModified())
                    return -1;
                if (album_path_1.lastModified() < album_path_2.lastModified())
                    return 1;
            }
            return 0;
        }
    }

    /**
     * Orders by title, ignoring case; covers carry album titles, while photo items have empty
     * titles and so all compare equal.
     */
    public final class NameComparator implements Comparator {
        public NameComparator() {
        }

        @Override
        public final int compare(Object object1, Object object2) {
            PhotoItem p1 = (PhotoItem) object1;
            PhotoItem p2 = (PhotoItem) object2;

            int key = p1.title.compareToIgnoreCase(p2.title);
            return key;
        }
    }

}
