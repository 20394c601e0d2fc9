package app.listeners;

import com.jalsanex.photo.editor.model.ImageModel;

import java.io.File;
import java.util.Comparator;

/**
 * Orders images by their folder's last-modified time, newest first, using explicit comparisons so
 * the long difference never has to fit an int; a missing folder reports 0 and sorts last.
 */
public final class ImageDateComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      ImageModel aImageModel = (ImageModel) o1;
      ImageModel bImageModel = (ImageModel) o2;

      File aFile = new File(aImageModel.getPathFolder());
      File bFile = new File(bImageModel.getPathFolder());

      return aFile.lastModified() > bFile.lastModified() ? -1 : (aFile.lastModified() < bFile
              .lastModified() ? 1 : 0);
   }
}
