package app.editor;

/**
 * A ResultCallback that keeps the started LoadResult (see StickerAdder).
 */
public interface ItemAddCallback extends ResultCallback {
}
