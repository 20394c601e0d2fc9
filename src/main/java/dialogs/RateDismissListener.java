package dialogs;

import android.content.DialogInterface;

/** Stops the pending star hint when the rate dialog closes. */
public class RateDismissListener implements DialogInterface.OnDismissListener {
    public final RateDialog rateDialog;

    public RateDismissListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        rateDialog.handler.removeCallbacksAndMessages(null);
    }
}
