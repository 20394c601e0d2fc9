package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the editor's full-screen dialogs. It keeps the dialog it creates in {@link #dialog}.
 */
public class BaseDialogFragment extends DialogFragment {
    public Dialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    /**
     * Closes the dialog; allowStateLoss closes it even after the activity saved its state.
     * fromOnDismiss is true when the dialog is already going away, then only the fragment is
     * removed.
     */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (fromOnDismiss) {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        } else if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
