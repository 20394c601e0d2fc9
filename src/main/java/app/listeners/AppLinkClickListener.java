/*
 * Dismisses a dialog on the main screen, then opens the first listed app's id as a VIEW intent,
 * but only if the package manager finds an activity to handle it; otherwise the click just closes
 * the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.model.AllAppData;

import java.util.List;
import java.util.Objects;

public final class AppLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final List apps;

    public AppLinkClickListener(MainActivity mainActivity, Dialog dialog, List list) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.apps = list;
    }

    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        this.dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only element 0 is used, so the list must be non-empty and hold AllAppData.
        intent.setData(Uri.parse(((AllAppData) this.apps.get(0)).getAppId()));
        if (mainActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            mainActivity.startActivity(intent);
        }
    }
}
