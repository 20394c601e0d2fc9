/*
 * Shows AllAppData entries as banner images in a RecyclerView. Each bind builds the image URL from
 * a base URL kept in PrefsHelper, the fixed segment storage/ and the entry's banner. It loads that
 * URL with Glide and gives the row an ImageLoadListener that hides its progress bar when the load
 * ends. Clicks go to ItemClickListener with type 0, which reads this adapter's apps list and
 * context fields.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.model.AllAppData;

import app.editor.AppConstants2;
import helpers.ViewInflater;
import app.prefs.PrefsHelper;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter {

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ProgressBar progress;

        public AppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.imgAppIcon);
            this.progress = view.findViewById(R.id.progressBar);
        }
    }

    public List<AllAppData> apps;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_all_app_list, viewGroup, false));
    }

    public AppListAdapter(Context context, List<AllAppData> list) {
        this.context = context;
        this.apps = list;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base URL is read again on every bind, so a changed stored value applies to rows
        // bound afterwards.
        String baseUrl = String.valueOf(PrefsHelper.getString(AppConstants2.domainStoreKey, ""));
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        // thumbnail(0.05f) shows a copy at 5% of full size first, and the full image then
        // cross-fades in.
        Glide.with(this.context).load(baseUrl + "storage/" + this.apps.get(position).getBanner()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).listener(new ImageLoadListener(appViewHolder)).into(appViewHolder.icon);
        appViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 0));
    }
}
