package com.jalsanex.photo.editor.frame;

/**
 * One sticker category of the served sticker list: its folder on the server (Sticker/<folder>/)
 * and how many stickers it holds, as the list gives them ("folder", "total_image").
 */
public class ListSticker {
    public final String folder;
    public final String totalImage;

    public ListSticker(String folder, String totalImage) {
        this.folder = folder;
        this.totalImage = totalImage;
    }

    public String getFolder() {
        return folder;
    }

    public String getTotalImage() {
        return totalImage;
    }
}
