package com.jalsanex.photo.editor.model;

/**
 * One image (or, in the album list, one folder shown by its first image) in the grid picker.
 * Natural order is by name, ignoring case.
 */
public class ImageModel implements Comparable<ImageModel> {
    public String name;
    public String pathFile;
    public String pathFolder;
    /** Whether the image is in the picker's selection. */
    public boolean isselect;
    /** Index the image had in the selection when it was added. */
    public int id;

    public ImageModel(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int compareTo(ImageModel other) {
        return name.compareToIgnoreCase(other.name);
    }
}
