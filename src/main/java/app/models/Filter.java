package app.models;

import photos.Photo;

/** A photo of the picker's grid, under the name the grid's adapter and handlers use. */
public class Filter extends Photo {

    public Filter(String path) {
        super(path);
    }
}
