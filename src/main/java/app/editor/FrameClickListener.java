package app.editor;

/**
 * Tap on a frame of a FrameAdapter grid; frameNumber counts from 1, as in the frame file names
 * (.image_1.png, ...).
 */
public interface FrameClickListener {
    void onFrameClick(int frameNumber);
}
