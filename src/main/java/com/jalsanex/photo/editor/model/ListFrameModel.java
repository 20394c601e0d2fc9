package com.jalsanex.photo.editor.model;

/**
 * One frame of a frame grid: the category folder it is stored under and its 1-based number there
 * (the frame file is <folder>/.image_<number>.png).
 */
public class ListFrameModel {
    public String folder;
    public int frameNumber;

    public ListFrameModel(String folder, int frameNumber) {
        this.folder = folder;
        this.frameNumber = frameNumber;
    }
}
