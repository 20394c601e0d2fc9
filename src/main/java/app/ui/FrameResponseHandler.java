/*
 * Callback for the frame-category request sent by FrameFragment. A non-empty response is cached in
 * prefs under "FRAME_RESPONSE" and parsed into FrameCategory objects. Three titled categories are
 * then dropped and ad placeholders may be inserted. The result goes into a single-column grid with
 * a FrameCategoryAdapter whose selections reach FrameSelectListener. A null or empty response, or
 * a failure, hides the progress bar and shows the empty text.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import config.AdConfig;
import app.editor.AppConstants2;
import app.editor.FrameCategoryAdapter;
import json.GsonParser;
import app.prefs.PrefsHelper;

import com.jalsanex.photo.editor.frame.FrameApiClient;
import com.jalsanex.photo.editor.frame.FrameCategory;

import java.util.ArrayList;
import java.util.Arrays;

public final class FrameResponseHandler extends FrameApiClient.FrameApiCallback {
    public final FrameFragment fragment;

    public FrameResponseHandler(FrameFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String response) {
        int i;
        if (response != null && !response.isEmpty()) {
            this.fragment.emptyText.setVisibility(View.GONE);
            PrefsHelper.putString("FRAME_RESPONSE", response);
            FrameCategory[] categories = new GsonParser().parse(response, FrameCategory[].class);
            ArrayList<Object> adapterList = new ArrayList<>(Arrays.asList(categories));
            ArrayList<Object> filteredList = new ArrayList<>();
            // Placeholders are added only when the user is not premium and the fallback network is
            // "Google". Positions count by source index, so a placeholder stays even when the
            // category at that index is filtered out. Example with 7 categories and none removed:
            // c0, c1, ad, c2, c3, c4, c5, ad, c6.
            if (!PrefsHelper.getBoolean(AppConstants2.premiumKey, false) && AdConfig.fallbackAdNetwork.equals("Google")) {
                for (i = 0; i < adapterList.size(); i++) {
                    // Reserve an ad slot in every fourth position
                    if (i % 4 == 2) {
                        // A bare Object, not a FrameCategory, fills the ad slot in the list given
                        // to the adapter.
                        filteredList.add(new Object());
                    }
                    // Titles are compared exactly and case-sensitively, so only these three
                    // spellings are removed.
                    if (!(((FrameCategory) adapterList.get(i)).getTitle().equals("Trending") || ((FrameCategory) adapterList.get(i)).getTitle().equals("Happy New Year Frames") || ((FrameCategory) adapterList.get(i)).getTitle().equals("Love Photo Frame"))) {
                        filteredList.add(adapterList.get(i));
                    }
                }
            } else {
                for (i = 0; i < adapterList.size(); i++) {
                    if (!(((FrameCategory) adapterList.get(i)).getTitle().equals("Trending") || ((FrameCategory) adapterList.get(i)).getTitle().equals("Happy New Year Frames") || ((FrameCategory) adapterList.get(i)).getTitle().equals("Love Photo Frame"))) {
                        filteredList.add(adapterList.get(i));
                    }
                }
            }
            this.fragment.progressBar.setVisibility(View.GONE);
            FrameFragment fragment = this.fragment;
            // Span count 1, orientation 1 (RecyclerView.VERTICAL), not reversed: a plain vertical
            // list.
            GridLayoutManager layoutManager = new GridLayoutManager(fragment.activity, 1, 1, false);
            fragment.recyclerView.setLayoutManager(layoutManager);
            // A new adapter is built on each success and stored on the fragment, so the download
            // receiver refreshes the list currently shown.
            fragment.frameAdapter = new FrameCategoryAdapter(fragment.activity, filteredList, new FrameSelectListener(fragment));
            fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
            fragment.recyclerView.setAdapter(fragment.frameAdapter);
            return;
        }
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.emptyText.setVisibility(View.VISIBLE);
    }


}
