package C4;

import android.view.View;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 2 (the comment box): when it gains focus the quick-reply choice and its send icons are
 * cleared.
 */
public final class PopupFocusListener implements View.OnFocusChangeListener {
    public final PopupService service;
    public final int mode;

    public PopupFocusListener(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            service.messageTypeGroup.clearCheck();
            service.hideIcons();
        }
    }
}
