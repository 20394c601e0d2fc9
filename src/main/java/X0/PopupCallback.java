package X0;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 5 (the saved comments list): a comment picked in the list is sent as a message.
 */
public final class PopupCallback {
    public final PopupService service;
    public final int mode;

    public PopupCallback(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    public void onCommentPicked(String comment) {
        service.sendSms(comment);
    }
}
