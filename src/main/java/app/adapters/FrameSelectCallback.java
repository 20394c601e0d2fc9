package app.adapters;

import android.view.View;

import com.jalsanex.photo.editor.adapters.FrameListAdapter;

import ads.AdManager;
import config.AdConfig;

/**
 * Ad callback for a frame tap. onClick requests a load with the four frame ad units. onApply
 * opens the adapter's chosen frame (frameNumber) from the named folder.
 */
public final class FrameSelectCallback implements AdManager.AdCallback {
    public final FrameListAdapter adapter;
    public final String folderName;
    public final View view;

    public FrameSelectCallback(FrameListAdapter frameListAdapter, String folderName, View view) {
        this.adapter = frameListAdapter;
        this.folderName = folderName;
        this.view = view;
    }

    @Override // ads.AdManager.AdCallback
    public void onClick() {
        AdManager.loadAd(this.adapter.activity, AdConfig.frameAdFirst, AdConfig.frameAdSecond, AdConfig.frameAdThird, AdConfig.frameAdFourth);
    }

    @Override // ads.AdManager.AdCallback
    public void onApply() {
        FrameListAdapter frameListAdapter = this.adapter;
        frameListAdapter.loadFrame(frameListAdapter.frameNumber, this.folderName);
    }
}
