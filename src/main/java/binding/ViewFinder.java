package binding;

import android.view.View;

import picker.ViewUtils;

/**
 * View lookups for the generated *_ViewBinding classes, as ButterKnife's internal Utils does them:
 * a missing id throws IllegalStateException naming the field, a view of the wrong class throws
 * IllegalStateException (cause: the ClassCastException) naming the field and the type.
 */
public class ViewFinder {

    public static View requireView(View source, int id, String who) {
        return ViewUtils.requireView(source, id, who);
    }

    public static <T> T requireViewAs(View view, int id, String who, Class<T> cls) {
        return ViewUtils.castView(view, id, who, cls);
    }

    // The same two lookups under ButterKnife's own names.
    public static View findRequiredView(View source, int id, String who) {
        return requireView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return requireViewAs(view, id, who, cls);
    }
}
