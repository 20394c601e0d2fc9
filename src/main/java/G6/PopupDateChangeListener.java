package G6;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.jaltanix.aftercall.PopupService;

import java.util.Date;

/**
 * Mode 0 (the reminder's date-and-time picker): the picked moment becomes the reminder's date.
 */
public final class PopupDateChangeListener implements SingleDateAndTimePicker.OnDateChangedListener {
    public final PopupService service;
    public final int mode;

    public PopupDateChangeListener(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void onDateChanged(String displayed, Date date) {
        service.setStartDate(date);
        service.setLastUpdateTime(System.currentTimeMillis());
    }
}
