/*
 * Shows a date-and-time picker for one end of a start/end pair and reports the chosen time.
 * showPicker derives the allowed range and the initial selection from the other end's time, stores
 * the callback and the isStart flag, and shows the picker. onTimeSelect later passes the picked
 * time to that stored callback.
 */
package com.torrovan.anydoor.app.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torrovan.anydoor.app.R;

import java.util.Calendar;
import java.util.Date;

import net.meltefen.pickerview.TimePickerView;

public class TimePickerHelper implements TimePickerView.OnTimeSelectListener {

    public interface TimeCallback {
        void onTimeSelected(long timeMillis, boolean isStart);
    }

    private final Context context;
    private TimeCallback callback;
    /**
     * This flag is echoed to the callback so that one callback can serve both ends; a later
     * showPicker call overwrites it and the callback.
     */
    private boolean forward;

    public TimePickerHelper(Context context) {
        this.context = context;
    }

    public void showPicker(long timeMillis, long compareTime, boolean isStart, TimeCallback callback) {
        forward = isStart;
        this.callback = callback;

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        if (isStart) {
            if (compareTime != 0) {
                // Start mode: when compareTime is set, the earliest time is compareTime plus one
                // hour, otherwise it is now; the latest time is now plus three months.
                startDate.setTimeInMillis(compareTime + 60 * 60 * 1000);
            }
            endDate.add(Calendar.MONTH, 3);

            if (timeMillis == 0 || timeMillis < startDate.getTimeInMillis()) {
                selectedDate.setTimeInMillis(startDate.getTimeInMillis());
            } else {
                selectedDate.setTimeInMillis(timeMillis);
            }
        } else {
            // End mode: the earliest time is now plus one hour; the latest is compareTime minus
            // one hour, or, when compareTime is 0, now plus 14 days minus 2 hours.
            startDate.add(Calendar.HOUR_OF_DAY, 1);
            if (compareTime != 0) {
                endDate.setTimeInMillis(compareTime - 60 * 60 * 1000);
            } else {
                endDate.add(Calendar.DAY_OF_YEAR, 14);
                endDate.add(Calendar.HOUR_OF_DAY, -2);
            }

            // A zero value means unset and selects the earliest time; any other value is clamped
            // into the range.
            if (timeMillis == 0) {
                selectedDate.setTimeInMillis(startDate.getTimeInMillis());
            } else if (timeMillis > endDate.getTimeInMillis()) {
                selectedDate.setTimeInMillis(endDate.getTimeInMillis());
            } else if (timeMillis < startDate.getTimeInMillis()) {
                selectedDate.setTimeInMillis(startDate.getTimeInMillis());
            } else {
                selectedDate.setTimeInMillis(timeMillis);
            }
        }

        TimePickerView.Type type;
        // When both ends fall in the same calendar year, the year column is dropped.
        if (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) {
            type = TimePickerView.Type.MONTH_DAY_HOUR_MIN;
        } else {
            type = TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN;
        }
        TimePickerView pickerView = new TimePickerView.Builder(context, this)
                .setOutSideCancelable(true).setCyclic(false)
                .setRange(startDate, endDate)
                .setDividerColor(ContextCompat.getColor(context, R.color.c_line5))
                .setDate(selectedDate)
                .setType(type)
                .build();

        pickerView.show();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        if (callback != null) {
            callback.onTimeSelected(date.getTime(), forward);
        }
    }
}
