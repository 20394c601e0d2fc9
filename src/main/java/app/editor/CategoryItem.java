/*
 * A named group of ImageItem entries; its list starts empty and can be changed.
 */
package app.editor;

import java.util.ArrayList;

public final class CategoryItem {
    public String name;
    public ArrayList<ImageItem> items = new ArrayList<>();

    public CategoryItem(String name) {
        this.name = name;
    }
}
