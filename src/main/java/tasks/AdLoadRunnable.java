package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jalsanex.photo.editor.activities.LoadingActivity;
import com.jalsanex.photo.editor.activities.LoadingListener;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.AdUtilsBase;
import callbacks.AdLoadCallback;
import loading.LoadCallback;
import loading.LoadResultRunnable;

/**
 * Background work of the custom-ads library, chosen by action:
 * 4 - a custom ad behind a network check (LoadCallback);
 * 5 - the splash's app data, from the server named by the native library, else the bundled copy;
 * 6 - the custom interstitial / native / banner ads (AdLoadCallback).
 * No custom ad is ever served in this build, so 4 and 6 report that nothing is available.
 */
public final class AdLoadRunnable implements Runnable {
    public final Activity activity;
    public final int action;
    public final Object callback;

    public AdLoadRunnable(LoadingActivity activity, int action, LoadingListener listener) {
        this(activity, action, (Object) listener);
    }

    public AdLoadRunnable(Activity activity, int action, AdLoadCallback callback) {
        this(activity, action, (Object) callback);
    }

    public AdLoadRunnable(Activity activity, int action, LoadCallback callback) {
        this(activity, action, (Object) callback);
    }

    private AdLoadRunnable(Activity activity, int action, Object callback) {
        this.activity = activity;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (action) {
            case 4:
                new Handler(Looper.getMainLooper()).post(((LoadCallback) callback)::onUnavailable);
                break;
            case 5: {
                LoadingActivity loadingActivity = (LoadingActivity) activity;
                LoadingListener listener = (LoadingListener) callback;
                String data = fetchAppData();
                if (data == null || data.isEmpty()) {
                    AppDataUtils.loadAppData(loadingActivity, listener);
                } else {
                    if (AdUtilsBase.preferences != null) {
                        AdUtilsBase.preferences.edit().putString("app_data", data).apply();
                    }
                    new LoadResultRunnable(data, loadingActivity, listener).run();
                }
                break;
            }
            default:
                AppDataUtils.postResult((AdLoadCallback) callback, "No custom ad to show");
                break;
        }
    }

    /** The data URL comes from the native library; without it (or on any failure) this is null. */
    private static String fetchAppData() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppDataUtils.appURL()).openConnection();
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    text.append(line).append('\n');
                }
            }
            return text.toString();
        } catch (IOException | RuntimeException | UnsatisfiedLinkError e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
