package G6;

import android.text.Editable;
import android.text.TextWatcher;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 0 (the comment box): typed text becomes the pending text; typing replaces a picked quick
 * reply, so the radio choice and its send icon are cleared.
 */
public final class PopupTextWatcher implements TextWatcher {
    public final PopupService service;
    public final int mode;

    public PopupTextWatcher(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        service.setPendingText(s.toString());
        if (s.length() > 0) {
            service.messageTypeGroup.clearCheck();
            service.hideIcons();
        }
    }
}
