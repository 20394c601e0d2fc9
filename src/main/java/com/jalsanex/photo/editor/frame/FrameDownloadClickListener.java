/*
 * Handles a tap on a frame thumbnail. If the frame image already exists locally, it goes straight
 * to the editor callback. Otherwise, when online and no other download is running, it downloads
 * the image into a folder under the app's files directory and loads it once finished. The owning
 * adapter's isDownloading flag is shared by every listener of that adapter. It is set here before
 * starting and cleared in both the error and finish callbacks, which limits the adapter to one
 * download at a time.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.Toast;

import app.download.DownloadListener;
import download.DownloadTask;
import network.NetworkUtils;
import helpers.PathUtils;

import java.io.File;
import java.util.Locale;

public final class FrameDownloadClickListener implements View.OnClickListener {
    public final ListFrame.FrameStripAdapter owner;
    public final File localFile;
    public final String imagePath;
    public final int position;
    public final ListFrame.FrameStripAdapter.FrameViewHolder viewHolder;
    public final String downloadUrl;

    public FrameDownloadClickListener(ListFrame.FrameStripAdapter owner, File localFile, String imagePath,
                               int position, ListFrame.FrameStripAdapter.FrameViewHolder viewHolder,
                               String downloadUrl) {
        this.owner = owner;
        this.localFile = localFile;
        this.imagePath = imagePath;
        this.position = position;
        this.viewHolder = viewHolder;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        // A cached file skips the network, the busy check and the progress views entirely.
        if (this.localFile.exists()) {
            this.owner.editorCallback.loadPhotoFile(this.imagePath);
            return;
        }
        // When offline the tap does nothing and gives no message.
        if (!NetworkUtils.isOnline()) {
            return;
        }
        if (this.owner.isDownloading) {
            Toast.makeText(this.owner.context, "Please wait while 1 Frame downloading", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the download starts so a second tap on any item is refused with the toast
        // until a callback clears it.
        this.owner.isDownloading = true;
        this.viewHolder.downloadIndicator.setVisibility(View.VISIBLE);
        // File names are one-based, so position 0 is saved as ".image_1.png"; the leading dot
        // hides it from normal listings on Unix-like file systems.
        int n = this.position + 1;
        String name = String.format(Locale.getDefault(), PathUtils.buildPath(new StringBuilder().append(this.owner.context.getFilesDir().getAbsolutePath()).append("/"), this.owner.folderName, "/"));
        File file = new File(name);
        if (!file.exists()) {
            file.mkdir();
        }
        String name2 = ".image_" + n + ".png";
        this.viewHolder.downloadProgress.setVisibility(View.VISIBLE);
        DownloadTask.Builder<String> requestBuilder = new DownloadTask.Builder<String>(
                this.downloadUrl, file.getPath(), name2);
        DownloadTask<String> downloadRequest = new DownloadTask<>(requestBuilder);
        downloadRequest.progressListener = null;
        downloadRequest.startDownload(new DownloadListener(){

            @Override
            public final void onError() {
                // Only the progress view is hidden here; the indicator shown at the start stays
                // visible after an error.
                FrameDownloadClickListener.this.owner.isDownloading = false;
                FrameDownloadClickListener.this.viewHolder.downloadProgress.setVisibility(View.GONE);
            }

            @Override
            public final void onFinish() {
                FrameDownloadClickListener.this.owner.isDownloading = false;
                FrameDownloadClickListener.this.viewHolder.downloadProgress.setVisibility(View.GONE);
                FrameDownloadClickListener.this.viewHolder.downloadIndicator.setVisibility(View.GONE);
                // The loaded path is name plus name2 with no separator added, so it only matches
                // the file written under file.getPath() if the folder string ends in one.
                FrameDownloadClickListener.this.owner.editorCallback.loadPhotoFile(name+name2);
            }
        });
    }

}
