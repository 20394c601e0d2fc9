package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Small view helpers: inflating list rows and tinting bottom-bar icons. */
public class ViewInflater {

    /** Inflates {@code layoutId} with the context of {@code host}. */
    public static View inflate(ViewGroup host, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(host.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Tints the icon with the colour resource {@code colorRes}. */
    public static void applyTint(Context context, int colorRes, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    public static void setIconColor(Context context, int colorRes, ImageView icon) {
        applyTint(context, colorRes, icon);
    }

    public static void tintIcon(Context context, int colorRes, ImageView icon) {
        applyTint(context, colorRes, icon);
    }
}
