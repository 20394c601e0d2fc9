package G6;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 0 (the popup's app row): dragging moves the popup window up and down. Modes 1 and 2 (the
 * message and reminder views): a touch outside the popup gives the keyboard back to the app below.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    public final PopupService service;
    public final int mode;
    private int startY;
    private float startRawY;

    public PopupTouchListener(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        WindowManager.LayoutParams params = service.layoutParams;
        if (mode == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = params.y;
                    startRawY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    params.y = startY + (int) (event.getRawY() - startRawY);
                    service.windowManager.updateViewLayout(service.popupView, params);
                    return true;
                default:
                    return false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                && (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            service.windowManager.updateViewLayout(service.popupView, params);
        }
        return false;
    }
}
