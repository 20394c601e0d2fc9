/*
 * A click handler shared by two adapters and chosen by type. Type 0 treats the adapter as
 * AppListAdapter, turns the clicked entry's app id into an ACTION_VIEW URI and starts it only when
 * some activity can take it. Any other type hands the adapter, position and view to
 * FrameListAdapter.onFrameItemClick. The adapter's class must match the type, or the cast throws
 * ClassCastException.
 */
package app.adapters;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.adapters.FrameListAdapter;
import com.jalsanex.photo.editor.model.AllAppData;

import java.util.List;
import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {

    public final int position;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    public final int type;

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                AppListAdapter appAdapter = (AppListAdapter) adapter;
                // Casting null succeeds, so this check throws at once on a null adapter.
                Objects.requireNonNull(appAdapter);
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                AllAppData allAppData = appAdapter.apps.get(position);
                webIntent.setData(Uri.parse(allAppData.getAppId()));
                List<ResolveInfo> list = appAdapter.context.getPackageManager().queryIntentActivities(webIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Starting an intent that has no handler throws ActivityNotFoundException, so an
                // empty query result just ends the click.
                if (list.size() >= 1) {
                    appAdapter.context.startActivity(webIntent);
                }
                break;
            default:
                FrameListAdapter.onFrameItemClick((FrameListAdapter) adapter, position, view);
                break;
        }
    }
}
