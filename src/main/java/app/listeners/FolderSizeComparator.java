package app.listeners;

import com.jalsanex.photo.editor.activities.GridPickerActivity;
import com.jalsanex.photo.editor.model.ImageModel;

import java.io.File;
import java.util.Comparator;

/**
 * Compares images by how many images GridPickerActivity.countImages finds in each one's folder.
 */
public final class FolderSizeComparator implements Comparator {
   // Orders folders from the largest value to the smallest
   @Override
   public final int compare(Object o1, Object o2) {
      ImageModel aImageModel = (ImageModel) o1;
      ImageModel bImageModel = (ImageModel) o2;
      int result;
      // Each comparison may count both folders twice, once here and again in the equality test.
      if (GridPickerActivity.countImages(
              new File(aImageModel.getPathFolder())) > GridPickerActivity.countImages
              (new File(bImageModel.getPathFolder())) ) {
         result = 1;
      } else {
         result = (GridPickerActivity.countImages(new File(aImageModel.getPathFolder())) == GridPickerActivity.countImages
                 (new File(bImageModel.getPathFolder()))) ? 0 : -1;
      }
      // Flips the sign so larger counts come first: counts 10 and 3 give result 1 and return -1.
      return result > 0 ? -1 : (result < 0 ? 1 : 0);
   }
}
