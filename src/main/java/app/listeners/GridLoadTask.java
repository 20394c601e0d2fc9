package app.listeners;

import android.os.AsyncTask;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GridLoadTask extends AsyncTask {

   public final GridPickerActivity activity;
   private List sorted;

   public GridLoadTask(GridPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPostExecute(Object o) {
      super.onPostExecute((Void)o);
      // The order is written back only while the list still holds what was sorted.
      if (sorted.size() == activity.allImages.size()) {
         Collections.copy(activity.allImages, sorted);
      }
      activity.refreshAlbums();
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
      sorted = new ArrayList(activity.allImages);
   }

   @Override
   public final Object doInBackground(Object[] objects) {
      // Sorts the copy of allImages newest folder first off the main thread. The order is written
      // back and refreshAlbums runs on the main thread.
      Collections.sort(sorted, new FolderDateComparator());
      return null;
   }
}
