/*
 * Supplies sticker grid cells for one ListSticker. The item count comes from its total-image
 * string, and each cell loads a remote image named by the sticker folder and a one-based position,
 * with a progress bar that is hidden once ImageUtils reports the load. Views are recycled through
 * a ViewHolder kept as the view tag.
 */
package app.editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.ListSticker;

import java.util.Locale;

public final class StickerAdapter extends BaseAdapter {
    public int count;
    public Activity context;
    public String folder;
    public LayoutInflater inflater;
    public ListSticker stickers;

    public static final class ViewHolder {
        public ImageView image;
        public ProgressBar progress;
    }

    public StickerAdapter(Activity context, ListSticker stickers) {
        this.context = context;
        this.stickers = stickers;
        this.inflater = LayoutInflater.from(context);
        // getTotalImage must hold a decimal integer, or parseInt throws NumberFormatException and
        // the adapter is not built.
        this.count = Integer.parseInt(this.stickers.getTotalImage());
        this.folder = this.stickers.getFolder();
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Every position returns the same ListSticker object, and getItemId gives 0 for every item.
     */
    public Object getItem(int position) {
        return this.stickers;
    }

    public long getItemId(int position) {
        return (long) 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder, padding and height are set up only for newly inflated views. Recycled views
        // already carry them in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.pf_lib_sticker_item_photo, parent, false);
            ViewHolder h = new ViewHolder();
            h.image = convertView.findViewById(R.id.image_sticker);
            h.progress = convertView.findViewById(R.id.pbLoading);
            // 4dp padding; three items per screen width
            View view = h.image;
            // Converts 4 dp to pixels: a densityDpi of 480 gives 4 * 480 / 160 = 12 px.
            int padding = (int) (4.0f * (context.getResources().getDisplayMetrics().densityDpi / 160.0f));
            view.setPadding(padding, padding, padding, padding);

            // For example, a 1080 px wide screen with 12 px padding gives 360 - 48 = 312 px.
            h.image.getLayoutParams().height = (ImageUtils.getScreenMetrics().widthPixels / 3) - (padding * 4);
            convertView.setTag(h);
        }

        // position + 1 makes sticker numbers start at 1, so position 0 asks for sticker 1 of the
        // folder.
        String strFilmPath = String.format(Locale.US,
                Constants.domainUrl + Constants.stickerPathFormat,
                this.folder, position + 1);

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // A load is started on every getView call, including for recycled views.
        ImageUtils.loadImage(context, holder.image, strFilmPath,
                new ProgressHideCallback(holder));

        return convertView;
    }
}
