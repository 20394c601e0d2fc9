/*
 * Handles the result of the more-apps request. Both outcomes hide the fragment's progress bar. A
 * non-empty response is first saved to preferences, so it is stored even when parsing fails. It is
 * then parsed with Gson as an AllAppData array and shown through a new AppListAdapter. A null or
 * empty response changes nothing else, and any exception is logged with empty strings.
 */
package app.ui;

import android.view.View;

import com.jalsanex.photo.editor.model.AllAppData;

import java.util.Arrays;
import java.util.List;

import app.adapters.AppListAdapter;
import app.editor.AppConstants2;
import logging.EventLogger;
import app.prefs.PrefsHelper;

public final class MoreAppsCallback extends com.jalsanex.photo.editor.frame.ApiClient.ResponseCallback {

    /**
     * Reached for its progress bar, activity and list on every callback, so the fragment's view
     * must still exist when the response arrives.
     */
    public final MoreAppsFragment mMoreAppsFragment;

    public MoreAppsCallback(MoreAppsFragment moreAppsFragment) {
        mMoreAppsFragment = moreAppsFragment;
    }

    @Override
    public final void onFailure() {
        this.mMoreAppsFragment.progressBar.setVisibility(View.GONE);
    }

    @SuppressWarnings({"ConstantConditions", "unchecked", "rawtypes"})
    @Override
    public final void onSuccess(String response) {
        mMoreAppsFragment.progressBar.setVisibility(View.GONE);
        try {
            if (response != null && !response.equals("")) {
                PrefsHelper.putString(AppConstants2.moreAppDataKey, response);
                List allAppData = Arrays.asList(new com.google.gson.Gson().fromJson(response, AllAppData[].class));
                AppListAdapter appListAdapter = new AppListAdapter(this.mMoreAppsFragment.activity, allAppData);
                mMoreAppsFragment.recyclerMore.setAdapter(appListAdapter);
            }
        } catch (Exception e) {
            EventLogger.log("", "");
        }
    }
}
