package app.listeners;

import android.os.AsyncTask;
import android.view.View;

import app.adapters.GridAlbumAdapter;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Sorts a copy of the picker's folderImages in the background, then writes the order back and
 * rebuilds the grid adapter on the main thread.
 */
public final class GridSortTask extends AsyncTask {

   public final GridPickerActivity activity;
   public final int mode;
   private List sorted;

   public GridSortTask(GridPickerActivity activity, int mode) {
      this.activity = activity;
      this.mode = mode;
   }

   @Override
   public final void onPostExecute(Object o) {
      super.onPostExecute((Void)o);
      GridPickerActivity activity = this.activity;

      Objects.requireNonNull(activity);
      // The order is written back only while the list still holds what was sorted.
      if (sorted != null && sorted.size() == activity.folderImages.size()) {
         Collections.copy(activity.folderImages, sorted);
      }
      GridAlbumAdapter adapter = new GridAlbumAdapter(activity, activity.folderImages, activity.selectedImages);
      activity.selectedAdapter = adapter;
      adapter.listener = activity;
      activity.photoGrid.setAdapter(adapter);
      // Switching the grid to GONE and back to VISIBLE forces it to lay out again with the new
      // adapter.
      activity.photoGrid.setVisibility(View.GONE);
      activity.photoGrid.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
      sorted = new ArrayList(activity.folderImages);
   }

   // Mode 0 sorts by name, 1 by folder size, 2 by date
   @Override
   public final Object doInBackground(Object[] objects) {

      // Modes other than 0, 1 and 2 leave the list unsorted. A failed name sort is dropped, and
      // the grid is rebuilt from whatever order the list has.
      if (mode == 0) {
         try {
            Collections.sort(sorted, new ImageNameComparator());
         } catch (Exception e) {
            sorted = null;
            return null;
         }
      } else if (mode == 1){
         Collections.sort(sorted, new FolderSizeComparator());
      } else if (mode == 2){
         Collections.sort(sorted, new ImageDateComparator());
      }
      return null;
   }
}
