/*
 * Click listener for the settings screen. Action 0 opens a share chooser with a plain-text store
 * message built from the package name. Any other action goes back.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsanex.photo.editor.activities.SettingsActivity;

/**
 * <p>
 * Shares the application through a chooser, or otherwise goes back.
 * </p>
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Taken from the constructor's position argument. Only 0 is treated specially.
     */
    public final int action;
    public final SettingsActivity activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Context context = activity;
                // custom message for your application
                String url = "Download this awesome app\n https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n";
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // temporary read-only access of this content URI
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.setType("text/plain");
                // Wrapping the intent in a chooser makes the user pick a target app each time.
                context.startActivity(Intent.createChooser(shareIntent, "Share App"));
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * The position becomes the action, so position 0 shares and every other position goes back.
     */
    public SettingsClickListener(SettingsActivity activity, int position) {
        this.action = position;
        this.activity = activity;
    }
}
