/*
 * Date-time picker with five wheels (year, month, day, hour, minute) kept in index order across
 * the parallel FIELDS, UNITS, wheels and values arrays. The constructor seeds values from the
 * builder's date and runs clamp, which narrows each wheel to the builder's range and pulls values
 * inside it. Every wheel change stores the new value and runs clamp again, so lower wheels follow;
 * e.g. the day maximum tracks the month's length. On submit, a Date is built from values for the
 * listener. For MONTH_DAY_HOUR_MIN the year wheel is hidden, but its value still bounds the range
 * and goes into the result.
 */
package net.meltefen.pickerview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date-time picker: wheels for year (unless the type leaves it out), month, day, hour and minute,
 * kept inside the range given to the builder (1900 to 2100 unless set).
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    /**
     * The wheels only display; values holds the state as Calendar field values, with months
     * counted from 0.
     */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final int[] values = new int[FIELDS.length];
    /**
     * Kept for the range, the cyclic flag and the listener after construction; its start and end
     * Calendars are read on every clamp.
     */
    private final Builder builder;

    private TimePickerView(Builder b) {
        super(b.context);
        builder = b;
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        divider.setBackgroundColor(b.dividerColor);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = i;
            wheels[i] = addWheel();
            wheels[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Calendar months count from 0.
                    return (field == 1 ? value + 1 : value) + UNITS[field];
                }
            });
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The new value is stored before clamp so that the lower wheels are narrowed
                    // against it.
                    values[field] = newVal;
                    clamp();
                }
            });
            // Seeded from the builder's date; a date outside the range is pulled in by the clamp
            // call below.
            values[i] = b.date.get(FIELDS[i]);
        }
        // The year wheel is only hidden; values[0] still takes part in clamp, daysInMonth and
        // onSubmit.
        wheels[0].setVisibility(b.type == Type.MONTH_DAY_HOUR_MIN ? View.GONE : View.VISIBLE);
        clamp();
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(b.cyclic);
        }
    }

    /**
     * Narrows each wheel to the range: a field is bounded by the range's start (end) only while all
     * larger fields equal the start's (end's).
     */
    private void clamp() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            // Example: with the range starting at 2000-03-15 10:30 and values at May 2000, the
            // year equals the start's so month is bounded below by 2, but May is not the start
            // month, so day is bounded below by 1 and hour and minute by 0.
            int min = atStart ? builder.start.get(FIELDS[i]) : i == 2 ? 1 : 0;
            // For the day, daysInMonth reads values[0] and values[1], which this same pass has
            // already clamped, so the month length matches the displayed year and month.
            int max = atEnd ? builder.end.get(FIELDS[i]) : i == 1 ? 11 : i == 2 ? daysInMonth() : i == 3 ? 23 : 59;
            values[i] = Math.max(min, Math.min(max, values[i]));
            // atStart stays true only while every field so far sits at its lower bound; once one
            // is above it, every smaller field ranges freely.
            atStart &= values[i] == min;
            atEnd &= values[i] == max;
            // Lowered first, so the minimum never passes the old maximum.
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(max);
            wheels[i].setMinValue(min);
            wheels[i].setValue(values[i]);
            // Reapplied because changing a NumberPicker's range resets its wrap setting.
            wheels[i].setWrapSelectorWheel(builder.cyclic);
        }
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, so only the year and month set below decide the month
        // length; e.g. year 2024, month 1 gives 29.
        c.clear();
        c.set(values[0], values[1], 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        // clear() leaves seconds and milliseconds at 0, and the Date is built in the default time
        // zone.
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4]);
        builder.listener.onTimeSelect(c.getTime(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean outSideCancelable = true, cyclic;
        /**
         * Defaults run from 1900-01-01 00:00 to 2100-12-31 23:59 (months count from 0), and the
         * preselected date is the time the Builder was created.
         */
        private Calendar start = new GregorianCalendar(1900, 0, 1), end = new GregorianCalendar(2100, 11, 31, 23, 59), date = Calendar.getInstance();
        private int dividerColor = 0xFFDDDDDD;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setRange(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDividerColor(@ColorInt int color) {
            dividerColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
