/*
 * Routes a dialog button click to one of three behaviours, chosen by the action code fixed at
 * construction. The target field holds whatever that behaviour needs. Every branch dismisses the
 * dialog before doing anything else. Because target is cast by action, action and target must
 * match: an AppRateHost for 0, a PhotoEditorActivity for 1, and a DialogDismissCallback or null
 * for any other value.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import app.editor.PhotoMode;
import helpers.DialogHelper;

import java.util.List;

// action 0 opens the store page, 1 closes the editor, anything else dismisses with a callback
public final class DialogClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. The two-argument constructor always sets 2, which falls through
     * to the dismiss-and-callback path.
     */
    public final int action;
    /**
     * Cast to a different type per action, so a mismatched object throws ClassCastException at
     * click time.
     */
    public final Object target;
    public final Dialog dialog;

    public DialogClickListener(final Dialog dialog, final DialogHelper.DialogDismissCallback callback) {
        this.action = 2;
        this.dialog = dialog;
        this.target = callback;
    }

    public DialogClickListener(final Object target, final Dialog dialog, final int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                final AppRateHost host = (AppRateHost) this.target;
                this.dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                // The store page opens only if some activity resolves the intent; otherwise the
                // dialog just closes.
                final List<ResolveInfo> appList = host.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (appList.size() >= 1) {
                    host.startActivity(intent);
                    return;
                }
                return;
            }

            case 1: {
                PhotoEditorActivity activity = (PhotoEditorActivity) this.target;
                this.dialog.dismiss();
                if (activity.photoMode == PhotoMode.PHOTO_EDITOR) {
                    activity.finish();
                } else {
                    activity.finish();

                }
                return;
            }
        }
        // Reached for every action other than 0 and 1. A null callback is allowed and only
        // dismisses the dialog.
        DialogHelper.DialogDismissCallback callback = (DialogHelper.DialogDismissCallback) this.target;
        this.dialog.dismiss();
        if (callback != null) {
            callback.onDismissed();
        }
    }

}
