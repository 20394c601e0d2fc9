/*
 * Sorts image models newest first, using the last-modified time of the file at each model's folder
 * path.
 */
package com.jalsanex.photo.editor.activities;

import com.jalsanex.photo.editor.model.ImageModel;

import java.io.File;
import java.util.Comparator;

public final class ImageModelDateComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        ImageModel p1 = (ImageModel) o1;
        ImageModel p2 = (ImageModel) o2;

        File f1 = new File(p1.getPathFolder());
        File f2 = new File(p2.getPathFolder());

        // A larger timestamp sorts earlier. For example, 2000 against 1000 returns -1. Equal times
        // return 0, and that includes two paths that don't exist, since both report 0.
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        } else if (f1.lastModified() < f2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
