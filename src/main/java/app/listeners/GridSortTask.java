package app.listeners;

import android.os.AsyncTask;
import android.view.View;

import app.adapters.GridAlbumAdapter;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

import java.util.Collections;
import java.util.Objects;

/**
 * Sorts the picker's folderImages in the background, then rebuilds the grid adapter on the main
 * thread.
 */
public final class GridSortTask extends AsyncTask {

   public final GridPickerActivity activity;
   public final int mode;

   public GridSortTask(GridPickerActivity activity, int mode) {
      this.activity = activity;
      this.mode = mode;
   }

   @Override
   public final void onPostExecute(Object o) {
      super.onPostExecute((Void)o);
      GridPickerActivity activity = this.activity;

      Objects.requireNonNull(activity);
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
   }

   // Mode 0 sorts by name, 1 by folder size, 2 by date
   @Override
   public final Object doInBackground(Object[] objects) {
      String[] strs = (String[])objects;

      // Modes other than 0, 1 and 2 leave the list unsorted. A failed name sort is dropped, and
      // the grid is rebuilt from whatever order the list has.
      if (mode == 0) {
         try {
            Collections.sort(activity.folderImages, new ImageNameComparator());
         } catch (Exception e) {
            return null;
         }
      } else if (mode == 1){
         Collections.sort(activity.folderImages, new FolderSizeComparator());
      } else if (mode == 2){
         Collections.sort(activity.folderImages, new ImageDateComparator());
      }
      return null;
   }
}
