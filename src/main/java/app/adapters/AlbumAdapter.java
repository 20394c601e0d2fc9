/*
 * Binds a list of ImageModel entries to album grid cells. getView inflates item_album only when no
 * recycled view is offered, caches the title and thumbnail views in an AlbumViewHolder stored as
 * the view's tag, then fills them from the model at that position: the name as text, and the file
 * at its path loaded by Glide with a placeholder. The context passed in must be an Activity,
 * because both the constructor and getView cast it.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.model.ImageModel;

import album.AlbumListener;

import java.io.File;
import java.util.ArrayList;

public final class AlbumAdapter extends ArrayAdapter<ImageModel> {

    public Context context;
    public ArrayList<ImageModel> models;
    public int itemLayout = R.layout.item_album;
    public AlbumListener listener;

    public AlbumAdapter(Context context, ArrayList<ImageModel> models) {
        super(context, R.layout.item_album, models);

        this.context = context;
        this.models = models;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.widthPixels / 6;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;

        // A null convertView means there is nothing to recycle, so the row is built and its holder
        // attached; later calls get the holder back through the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            convertView = layoutInflater.inflate(itemLayout, parent, false);

            holder = new AlbumViewHolder();
            holder.title = convertView.findViewById(R.id.text_view_name_album);
            holder.thumbnail = convertView.findViewById(R.id.image_view_album);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        ImageModel model = models.get(position);
        holder.title.setText(model.getName());

        Glide.with(context).load(new File(model.getPathFile())).placeholder(R.drawable.image_show).into(holder.thumbnail);
        // A new listener is set on each bind so that a recycled view reports its current position,
        // not the one it was built for.
        convertView.setOnClickListener(new GridPickerClickListener(this, position));
        return convertView;
    }

    public static final class AlbumViewHolder {
        public ImageView thumbnail;
        public TextView title;
    }
}
