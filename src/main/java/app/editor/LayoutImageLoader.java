package app.editor;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.ListLayout;

/**
 * Loads one layout preview from the app's assets into the container's imageLayout view.
 */
public final class LayoutImageLoader implements ExportStep {
    public final ListLayout layout;
    public final RelativeLayout container;
    public final int index;

    @Override
    public final void execute() {
        ListLayout layoutList = layout;
        ImageView imageView = container.findViewById(R.id.imageLayout);
        String path = "file:///android_asset/layout/" + layoutList.folderName + "/" + index + ".png";
        Glide.with(layoutList.context).asBitmap().load(Uri.parse(path)).into(new LayoutImageTarget(layoutList, imageView));
    }

    public LayoutImageLoader(ListLayout layout, RelativeLayout container, int index) {
        this.layout = layout;
        this.container = container;
        this.index = index;
    }
}
