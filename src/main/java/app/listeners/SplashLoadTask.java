/*
 * Runnable with two jobs picked by the action int. Action 0 downloads a remote config over HTTP,
 * reading it line by line, and hands the text to a ConfigApplier on the UI thread; since it does
 * network I/O it must run off the main thread. Any other action touches views, so it needs the UI
 * thread, and decides from the configured ad types whether to open the main screen at once or
 * leave a start button for the user.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.jalsanex.photo.editor.activities.SplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import java.net.HttpURLConnection;

import app.prefs.PrefsHelper;

import config.AdConfig;
import app.tasks.ConfigApplier;

public final class SplashLoadTask implements Runnable {
    public final int action;
    public final SplashActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Activity hostActivity = this.activity;
                // Declared before the try so the finally block can disconnect it.
                HttpURLConnection httpsURLConnection = null;
                // Stays null when the download fails, and ConfigApplier then receives null.
                String str = null;

                // Fetch the remote config; it is handed to the UI thread even when the download fails.
                try {
                    // "config_url" (unset in the app) points the fetch at another server, e.g. the local stand-in.
                    httpsURLConnection = (HttpURLConnection) new URL(PrefsHelper.getString("config_url", "https://store.example/storage/62/ChristmasPhotoEditor.json")).openConnection();
                    httpsURLConnection.connect();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    // Each line is re-appended with a newline, so text built from one or more
                    // lines always ends with one.
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line != null) {
                            sb.append(line);
                            sb.append("\n");
                        } else {
                            bufferedReader.close();
                            str = sb.toString();
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Null when URL parsing or openConnection failed, so there is nothing to
                    // disconnect.
                    if (httpsURLConnection != null) {
                        try {
                            httpsURLConnection.disconnect();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Passes the text, or null, together with the int 6 to ConfigApplier on the UI
                // thread.
                hostActivity.runOnUiThread(new ConfigApplier(hostActivity, str, 6));
                return;
            default:
                SplashActivity splashActivity = this.activity;
                // Does nothing once the splash is initialized or while it is paused.
                if (!splashActivity.initialized && !splashActivity.paused) {
                    splashActivity.updateChecked = true;
                    // Google splash ads hide both layouts and fall through to open the main
                    // screen; Google start ads alone show the start button and return without
                    // opening it; otherwise the main screen opens at once.
                    if (AdConfig.splashAdType.equals("Google")) {
                        splashActivity.loadingLayout.setVisibility(View.INVISIBLE);
                        splashActivity.startButtonLayout.setVisibility(View.INVISIBLE);
                    } else if (AdConfig.startAdType.equals("Google")) {
                        splashActivity.loadingLayout.setVisibility(View.INVISIBLE);
                        splashActivity.startButtonLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    splashActivity.openMainActivity();
                    return;
                }
                return;
        }
    }

    /**
     * Action 0 fetches the config; any other value runs the splash decision.
     */
    public SplashLoadTask(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }
}
