package app.events;

/** The host of the magic brush list (BrushAdapter): the editor. */
public interface BrushListener {
}
