package app.editor;

/**
 * A sticker placed on the frame editor's StickerView, which moves it through its matrix and draws
 * it with draw(Canvas). StickerBase holds the matrix and the geometry; this is the type the
 * editor and StickerView name.
 */
public abstract class TransformableItem extends StickerBase {
}
