package G6;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jaltanix.aftercall.PopupService;

/**
 * Once the popup view is laid out, its window takes the view's new size; the listener then removes
 * itself.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View popupView;
    public final PopupService service;

    public LayoutListener(View popupView, PopupService service) {
        this.popupView = popupView;
        this.service = service;
    }

    @Override
    public void onGlobalLayout() {
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (popupView.isAttachedToWindow()) {
            service.windowManager.updateViewLayout(popupView, service.layoutParams);
        }
    }
}
