package app.editor;

import android.view.View;

import com.jalsanex.photo.editor.frame.LockableScrollView;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Holds no state, so this single instance can be shared instead of creating new ones.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        // Only reads the editor's scroll view; has no effect
        LockableScrollView scrollView = PhotoEditorActivity.lockScrollView;
    }
}
