/*
 * Single-method callback that receives the chosen CategoryItem; ScrollStateCallback wraps one.
 */
package app.editor;

public interface ItemCallback {

    void onSelect(CategoryItem item);
}
