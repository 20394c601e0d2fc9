/*
 * Raw Comparator that orders ImageModel objects by name, ignoring case, so "beach" sorts before
 * "City". Any other object type fails with ClassCastException.
 */
package com.jalsanex.photo.editor.activities;

import com.jalsanex.photo.editor.model.ImageModel;

import java.util.Comparator;

public final class ImageModelNameComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        ImageModel imageModel = (ImageModel) obj;
        ImageModel imageModel2 = (ImageModel) obj2;
        return imageModel.getName().compareToIgnoreCase(imageModel2.getName());
    }
}
