package dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalsanex.photo.editor.activities.PhotoShareActivity;

import app.prefs.PrefsHelper;

/**
 * Rate button: stores the rating under "rate" (so the dialog is not offered again), opens the
 * store page for 4-5 stars, thanks the user otherwise, and closes the dialog.
 */
public class RateClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;
    public final Dialog dialog;
    public final PhotoShareActivity activity;

    public RateClickListener(RateDialog rateDialog, Dialog dialog, PhotoShareActivity activity) {
        this.rateDialog = rateDialog;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int rating = rateDialog.rating;
        if (rating == 0) return;
        PrefsHelper.putInt("rate", rating);
        dialog.dismiss();
        if (rating >= 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "Thanks for your feedback!", Toast.LENGTH_SHORT).show();
        }
    }
}
