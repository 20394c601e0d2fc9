/*
 * Click listener that forwards its category to the owner's listener. The field is read at click
 * time, so a listener set after construction is still used.
 */
package app.editor;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryOwner owner;
    public final CategoryItem category;

    public CategoryClickListener(CategoryOwner owner, CategoryItem category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onCategoryClick(category);
    }
}
