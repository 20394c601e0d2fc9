package holders;

import android.widget.Toast;

import com.jalsanex.photo.editor.activities.WeeklyPremiumActivity;

import app.prefs.PrefsHelper;

/**
 * Two uses: holds a view of a binding (the splash's ad shimmer, mode 15), or is the premium
 * screen's billing listener (mode 21).
 */
public class ValueHolder {
    public final Object value;
    public final int mode;
    /** Mode 21: whether the billing client is connected. */
    public boolean billingReady;

    public ValueHolder(Object value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    public void onBillingSetupFinished(boolean connected) {
        billingReady = connected;
    }

    /** A finished purchase unlocks premium and leaves the premium screen. */
    public void onPurchaseFinished(boolean purchased) {
        WeeklyPremiumActivity activity = (WeeklyPremiumActivity) value;
        if (purchased) {
            PrefsHelper.putBoolean("is_premium_user", true);
            activity.finishOrOpenMain();
        } else {
            Toast.makeText(activity, "Purchase not completed", Toast.LENGTH_SHORT).show();
        }
    }
}
