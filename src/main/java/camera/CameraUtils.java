package camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/** Camera checks for the picker. */
public final class CameraUtils {

    /** True when the device has a camera; otherwise tells the user so. */
    public static boolean isAvailable(Context context) {
        boolean available = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!available) {
            Toast.makeText(context, "No camera found", Toast.LENGTH_SHORT).show();
        }
        return available;
    }
}
