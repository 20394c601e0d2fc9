package app.models;

import java.util.ArrayList;
import java.util.List;

/** A group of photos the picker's grid can show (ItemGroupAdapter shows the selected one). */
public class AlbumInfo {
    public final List<Filter> filters = new ArrayList<>();
}
