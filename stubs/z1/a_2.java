// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (shrunk as z1.a):
// c() is isReady(), b() is endConnection(), f() is queryPurchasesAsync(); launchBillingFlow is
// named as in the library. There is no Play Store here: the connection comes up at once, the user
// owns nothing (every purchase query answers OK with no purchases), and the purchase screen
// cannot open (BILLING_UNAVAILABLE), so nothing is ever bought.
package z1;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public interface SetupListener {
        void onBillingSetupFinished(int responseCode);
    }

    public interface PurchasesListener {
        /** purchasedProducts: ids of the products in the PURCHASED state. */
        void onQueryPurchasesResponse(int responseCode, List<String> purchasedProducts);
    }

    private boolean ready = false;

    public a_2(Context context) {
    }

    public void startConnection(SetupListener listener) {
        ready = true;
        listener.onBillingSetupFinished(OK);
    }

    public boolean c() {
        return ready;
    }

    public void b() {
        ready = false;
    }

    public void f(P3.q_2 params, PurchasesListener listener) {
        listener.onQueryPurchasesResponse(OK, new ArrayList<>());
    }

    public int launchBillingFlow(Activity activity, String productId) {
        return BILLING_UNAVAILABLE;
    }
}
