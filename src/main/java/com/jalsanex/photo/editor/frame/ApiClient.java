package com.jalsanex.photo.editor.frame;

import android.app.Activity;

import java.util.HashMap;

/**
 * Calls the store API (e.g. api/v2/trending_app under domain_url_store). Same transport as
 * {@link FrameApiClient}: form POST off the main thread, answer on the UI thread.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, String baseUrl, String path, HashMap<String, String> params,
                        ResponseCallback callback) {
        FrameApiClient.getInstance().fetchFrames(activity, baseUrl, path, params, callback);
    }

    /** onSuccess(body) or onFailure(), on the UI thread. */
    public abstract static class ResponseCallback extends FrameApiClient.FrameApiCallback {
    }
}
