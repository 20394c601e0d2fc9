package album;

/**
 * Receives taps on the grid picker's albums. AlbumAdapter hands it to GridPickerClickListener,
 * which works on it as the GridPickerActivity that implements it.
 */
public interface AlbumListener {
}
