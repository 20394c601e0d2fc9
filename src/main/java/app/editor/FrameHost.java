package app.editor;

/**
 * Marks the screen a frame list hands its pick to (PhotoFrameActivity.selectFrame); FrameListFragment
 * keeps it as frameHost.
 */
public interface FrameHost {
}
