/*
 * Base for adapters that show the filters of one group at a time, with selectedIndex choosing the
 * group in groups.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.models.AlbumInfo;
import app.models.Filter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemGroupAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // fields
    public int selectedIndex = 0;
    public List<AlbumInfo> groups;
    public ArrayList pending;

    {
        this.groups = new ArrayList<>();
        this.pending = new ArrayList<>();
    }

    // accessors
    public final List<Filter> getCurrentItems() {

        // An index past the end is clamped to the last group; with 3 groups and selectedIndex 5,
        // the index becomes 2.
        if(this.groups.size() <= this.selectedIndex)
            this.selectedIndex = this.groups.size() - 1;
        AlbumInfo group = this.groups.get(this.selectedIndex);

        return group.filters;
    }
}
