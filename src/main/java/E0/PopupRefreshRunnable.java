package E0;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 2 (PopupService.onStartCommand, 500 ms later): takes the call's details from the start
 * intent (call_type, call_start_time, incoming_number; a sticky restart has none) and rebuilds the
 * popup with them. adView gives the popup's custom view its ad view: no ad ever fills, so it is an
 * empty frame.
 */
public final class PopupRefreshRunnable implements Runnable {
    public final Intent intent;
    public final int mode;
    public final PopupService service;

    public PopupRefreshRunnable(Intent intent, int mode, PopupService service) {
        this.intent = intent;
        this.mode = mode;
        this.service = service;
    }

    @Override
    public void run() {
        if (intent != null) {
            service.setCallType(intent.getStringExtra("call_type"));
            service.setStartTime(intent.getLongExtra("call_start_time", 0L));
            service.setCallNumber(intent.getStringExtra("incoming_number"));
        }
        if (service.popupView != null && service.popupView.getParent() != null) {
            service.refreshView();
        }
    }

    public static View adView(Context context) {
        return new FrameLayout(context);
    }
}
