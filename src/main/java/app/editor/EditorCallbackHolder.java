/*
 * Pairs the photo editor activity with a mode number, which FilterApplyTask reads to decide where
 * a loaded bitmap goes. The inner step shows a cancelable alert saying there is no network
 * connection. The alert's message is set in a font loaded from the app's assets.
 */
package app.editor;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.SpannableString;

import androidx.appcompat.app.AlertDialog;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

public final class EditorCallbackHolder implements EditorCallback {
    public final PhotoEditorActivity activity;
    public final int mode;

    public final class NoNetworkDialogTask implements ExportStep {
        @Override
        public final void execute() {
            PhotoEditorActivity activity = EditorCallbackHolder.this.activity;
            // Skips the dialog once the activity is finishing, since showing a dialog on a
            // finishing activity's window can fail.
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String text = activity.getString(R.string.pc_message_not_connect_network);
                SpannableString spannableString = new SpannableString(text);
                AssetManager assets = activity.getAssets();
                String[] colorHexes = AppConstants.colorHexes;
                Typeface typeface = Typeface.createFromAsset(assets, "fonts/f1.ttf");
                // The typeface span covers the whole message, from index 0 to its length, with no
                // span flags.
                spannableString.setSpan(new TypefaceSpanCompat(typeface), 0, spannableString.length(), 0);
                builder.setCancelable(true);
                builder.setMessage(spannableString);
                // A null listener means the button only dismisses the dialog.
                builder.setPositiveButton(R.string.pc_text_button_yes, null);
                builder.create().show();
            }
        }
    }

    public EditorCallbackHolder(PhotoEditorActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }
}
