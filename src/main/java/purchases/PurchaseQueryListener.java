package purchases;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import adloader.AdLoader;
import ads.AdUtilsBase;
import network.BillingResultHandler;

/**
 * Answer of the "inapp" purchase query. A purchased product makes the user premium
 * ("is_premium_user"); then the result handler continues on the main thread.
 */
public final class PurchaseQueryListener implements z1.a_2.PurchasesListener {
    public final AdLoader adLoader;
    public final BillingResultHandler resultHandler;
    public final int mode;

    public PurchaseQueryListener(AdLoader adLoader, BillingResultHandler resultHandler, int mode) {
        this.adLoader = adLoader;
        this.resultHandler = resultHandler;
        this.mode = mode;
    }

    @Override
    public void onQueryPurchasesResponse(int responseCode, List<String> purchasedProducts) {
        if (responseCode == z1.a_2.OK && !purchasedProducts.isEmpty()) {
            AdUtilsBase.putBoolean("is_premium_user", true);
        }
        new Handler(Looper.getMainLooper()).post(resultHandler);
    }
}
