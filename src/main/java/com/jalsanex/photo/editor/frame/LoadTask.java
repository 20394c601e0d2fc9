package com.jalsanex.photo.editor.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.Locale;

import app.editor.AppConstants2;
import app.editor.ClickAction;

/**
 * A tap on the background image strip. Entry 0 is the blurred first photo of the collage, shown
 * scaled; any other number loads background<number>.png from the server, which is tiled (load
 * mode 3 of the editor's image loader).
 */
public class LoadTask implements ClickAction {
    public final ListBackground.ListBackgroundAdapter adapter;
    public final int position;
    public final Integer number;

    public LoadTask(ListBackground.ListBackgroundAdapter adapter, int position, Integer number) {
        this.adapter = adapter;
        this.position = position;
        this.number = number;
    }

    @Override
    public void onViewClick(View view) {
        PhotoEditorActivity activity = (PhotoEditorActivity) adapter.context;
        if (number == 0) {
            if (activity.imagePaths == null || activity.imagePaths.isEmpty()) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(activity.imagePaths.get(0), options);
            int maxSide = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap photo = BitmapFactory.decodeFile(activity.imagePaths.get(0), options);
            if (photo != null) {
                activity.setBackgroundImage(blur(photo), true);
            }
        } else if (activity.canLoad) {
            activity.displayImage(String.format(Locale.US, AppConstants2.backgroundUrl, number), 3);
        }
    }

    /** A soft blur: shrink to 1/16 of the size with filtering, then scale back up with filtering. */
    public static Bitmap blur(Bitmap source) {
        int w = Math.max(1, source.getWidth() / 16);
        int h = Math.max(1, source.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
