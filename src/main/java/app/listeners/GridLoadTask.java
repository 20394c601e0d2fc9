package app.listeners;

import android.os.AsyncTask;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

import java.util.Collections;

public final class GridLoadTask extends AsyncTask {

   public final GridPickerActivity activity;
   public GridLoadTask(GridPickerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPostExecute(Object o) {
      super.onPostExecute((Void)o);
      activity.refreshAlbums();
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
   }

   @Override
   public final Object doInBackground(Object[] objects) {
      String[] strs = (String[])objects;
      // Sorts allImages newest folder first off the main thread. refreshAlbums then runs on the
      // main thread.
      Collections.sort(activity.allImages, new FolderDateComparator());
      return null;
   }
}
