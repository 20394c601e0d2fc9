package app.models;

import java.util.Arrays;
import java.util.List;

/**
 * The editor's filters: each entry names a filter and holds its effect string (the form
 * BrushController's filter view renders, e.g. "@adjust saturation 0").
 */
public final class FilterItem {

    public static final class FilterEntry {
        public final String filterName;

        public FilterEntry(String filterName) {
            this.filterName = filterName;
        }
    }

    public static final List<FilterEntry> FILTERS = Arrays.asList(
            new FilterEntry(""),
            new FilterEntry("@adjust saturation 0"),
            new FilterEntry("@adjust saturation 1.6 @adjust contrast 1.2"),
            new FilterEntry("@adjust brightness 0.15"),
            new FilterEntry("@adjust contrast 0.7 @adjust brightness 0.1"),
            new FilterEntry("@adjust exposure -0.7"));
}
