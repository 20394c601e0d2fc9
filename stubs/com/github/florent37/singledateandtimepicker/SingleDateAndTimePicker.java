/*
 * Both wheels' change callbacks write into the one Calendar, with seconds zeroed, and
 * notifyChanged formats it as weekday, date, month and 24-hour time for each listener.
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for SingleDateAndTimePicker (com.github.florent37:singledateandtimepicker, not served):
 * a spinner DatePicker beside a 24-hour spinner TimePicker, one row of wheels that together pick one
 * moment, starting now. Listeners hear each change with the moment and its text.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final Calendar selected = Calendar.getInstance();
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private int textColor;
    private int selectedTextColor;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    selected.set(year, month, day);
                    notifyChanged();
                });
        timePicker = new TimePicker(context, null, 0, 0);
        timePicker.setIs24HourView(true);
        timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(selected.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            selected.set(Calendar.HOUR_OF_DAY, hour);
            selected.set(Calendar.MINUTE, minute);
            notifyChanged();
        });
        addView(datePicker);
        addView(timePicker);
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public Date getDate() {
        return selected.getTime();
    }

    /**
     * Only stored here and never applied, unlike the library, where it colours the wheels' text.
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    private void notifyChanged() {
        Date date = selected.getTime();
        String displayed = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault()).format(date);
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(displayed, date);
        }
    }
}
