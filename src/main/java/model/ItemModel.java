package model;

/**
 * One stored item (a named file) kept by data.Repository.
 */
public class ItemModel {
    public String name;
    public String path;

    public ItemModel(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
