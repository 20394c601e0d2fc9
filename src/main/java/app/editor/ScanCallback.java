package app.editor;

import java.util.List;

/** Receives the images found after a media scan. */
public interface ScanCallback {
    /**
     * items is null when the session has no photo path; otherwise it holds exactly one entry.
     */
    void onResult(List<ImageItem> items);
}
