package app.ui;

import com.jalsanex.photo.editor.adapters.FrameListAdapter;

/**
 * Stores the chosen frame's path, folder and number on the fragment before opening the editor,
 * which reads those fields.
 */
public final class FrameSelectListener implements FrameListAdapter.OnFrameSelectedListener {
    public final FrameFragment fragment;

    public FrameSelectListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFrameSelected(String str, String str2, String str3) {
        FrameFragment fragment = this.fragment;
        fragment.framePath = str;
        fragment.folderName = str2;
        fragment.frameNumber = str3;
        fragment.openFrameEditor();
    }
}
