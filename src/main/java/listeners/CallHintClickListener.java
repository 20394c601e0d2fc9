package listeners;

import android.view.View;

import com.jalsanex.photo.editor.activities.aftercall.CallHintActivity;

/**
 * Call hint screen, shown over the overlay-permission settings: 0 is a tap anywhere on the hint,
 * 1 the close button. Either one closes the hint, which uncovers the settings page behind it.
 */
public class CallHintClickListener implements View.OnClickListener {
    public final CallHintActivity activity;
    public final int mode;

    public CallHintClickListener(CallHintActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Both modes close the hint.
        activity.finish();
    }
}
