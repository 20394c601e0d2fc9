package app.listeners;

import com.jalsanex.photo.editor.model.ImageModel;

import java.util.Comparator;

/**
 * Orders images by name, ignoring case; in GridSortTask mode 0, any exception thrown while sorting
 * leaves the list unsorted.
 */
public final class ImageNameComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      ImageModel aImageModel = (ImageModel) o1;
      ImageModel bImageModel = (ImageModel) o2;

      return aImageModel.getName().compareToIgnoreCase(bImageModel.getName());
   }
}
