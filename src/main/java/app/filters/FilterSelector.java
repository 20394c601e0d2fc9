package app.filters;

/**
 * Told which filter (its path, as ImageProcessor.applyFilter takes it) was picked in a filter list.
 */
public interface FilterSelector {
    void onFilterSelected(String path);
}
