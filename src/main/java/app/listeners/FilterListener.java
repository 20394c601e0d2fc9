package app.listeners;

/**
 * The screen FilterAdapter's filter thumbnails belong to; a tap puts the filter on its preview.
 */
public interface FilterListener {
}
