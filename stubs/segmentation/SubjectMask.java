package segmentation;

import android.graphics.Bitmap;

/**
 * Stands in for the subject-segmentation model the effect screens cut the person out with (a
 * machine-learning model that cannot be had here). It keeps the whole photo as the subject: the
 * cut-out is a copy of the photo with its own alpha, so only pixels the photo leaves transparent
 * count as background.
 */
public final class SubjectMask {
    public static Bitmap cutOut(Bitmap photo) {
        return photo.copy(Bitmap.Config.ARGB_8888, true);
    }
}
