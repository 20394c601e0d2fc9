/*
 * Adapter callback that copies the chosen frame's path, folder and count into FrameFragment's
 * fields and then opens the frame editor. The fields are set first because openFrameEditor reads
 * them from the fragment.
 */
package app.ui;

import com.jalsanex.photo.editor.adapters.FrameListAdapter;

public final class FrameSelectListener implements FrameListAdapter.OnFrameSelectedListener {
    public final FrameFragment fragment;

    public FrameSelectListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFrameSelected(String framePath, String folderName, String frameCount) {
        FrameFragment fragment = this.fragment;
        fragment.framePath = framePath;
        fragment.folderName = folderName;
        fragment.frameNumber = frameCount;
        fragment.openFrameEditor();
    }
}
