/*
 * Keeps the Agree button's enabled state and look in step with the agreement checkbox on every
 * change.
 */
package listeners;

import android.widget.CompoundButton;

import com.jalsanex.photo.editor.activities.aftercall.AgreementActivity;

/** Agreement checkbox: the Agree button works only while it is checked. */
public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AgreementActivity activity;
    public final int mode;

    public AgreementCheckListener(AgreementActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.binding.agreeButton.setEnabled(isChecked);
        // Half alpha shows the disabled button as greyed out; full alpha shows it when enabled.
        activity.binding.agreeButton.setAlpha(isChecked ? 1f : 0.5f);
    }
}
