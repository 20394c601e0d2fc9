package app.models;

import java.util.Arrays;
import java.util.List;

/**
 * The editor's filters: each entry names a filter and holds its effect string (the form
 * BrushController's filter view renders, e.g. "@adjust saturation 0").
 */
public final class FilterItem {

    public static final class FilterEntry {
        public final String name;
        public final String filterName;

        public FilterEntry(String name, String filterName) {
            this.name = name;
            this.filterName = filterName;
        }
    }

    public static final List<FilterEntry> FILTERS = Arrays.asList(
            new FilterEntry("Original", ""),
            new FilterEntry("Mono", "@adjust saturation 0"),
            new FilterEntry("Vivid", "@adjust saturation 1.6 @adjust contrast 1.2"),
            new FilterEntry("Bright", "@adjust brightness 0.15"),
            new FilterEntry("Fade", "@adjust contrast 0.7 @adjust brightness 0.1"),
            new FilterEntry("Dark", "@adjust exposure -0.7"));
}
