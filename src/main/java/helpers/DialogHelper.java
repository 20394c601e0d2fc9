package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalsanex.photo.editor.R;

import app.listeners.ConfirmDialogClickListener;
import app.listeners.PrivacyDialogClickListener;
import app.ui.DialogClickListener;

/**
 * Builds the app's yes/no dialogs. The buttons are wired to the app's own click listeners, which
 * dismiss the dialog and report to the callback.
 */
public class DialogHelper {

    /** Told when the confirm button ({@link #onDialogDismissed}) or the cancel button ({@link #onDismissed}) closes a dialog. */
    public interface DialogDismissCallback {
        void onDialogDismissed();

        void onDismissed();
    }

    /** Told when the confirm button of a confirm dialog is pressed. */
    public interface ActionCallback {
        void onAction();
    }

    /** A locked item's action, run once the user accepts the unlock dialog. */
    public interface Dispatcher {
        void dispatch();
    }

    /**
     * Shows title/message with a confirm and a cancel button. Confirm calls
     * callback.onDialogDismissed(), cancel calls callback.onDismissed(). {@code subtitle} is added
     * under the title when not empty.
     */
    public static AlertDialog showDialog(Activity activity, String title, String subtitle, String message,
                                         String positiveText, boolean cancelable, DialogDismissCallback callback) {
        AlertDialog dialog = build(activity, title, subtitle, message, positiveText, cancelable);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmDialogClickListener(dialog, callback));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(dialog, callback));
        return dialog;
    }

    /** Like showDialog, but only the confirm button reports (callback.onAction()); cancel just closes. */
    public static AlertDialog showConfirmDialog(Activity activity, String negativeText, String title, String message,
                                                String positiveText, boolean cancelable, ActionCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PrivacyDialogClickListener(dialog, callback));
        return dialog;
    }

    /** Asks the user to watch a video to unlock an item; on yes, runs the dispatcher. */
    public static AlertDialog showDialog(Activity activity, final Dispatcher dispatcher) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.watch_video)
                .setPositiveButton(R.string.watch_video, (d, which) -> dispatcher.dispatch())
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    private static AlertDialog build(Activity activity, String title, String subtitle, String message,
                                     String positiveText, boolean cancelable) {
        String fullTitle = subtitle == null || subtitle.isEmpty() ? title : title + "\n" + subtitle;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(fullTitle)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The buttons exist only after show(); their listeners are replaced above.
        dialog.show();
        return dialog;
    }
}
