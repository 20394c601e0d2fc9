package detection;

import android.graphics.Bitmap;
import android.media.FaceDetector;

/** Looks for faces in a bitmap with the platform's face detector. */
public final class FaceDetection {
    public static final int MAX_FACES = 4;

    public static final class Result {
        /** The faces found, or null when none was found. */
        public final FaceDetector.Face[] faces;

        public Result(FaceDetector.Face[] faces) {
            this.faces = faces;
        }
    }

    public static final class Detector {
        public final Bitmap bitmap;

        public Detector(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** The detector needs an RGB_565 bitmap of even width. */
        public Result detect() {
            int width = bitmap.getWidth() - bitmap.getWidth() % 2;
            if (width < 2 || bitmap.getHeight() < 1) {
                return new Result(null);
            }
            Bitmap rgb = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            int found = new FaceDetector(width, rgb.getHeight(), MAX_FACES).findFaces(rgb, faces);
            if (found <= 0) {
                return new Result(null);
            }
            FaceDetector.Face[] result = new FaceDetector.Face[found];
            System.arraycopy(faces, 0, result, 0, found);
            return new Result(result);
        }
    }
}
