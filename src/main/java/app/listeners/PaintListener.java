package app.listeners;

/**
 * Receives the colour picked in PaintAdapter's swatches (the editor's draw tool); the adapter
 * reaches the screen's brush through it.
 */
public interface PaintListener {
}
