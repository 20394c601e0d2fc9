package app.editor;

/**
 * Asked by ImageAdapter before a tapped image is selected: returns whether it may be selected
 * (false once the selection limit is reached).
 */
public interface PermissionCallback {
    boolean onImageClick(int position, boolean select);
}
