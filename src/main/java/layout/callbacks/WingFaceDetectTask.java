/*
 * Runs on the UI thread after WingBitmapCallback finishes. It runs face detection on the layout's
 * background bitmap and shows a short toast when the result has no face list. It displays the
 * bitmap in the result view either way.
 */
package layout.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.layout.WingLayout;

import detection.FaceDetection;

public final class WingFaceDetectTask implements Runnable {
   public final WingBitmapCallback task;

   public WingFaceDetectTask(WingBitmapCallback task) {
      this.task = task;
   }

   @Override
   public final void run() {
      FaceDetection.Detector detector = new FaceDetection.Detector(task.layout.backgroundBitmap);

      if (detector.detect().faces == null) {
         Context context = task.layout;
         Toast.makeText(context, context.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
      }
      WingLayout layout = task.layout;
      layout.resultImage.setImageBitmap(layout.backgroundBitmap);
   }
}
