/*
 * Reacts to a frame download ending. onStart does nothing. onFinish sends a local "DOWNLOAD_FRAME"
 * broadcast, which FrameListFragment listens for to refresh its adapter. It then shows a
 * completion message and reveals the done button.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import app.broadcast.LocalBroadcastManager;
import app.download.DownloadListener;

import com.jalsanex.photo.editor.frame.DownloadFrameActivity;

public final class DownloadCompleteListener implements DownloadListener {
    public final DownloadFrameActivity activity;

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        Intent broadcastIntent = new Intent("DOWNLOAD_FRAME");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent);
        activity.downloadText.setText(" Download Complete");
        activity.doneButton.setVisibility(View.VISIBLE);
    }

    public DownloadCompleteListener(DownloadFrameActivity activity) {
        this.activity = activity;
    }
}
