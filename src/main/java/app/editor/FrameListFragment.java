/*
 * Lists frame thumbnails in a two-column staggered grid and turns a tap into a frame selection on
 * the host activity. onCreateView builds a list of frameCount entries from framePath, mixing in
 * blank placeholder objects under one ratio-and-ad condition, and creates the adapter once. For
 * ad-free users a tap selects the frame at once. Other users see an interstitial first, and
 * AdResultListener finishes the selection when the ad closes. A local "DOWNLOAD_FRAME" receiver
 * refreshes the adapter. It is registered in onCreateView and unregistered in onDestroy, both
 * using the activity stored in onAttach.
 */
package app.editor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ads.AdManager;
import app.broadcast.LocalBroadcastManager;
import config.AdConfig;
import premium.AdsManager;
import app.prefs.PrefsHelper;

import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.PhotoFrameActivity;
import com.jalsanex.photo.editor.model.ListFrameModel;

import java.util.ArrayList;
import java.util.List;

public class FrameListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public String frameCount;
    public String framePath;
    public FrameAdapter adapter;
    public List<SerializableMarker> frames;

    public RecyclerView recyclerView;
    public Activity activity;

    /**
     * Receives frame selections; while it is null, taps and closed ads select nothing.
     */
    public FrameHost frameHost;

    /**
     * Redraws the existing adapter whenever a DOWNLOAD_FRAME broadcast arrives, such as the one
     * DownloadCompleteListener sends; does nothing before an adapter exists.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            RecyclerView.Adapter adapter = FrameListFragment.this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    public FrameClickListener itemListener = new FrameClickListener() {
        @Override
        public final void onFrameClick(int position) {
            // Non-ad-free taps go through an interstitial whose loader flag, loader time (default
            // 1000) and full-screen flag come from preferences.
            if (AdsManager.isAdFree()) {
                FrameHost host = FrameListFragment.this.frameHost;
                if (host != null) {
                    ((PhotoFrameActivity) host).selectFrame(new SerializableMarker(), position, FrameListFragment.this.framePath);
                }
            } else {
                Activity activity = FrameListFragment.this.activity;
                String s = AdConfig.interstitialAdId;
                int constant01 = AppConstants2.constant01;
                AdManager.showInterstitial(activity, s, PrefsHelper.getBoolean("showLoaderInAds", false),
                        PrefsHelper.getInt("adsLoaderTime", 1000),
                        PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false),
                        new AdResultListener(FrameListFragment.this, position));
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup Group, Bundle bundle) {
        View view = inflater.inflate(R.layout.pf_fragment_list_frames, Group, false);
        ButterKnife.bind(this, view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.grid_photo_Frames);
        new LinearLayoutManager(getActivity());
        // Registration uses the activity captured in onAttach, so the fragment must be attached
        // before its view is created.
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_FRAME"));
        RecyclerView recycler = recyclerView;
        ViewCompat.setNestedScrollingEnabled(recycler, false);
        // Two vertical columns; the adapter set just below is still null on first creation and is
        // replaced once built.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.setAdapter(adapter);
        String count = this.frameCount;
        FrameClickListener listener = itemListener;
        int constant01 = AppConstants2.constant01;
        String ratio = PrefsHelper.getString("ratio", "3:4");
        // Without a non-empty ratio and frame count, no list is built and the adapter stays as it
        // was; a non-numeric count makes parseInt throw NumberFormatException.
        if (!ratio.equals("") && count != null && !count.equals("")) {
            int parseInt = Integer.parseInt(count);
            ArrayList<Object> list = new ArrayList<>();
            // Placeholders are used only for the 9:16 ratio, when the premium preference is false
            // and the configured ad network matches the checked name. Example: count 8 gives 10
            // entries, with placeholders at list positions 2 and 7.
            if (ratio.equals("9:16") && !PrefsHelper.getBoolean(AppConstants2.premiumKey, false) && AdConfig.adNetwork.equals("Google")) {
                if (parseInt > 0) {
                    int index = 0;
                    while (index < parseInt) {
                        // a placeholder entry precedes frames 3, 7, 11, ...
                        if (index % 4 == 2) {
                            list.add(new Object());
                        }
                        String path = this.framePath;
                        index++;
                        // Frame numbers are 1-based because index is incremented before the model
                        // is built.
                        list.add(new ListFrameModel(path, index));
                    }
                }
            } else if (parseInt > 0) {
                int index = 0;
                while (index < parseInt) {
                    String path = this.framePath;
                    index++;
                    list.add(new ListFrameModel(path, index));
                }
            }
            // The adapter is created only on the first pass. Later passes keep the existing
            // adapter and its data, scroll to the top and refresh it.
            if (adapter == null) {
                Activity activity = this.activity;
                FrameAdapter newAdapter = adapter = new FrameAdapter(activity, list, ratio, false, listener);
                this.recyclerView.setAdapter(newAdapter);
            } else {
                this.recyclerView.scrollToPosition(0);
                adapter.notifyDataSetChanged();
            }
        }
        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Casts the AdapterView's adapter to FrameAdapter, so any other adapter type throws
        // ClassCastException.
        FrameAdapter baseAdapter = (FrameAdapter) (Object) parent.getAdapter();
        if (this.frameHost != null) {
            baseAdapter.notifyDataSetChanged();
            FrameHost host = this.frameHost;

            SerializableMarker serializableMarker = new SerializableMarker();
            ((PhotoFrameActivity) host).selectFrame(serializableMarker, position, baseAdapter.ratio);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Requires the context to be an Activity; the stored activity is then used for broadcasts,
        // ads and the adapter.
        activity = (Activity) context;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters through the same activity-based manager used for registration.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(downloadReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
