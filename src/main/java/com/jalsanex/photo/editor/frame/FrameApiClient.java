/*
 * Sends form-encoded POST requests and delivers the reply text on the UI thread. fetchFrames
 * starts a new thread for each call, which runs post and then passes the result to
 * activity.runOnUiThread. post returns the body or null, and a null is what becomes onFailure. The
 * singleton keeps no per-request state, so calls can overlap.
 */
package com.jalsanex.photo.editor.frame;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls the frame API: a form POST of params to baseUrl + path on a background thread. The
 * callback runs on the activity's UI thread, with the response body on success and with
 * onFailure on any network error or non-2xx answer.
 */
public class FrameApiClient {
    private static FrameApiClient instance;

    /**
     * Created on the first call; synchronized so two threads cannot each create an instance.
     */
    public static synchronized FrameApiClient getInstance() {
        if (instance == null) {
            instance = new FrameApiClient();
        }
        return instance;
    }

    public void fetchFrames(final Activity activity, final String baseUrl, final String path,
                            final HashMap<String, String> params, final FrameApiCallback callback) {
        new Thread(() -> {
            final String body = post(baseUrl + path, params);
            activity.runOnUiThread(() -> {
                if (body == null) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(body);
                }
            });
        }).start();
    }

    private static String post(String url, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // Pairs come out in HashMap order, which is not fixed. A null value is sent as an
            // empty one, so {q: null, n: "a b"} can give "q=&n=a+b". Null or empty params still
            // send a POST with an empty body.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Integer division picks the status class: 200 or 204 give 2 and carry on, while 301
            // gives 3 and 404 gives 4, and both return null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public abstract static class FrameApiCallback {
        public abstract void onSuccess(String response);

        public abstract void onFailure();
    }
}
