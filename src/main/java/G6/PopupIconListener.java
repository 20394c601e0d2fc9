package G6;

import android.view.View;
import android.widget.EditText;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 0 (the smile icon beside the missed-call reply box): opens the message view with the reply
 * typed so far in its comment box.
 */
public final class PopupIconListener implements View.OnClickListener {
    public final int mode;
    public final EditText editText;
    public final PopupService service;

    public PopupIconListener(int mode, EditText editText, PopupService service) {
        this.mode = mode;
        this.editText = editText;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        String reply = editText.getText().toString();
        service.showMessageView();
        service.commentEditText.setText(reply);
    }
}
