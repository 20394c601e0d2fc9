package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.frame.LockableScrollView;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import app.ui.AppPromoActivity;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DialogDismissListener2(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every mode, including unknown ones, ends by dismissing the dialog and nothing else.
        switch(mode) {
            case 0:
                int index = MainActivity.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
            case 1:
                int i = AppPromoActivity.currentIndex;
                this.dialog.dismiss();
                return;
            case 2:
                Dialog dialog = this.dialog;
                LockableScrollView lockableScrollView = PhotoEditorActivity.lockScrollView;
                dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
