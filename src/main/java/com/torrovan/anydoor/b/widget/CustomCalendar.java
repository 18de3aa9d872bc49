/*
 * Draws one month on a grid of rows rowHeight high: row 0 holds the arrows and title, row 1 the
 * week days from Sunday, and rows from 2 the days, shifted right by offset so day 1 falls under
 * its week day. onMeasure, onDraw and onTouchEvent share that grid, so a touch maps back to the
 * same row, column and day. changeMonth moves currentDate and drops the marks, and setSignRecords
 * refills them only for the month on show.
 */
package com.torrovan.anydoor.b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrovan.anydoor.b.activity.SignInListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month drawn in rows: the title "yyyy年M月" between a previous and a next arrow, the week days,
 * then the days; days with a sign record are marked. Taps go to the CalendarListener.
 */
public class CustomCalendar extends View {

    /**
     * The first day of the month shown.
     */
    public static Date currentDate;

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    /**
     * Day of month to its record; only the month shown has entries.
     */
    private final Map<Integer, SignInListActivity.SignRecord> records = new HashMap<>();
    private CalendarListener listener;

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar month = Calendar.getInstance();
        // Day 1 survives every changeMonth, since adding months to the 1st never clamps, and
        // offset() relies on it.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Static, so each new calendar resets the shown month for every instance.
        currentDate = month.getTime();
    }

    public void setOnClickListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void changeMonth(int delta) {
        Calendar month = month();
        month.add(Calendar.MONTH, delta);
        currentDate = month.getTime();
        records.clear();
        // The number of week rows can change between months, so the height must be measured again.
        requestLayout();
        invalidate();
    }

    /**
     * Marks the days of the records (their date is the day of the month) if month ("yyyy-MM") is
     * the month shown.
     */
    public void setSignRecords(String month, List<SignInListActivity.SignRecord> signRecords) {
        // Drops answers for a month no longer shown, such as a late reply after the user has moved
        // on.
        if (!month.equals(new SimpleDateFormat("yyyy-MM").format(currentDate))) {
            return;
        }
        records.clear();
        for (SignInListActivity.SignRecord record : signRecords) {
            // record.date must be a plain integer string: "05" gives 5, anything else throws
            // NumberFormatException; a second record for a day replaces the first.
            records.put(Integer.valueOf(record.date), record);
        }
        invalidate();
    }

    private Calendar month() {
        Calendar month = Calendar.getInstance();
        month.setTime(currentDate);
        return month;
    }

    /**
     * Empty cells before the first day.
     */
    private int offset() {
        // Calendar's Sunday is 1, so Sunday gives 0 and Saturday 6, matching WEEK.
        return month().get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int days() {
        return month().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounds up: a 31-day month starting on Saturday (offset 6) needs (6 + 31 + 6) / 7 = 6
        // week rows, so 8 rows in all.
        int weeks = (offset() + days() + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight * (2 + weeks)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        // Centres text in a row: ascent is negative, so the baseline lands below the middle by
        // half the text height.
        float baseline = rowHeight / 2 - (paint.ascent() + paint.descent()) / 2;
        paint.setColor(Color.BLACK);
        canvas.drawText("<", cell / 2, baseline, paint);
        canvas.drawText(new SimpleDateFormat("yyyy年M月").format(currentDate), getWidth() / 2f, baseline, paint);
        canvas.drawText(">", getWidth() - cell / 2, baseline, paint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * (i + 0.5f), rowHeight + baseline, paint);
        }
        int offset = offset();
        for (int day = 1; day <= days(); day++) {
            // Cell index from the first day cell: with offset 3, day 10 is cell 12, so column 5 of
            // grid row 3.
            int position = offset + day - 1;
            float x = cell * (position % 7 + 0.5f);
            float top = rowHeight * (2 + position / 7);
            // Reset for each day so a marked day's white does not carry over.
            paint.setColor(Color.BLACK);
            if (records.containsKey(day)) {
                paint.setColor(0xFF1A89FA);
                canvas.drawCircle(x, top + rowHeight / 2, rowHeight * 0.4f, paint);
                paint.setColor(Color.WHITE);
            }
            canvas.drawText(String.valueOf(day), x, top + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            // Consumes every event, including ACTION_DOWN, so the view keeps receiving the gesture
            // up to its ACTION_UP.
            return true;
        }
        int column = (int) (event.getX() * 7 / getWidth());
        int row = (int) (event.getY() / rowHeight);
        if (row == 0) {
            if (column == 0) {
                listener.onPreviousMonth();
            } else if (column == 6) {
                listener.onNextMonth();
            } else {
                listener.onTitleClick("month", currentDate);
            }
        } else if (row == 1) {
            listener.onWeekClick(column, WEEK[column]);
        } else {
            // Undoes the cell index: row 3, column 5 with offset 3 gives day 10; cells before day
            // 1 or after the last day fall outside and are ignored.
            int day = (row - 2) * 7 + column - offset() + 1;
            if (day >= 1 && day <= days()) {
                Calendar month = month();
                // The date is year-month-day with no zero padding, and the record is null for an
                // unmarked day.
                listener.onDayClick(column, month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + day, records.get(day));
            }
        }
        return true;
    }

    public interface CalendarListener {
        void onPreviousMonth();

        void onNextMonth();

        void onWeekClick(int weekIndex, String weekName);

        void onDayClick(int column, String day, SignInListActivity.SignRecord record);

        void onTitleClick(String model, Date date);
    }
}
