/*
 * Step that shows ActivityHelper's shared download dialog, creating it only when none exists, so
 * repeated runs leave a single dialog. The message comes from a string resource set in the f1
 * asset font. The bar is horizontal, and the user cannot cancel the dialog.
 */
package app.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.SpannableString;

import com.jalsanex.photo.editor.R;

public final class ShowDownloadDialogTask implements ExportStep {

    public final ActivityHelper taskExecutor;
    public final Activity activity;

    public ShowDownloadDialogTask(ActivityHelper taskExecutor, Activity activity) {
        this.taskExecutor = taskExecutor;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // An existing dialog, even a dismissed one, is left as it is and not shown again.
        if (taskExecutor.loadingDialog == null) {
            taskExecutor.loadingDialog = new ProgressDialog(activity);

            String message = activity.getString(R.string.pc_message_download);
            SpannableString styledMessage = new SpannableString(message);
            // makes sure AppConstants is initialised
            String[] colorHexes = AppConstants.colorHexes;
            // createFromAsset throws if fonts/f1.ttf is missing from the assets.
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/f1.ttf");

            styledMessage.setSpan(new TypefaceSpanCompat(font), 0, styledMessage.length(), 0);

            taskExecutor.loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            taskExecutor.loadingDialog.setMessage(styledMessage);
            taskExecutor.loadingDialog.setCancelable(false);
            taskExecutor.loadingDialog.show();
        }
    }
}
