/*
 * Base activity that, on creation, listens for connectivity broadcasts through a NetworkUtils
 * receiver, initialises ItemCallbacks and puts the window into sticky immersive mode with the
 * navigation bar hidden. A visibility listener reapplies those flags whenever the system shows its
 * bars again. The network dialog callbacks do nothing here, so subclasses can override them.
 */
package app.listeners;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import common.ItemCallbacks;
import network.NetworkUtils;

/**
 * <p>Base Activity for the Full Screen Mode</p>
 * Provides methods for helping in Full Screen Mode
 */
public abstract class BaseFullScreenActivity extends AppCompatActivity implements NetworkUtils.DialogListener {
    public int currentApiVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* broadcastreceiver to track network changes. */
        registerReceiver(new NetworkUtils(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ItemCallbacks.init(this);
        // On API 23 and later the flags also include the light status bar bit. Because of that,
        // finalSetUi can differ from this starting value.
        int setUi = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            setUi = setUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(setUi);
        final View decorView = getWindow().getDecorView();
        // The lambda can only capture effectively final locals, and setUi is reassigned above, so
        // a final copy is needed.
        final int finalSetUi = setUi;
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            // The flags set here never include SYSTEM_UI_FLAG_FULLSCREEN. This test therefore
            // reapplies them on every visibility change in which that bit is clear.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(finalSetUi);
            }
        });
        /* soft keyboard auto popup disable. */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogDismiss() {

    }

    public void setFullScreen() {
    }
}
