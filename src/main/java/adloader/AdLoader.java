package adloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ActivityCallback;
import holders.ValueHolder;
import nativead.NativeAdLayoutBinding;

/**
 * Two jobs under one name. For the splash and premium screens it holds the Play Billing client:
 * it connects at once and tells the screen's listener on the main thread whether the connection
 * is up (the splash then queries the purchases); the premium screen buys through it. For the
 * language screen it is the view binding of its layout.
 */
public final class AdLoader {

    public z1.a_2 billingClient;
    public Activity activity;
    /** Told the outcome of a purchase (premium screen only). */
    public ValueHolder purchaseListener;

    public RelativeLayout root;
    public AppCompatImageView backButton;
    public LinearLayout adContainer;
    public NativeAdLayoutBinding nativeAdLayout;
    public RecyclerView languageList;
    public AppCompatImageView doneButton;

    private interface SetupListener {
        void onBillingSetupFinished(boolean connected);
    }

    public AdLoader(Activity activity, ActivityCallback callback) {
        this(activity, callback::onBillingSetupFinished, null);
    }

    public AdLoader(Activity activity, ValueHolder listener) {
        this(activity, listener::onBillingSetupFinished, listener);
    }

    private AdLoader(Activity activity, SetupListener setupListener, ValueHolder purchaseListener) {
        this.activity = activity;
        this.purchaseListener = purchaseListener;
        z1.a_2 client = new z1.a_2(activity);
        this.billingClient = client;
        client.startConnection(responseCode -> main().post(
                () -> setupListener.onBillingSetupFinished(responseCode == z1.a_2.OK)));
    }

    /** Opens the store's purchase screen for productId; if it cannot open, the purchase failed. */
    public void launchPurchase(Activity activity, String productId) {
        int responseCode = billingClient.launchBillingFlow(activity, productId);
        if (responseCode != z1.a_2.OK && purchaseListener != null) {
            main().post(() -> purchaseListener.onPurchaseFinished(false));
        }
    }

    public AdLoader(RelativeLayout root, AppCompatImageView backButton, LinearLayout adContainer,
                    NativeAdLayoutBinding nativeAdLayout, RecyclerView languageList, AppCompatImageView doneButton) {
        this.root = root;
        this.backButton = backButton;
        this.adContainer = adContainer;
        this.nativeAdLayout = nativeAdLayout;
        this.languageList = languageList;
        this.doneButton = doneButton;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
