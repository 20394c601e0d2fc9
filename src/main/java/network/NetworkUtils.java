package network;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalsanex.photo.editor.MainApplication;

import base.ContextInstaller;

/**
 * Connectivity checks, and a receiver that shows a blocking "no internet" dialog on the activity
 * that registered it while the network is gone, telling the activity through {@link DialogListener}.
 */
public class NetworkUtils extends BroadcastReceiver {

    /** Told when the no-network dialog is shown and when it goes away again. */
    public interface DialogListener {
        void onDialogShow();

        void onDialogDismiss();
    }

    public final Context activity;
    public Dialog dialog;

    /** {@code activity} must implement {@link DialogListener}. */
    public NetworkUtils(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DialogListener listener = (DialogListener) activity;
        if (!isConnected(context)) {
            if (dialog == null || !dialog.isShowing()) {
                dialog = new AlertDialog.Builder(activity)
                        .setMessage("No internet connection. Please check your network.")
                        .setCancelable(false)
                        .create();
                dialog.show();
                listener.onDialogShow();
            }
        } else if (dialog != null && dialog.isShowing()) {
            // Only a dialog shown here is dismissed, so the first (sticky) broadcast on a
            // connected device does nothing.
            dialog.dismiss();
            dialog = null;
            listener.onDialogDismiss();
        }
    }

    public static boolean isConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Uses the application context (MainApplication, or the one installed at attach time). */
    public static boolean isConnected() {
        Context context = MainApplication.getContext();
        return isConnected(context != null ? context : ContextInstaller.context);
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }
}
