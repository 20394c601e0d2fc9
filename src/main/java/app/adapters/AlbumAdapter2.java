/*
 * Backs a list of photo albums: each row shows an album's cover through the given Glide manager,
 * its name and how many photos it holds. getView reuses recycled rows by keeping a holder in the
 * view tag, so the three view lookups run only when a row is first inflated.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.jalsanex.photo.editor.R;

import java.util.List;

import app.helpers.ViewInflater;
import app.media.AlbumInfo;

public final class AlbumAdapter2 extends BaseAdapter {
    public List<AlbumInfo> albums;
    public RequestManager glide;

    public final class AlbumViewHolder {
        public ImageView cover;
        public TextView count;
        public TextView name;

        public AlbumViewHolder(View view) {
            cover = view.findViewById(R.id.image_view_cover_album);
            name = view.findViewById(R.id.text_view_name);
            count = view.findViewById(R.id.text_view_count);
        }
    }

    @Override
    public final int getCount() {
        return this.albums.size();
    }


    @Override
    public final Object getItem(int i) {
        return this.albums.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) ((AlbumInfo) this.albums.get(i)).hashCode();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AlbumViewHolder albumViewHolder;
        if (view == null) {
            view = ViewInflater.inflate(viewGroup, R.layout.item_directory, viewGroup, false);
            albumViewHolder = new AlbumViewHolder(view);
            view.setTag(albumViewHolder);
        } else {
            // A recycled row always carries a holder, because this method tags every row it
            // inflates.
            albumViewHolder = (AlbumViewHolder) view.getTag();
        }
        AlbumInfo albumInfo = (AlbumInfo) this.albums.get(i);

        RequestOptions options  = new RequestOptions();
        RequestOptions requestOptions= options.dontAnimate().dontTransform().override(800, 800);

        // setDefaultRequestOptions changes the defaults of the manager passed in, so later loads
        // through it also skip animation and transformation and ask for 800 by 800 pixels.
        // thumbnail(0.1f) shows a one-tenth-size version until the full load is ready.
        this.glide.setDefaultRequestOptions(requestOptions).load(albumInfo.coverPath).thumbnail(0.1f).into(albumViewHolder.cover);
        albumViewHolder.name.setText(albumInfo.name);
        // Appending an empty string turns the count into text, because setText with a bare int
        // would treat it as a string resource id.
        albumViewHolder.count.setText(albumInfo.photos.size() + "");
        return view;
    }

    public AlbumAdapter2(RequestManager glide2, List<AlbumInfo> list) {
        albums = list;
        glide = glide2;
    }
}
