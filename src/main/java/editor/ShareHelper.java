package editor;

/**
 * The saved-photo viewer's share helper. The viewer builds its share intent itself and only keeps
 * an instance of this class; no member of it is called.
 */
public class ShareHelper {
}
