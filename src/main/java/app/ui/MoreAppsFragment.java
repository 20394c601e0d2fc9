package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.util.HashMap;
import java.util.WeakHashMap;

import app.editor.AppConstants2;
import network.NetworkUtils;
import app.prefs.PrefsHelper;

/**
 * Shows other apps in a one-column vertical grid. onAttach stores the host activity, which
 * onCreateView then passes to the API client and the layout manager. When the device is online, a
 * trending-app request goes to the store domain saved in preferences, and MoreAppsCallback fills
 * the list when it answers. Offline, nothing is requested and no adapter is ever set.
 */
public class MoreAppsFragment extends Fragment {

    public Activity activity;
    public RecyclerView recyclerMore;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_more_app, container, false);
        this.recyclerMore = (RecyclerView) rootView.findViewById(R.id.recycler_more);

        progressBar = rootView.findViewById(R.id.pb_moreapp);
        if (NetworkUtils.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            // Sent with the request: store_id becomes the string "34" and store_type the string
            // "1", since every value goes in as text.
            HashMap hashMap = new HashMap();
            hashMap.put("store_id", String.valueOf(34));
            hashMap.put("store_type", String.valueOf(1));
            // The base domain comes from preferences and defaults to an empty string; the request
            // path is added to that domain.
            com.jalsanex.photo.editor.frame.ApiClient.getInstance().request(this.activity, PrefsHelper.getString(AppConstants2.domainStoreKey, ""), "api/v2/trending_app", hashMap, new MoreAppsCallback(this));
        }
        // The layout manager is set after the request starts, but the adapter only arrives later
        // through the callback, so the list is ready before any data.
        GridLayoutManager manager = new GridLayoutManager(this.activity, 1, GridLayoutManager.VERTICAL, false);
        recyclerMore.setLayoutManager(manager);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // any scrolling parent.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(recyclerMore, false);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here requires the host context to be an Activity, or attaching throws a
        // ClassCastException.
        this.activity = (Activity) context;
    }
}
