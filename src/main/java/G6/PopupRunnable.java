package G6;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 1 (500 ms after PopupService.onCreate): shows the popup as an overlay window across the
 * screen, with its views bound. Mode 0 (a second after onDestroy): takes the popup window away.
 */
public final class PopupRunnable implements Runnable {
    public final PopupService service;
    public final int mode;

    public PopupRunnable(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            service.layoutParams = params;
            service.bindViews();
            service.addLayoutListener(service.popupView);
            service.windowManager.addView(service.popupView, params);
        } else if (service.popupView != null && service.popupView.isAttachedToWindow()) {
            service.windowManager.removeView(service.popupView);
        }
    }
}
