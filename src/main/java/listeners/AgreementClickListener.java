package listeners;

import android.Manifest;
import android.view.View;

import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;

import app.prefs.PrefsHelper;
import overlay.OverlayUtils;

/**
 * Agreement screen: 0 the text row toggles the checkbox, 1 Agree stores the acceptance and asks
 * for READ_PHONE_STATE (the result goes on to the overlay permission), 2 Cancel leaves the app.
 */
public class AgreementClickListener implements View.OnClickListener {
    public static final int REQUEST_PHONE_STATE = 100;
    public final AgreementActivity activity;
    public final int mode;

    public AgreementClickListener(AgreementActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.binding.checkBox.toggle();
                break;
            case 1:
                if (!activity.binding.checkBox.isChecked()) return;
                PrefsHelper.putBoolean(OverlayUtils.KEY_AGREEMENT_ACCEPTED, true);
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
                break;
            default:
                activity.finishAffinity();
                break;
        }
    }
}
