package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.frame.LockableScrollView;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

/**
 * Every branch ends in dismiss, so any action value, unknown ones included, just closes the
 * dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Dialog aboutDialog2 = this.dialog;
                CollageActivity aboutActivity = CollageActivity.currentInstance;
                aboutDialog2.dismiss();
                return;
            case 1:
                Dialog editorDialog2 = this.dialog;
                ConstraintLayout constraintLayout2 = EditorActivity.mainLayout;
                editorDialog2.dismiss();
                return;
            case 2:
                Dialog aboutDialog3 = this.dialog;
                int i = MainActivity.DEFAULT_INDEX;
                aboutDialog3.dismiss();
                return;
            case 3:
                Dialog frameDialog2 = this.dialog;
                LockableScrollView lockableScrollView = PhotoEditorActivity.lockScrollView;
                frameDialog2.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }

    /**
     * dialog must be non-null, since every branch calls dismiss on it.
     */
    public DialogDismissListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }
}
