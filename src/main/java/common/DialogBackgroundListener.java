package common;

import android.app.Dialog;
import android.view.View;

/** A tap on a dialog's dimmed background (outside its card) closes the dialog. */
public class DialogBackgroundListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DialogBackgroundListener(Dialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
