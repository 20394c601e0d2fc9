/*
 * Step that shows ActivityHelper's shared progressDialog with the given message, set in the f1
 * asset font and the CustomProgressbar theme. It does nothing if the activity is finishing or a
 * progressDialog already exists. It uses only progressDialog, a separate field from the
 * loadingDialog used by the download steps.
 */
package app.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.jalsanex.photo.editor.R;

public final class ShowProgressTask implements ExportStep {

    public final ActivityHelper taskExecutor;
    public final Activity activity;
    public final String message;

    public ShowProgressTask(ActivityHelper taskExecutor, Activity activity, String message) {
        this.taskExecutor = taskExecutor;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void execute() {
        // A finishing activity gets no dialog, since showing one on a closing window can throw.
        if (!activity.isFinishing() && taskExecutor.progressDialog == null) {
            SpannableString dlgTitle = new SpannableString(message);
            // makes sure AppConstants is initialised
            String[] colorHexes = AppConstants.colorHexes;
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/f1.ttf");

            // RelativeSizeSpan(1f) leaves the text at its normal size; only the font span changes
            // how it looks.
            dlgTitle.setSpan(new RelativeSizeSpan(1f), 0, dlgTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dlgTitle.setSpan(new TypefaceSpanCompat(font), 0, dlgTitle.length(), 0);

            taskExecutor.progressDialog = new ProgressDialog(activity, R.style.CustomProgressbar);

            taskExecutor.progressDialog.setMessage(dlgTitle);
            taskExecutor.progressDialog.setCancelable(false);
            taskExecutor.progressDialog.show();
        }
    }
}
