package G6;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltanix.aftercall.PopupService;

/**
 * Mode 0 (the quick-reply radio group): the picked reply becomes the pending text and only its
 * send icon shows.
 */
public final class PopupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final PopupService service;
    public final int mode;

    public PopupCheckedListener(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        service.hideIcons();
        RadioButton[] radios = {service.radioButton1, service.radioButton2, service.radioButton3};
        View[] icons = {service.sendIcon1, service.sendIcon2, service.sendIcon3};
        for (int i = 0; i < radios.length; i++) {
            if (radios[i].getId() == checkedId) {
                service.setPendingText(radios[i].getText().toString());
                icons[i].setVisibility(View.VISIBLE);
            }
        }
    }
}
