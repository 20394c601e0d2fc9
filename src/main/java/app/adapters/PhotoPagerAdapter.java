/*
 * Pages through a list of photo paths, inflating one image page per position and loading it with
 * the supplied Glide RequestManager. Paths that start with "http" are treated as remote URIs and
 * all others as local files. Each page's inflated view serves as its own key, and tapping the
 * image triggers the Activity's back action.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.jalsanex.photo.editor.R;

import java.io.File;
import java.util.List;

import app.pager.BasePageAdapter;
import app.utils.BitmapUtils;

public final class PhotoPagerAdapter extends BasePageAdapter {
    public List<String> paths;
    public RequestManager requestManager;

    public PhotoPagerAdapter(RequestManager requestManager2, List<String> list) {
        this.paths = list;
        this.requestManager = requestManager2;
    }

    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        View view = (View) obj;
        viewGroup.removeView(view);
        // Clearing the Glide request on the removed page's image stops its load and lets the
        // loaded image be released.
        this.requestManager.clear(view.findViewById(R.id.image_view_pager));
    }

    public final int getCount() {
        return this.paths.size();
    }

    public final int getItemPosition() {
        // Returns -2 for every item, whatever its position.
        return -2;
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Uri uri;
        Context context = viewGroup.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_photo_pager, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view_pager);
        String str = this.paths.get(i);
        if (str.startsWith("http")) {
            uri = Uri.parse(str);
        } else {
            uri = Uri.fromFile(new File(str));
        }
        // The load is skipped when BitmapUtils finds the context invalid; the page is still added,
        // just without an image.
        if (BitmapUtils.isContextValid(context)) {
            // Each image is decoded at no more than 800 by 800 pixels, and a thumbnail at 10
            // percent size is shown first while the full request loads.
            this.requestManager.setDefaultRequestOptions(new RequestOptions().dontAnimate().dontTransform().override(800, 800)).load(uri).thumbnail(0.1f).into(imageView);
        }
        imageView.setOnClickListener(new ActivityBackListener(context));
        viewGroup.addView(inflate);
        return inflate;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        // Works because instantiateItem returns the inflated page view itself as the key.
        return view == obj;
    }
}
