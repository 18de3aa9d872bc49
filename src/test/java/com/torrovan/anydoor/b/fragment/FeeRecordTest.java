/*
 * Logs in as the seeded supplier and opens records from the resources tab (ManageFragment):
 * settled return fees and pending ones. A settled record's detail must show its status, amount and
 * 30 days on the job. The calendar test seeds sign-ins for worker 30001 in this month and the
 * last. It opens the pending record's attendance list and moves the calendar back one month.
 * fromResources and firstRow chain logins, taps and started intents; the looper is drained after
 * each test.
 */
package com.torrovan.anydoor.b.fragment;

import static com.torrovan.anydoor.b.fragment.ReturnFeeTest.recycler;
import static com.torrovan.anydoor.b.fragment.ReturnFeeTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.SignInListActivity;
import com.torrovan.anydoor.b.widget.CustomCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settled and pending return-fee records from the resources tab, their detail, the worker's attendance calendar. */
@RunWith(RobolectricTestRunner.class)
public class FeeRecordTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @After
    public void settle() {
        // Drains work still queued on the main looper once each test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the seeded supplier and taps a button of the resources tab. */
    private static Activity fromResources(int button) throws Exception {
        Screens.login("13800000001", "123456");
        FragmentActivity main = (FragmentActivity) Screens.open(Screens.started());
        // Taps the button on each ManageFragment among the main screen's fragments; the started
        // screen is then opened.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ManageFragment) Screens.tap(f.getView().findViewById(button));
        return Screens.open(Screens.started());
    }

    /** Taps the first row of the screen's list and opens the detail it starts. */
    private static Activity firstRow(Activity list, String name) throws Exception {
        RecyclerView rows = recycler(list.getWindow().getDecorView());
        // Waits until row 0 is bound before reading it; its nick_name must match the expected
        // worker.
        Screens.until("the list", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
        // Rows take the click either on item_layout or on the row itself, so whichever has a
        // listener is tapped.
        Screens.tap(row.findViewById(R.id.item_layout).hasOnClickListeners() ? row.findViewById(R.id.item_layout) : row);
        return Screens.open(Screens.started());
    }

    @Test
    public void settledRecordsAndDetail() throws Exception {
        Activity list = fromResources(R.id.record_tv);
        Activity detail = firstRow(list, "周杰");
        shows(detail.getWindow().getDecorView(), R.id.status, "已结算");
        shows(detail.getWindow().getDecorView(), R.id.textdaozhang, "500.00");
        // The detail shows 已结算, 500.00 received, and 30 days since the worker joined.
        assertEquals("已入职30天", ((TextView) detail.findViewById(R.id.on)).getText().toString());
    }

    @Test
    public void attendanceCalendarByMonth() throws Exception {
        // Seeds three sign-ins: the 1st and 2nd of this month, then the 2nd of last month, since
        // day still holds the 2nd when the month moves back.
        Calendar day = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        day.set(Calendar.DAY_OF_MONTH, 1);
        sign(f.format(day.getTime()));
        day.set(Calendar.DAY_OF_MONTH, 2);
        sign(f.format(day.getTime()));
        day.add(Calendar.MONTH, -1);
        sign(f.format(day.getTime()));

        Activity detail = firstRow(fromResources(R.id.fanfei_tv), "刘洋");
        shows(detail.getWindow().getDecorView(), R.id.status, "待核算");
        shows(detail.getWindow().getDecorView(), R.id.item_balance, "30天");
        Screens.tap(detail.findViewById(R.id.signlog));
        SignInListActivity signs = (SignInListActivity) Screens.open(Screens.started());
        // This month's list must hold exactly the two days seeded for it.
        Screens.until("this month's sign-ins", () -> signs.signList != null && signs.signList.size() == 2);

        View cal = signs.findViewById(R.id.cal);
        // A touch-up at (5, 5), near the calendar's top-left corner, is expected to move it to the
        // previous month; the list then holds only last month's sign-in.
        cal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Calendar months are 0-based, so +1 gives the month number the sign rows carry, for
        // example 3 for March.
        String month = String.valueOf(day.get(Calendar.MONTH) + 1);
        Screens.until("last month's sign-ins", () -> signs.signList.size() == 1 && month.equals(signs.signList.get(0).month));
        // The calendar's static currentDate must now fall in last month as well.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(day.getTime()), new SimpleDateFormat("yyyy-MM").format(CustomCalendar.currentDate));
    }

    private static void sign(String day) {
        // Each seeded row is for user 30001 at enterprise "1", from 08:00 to 17:30, added straight
        // to the store's sign_logs table without a request.
        JsonObject l = new JsonObject();
        l.addProperty("user_id", "30001");
        l.addProperty("ente_id", "1");
        l.addProperty("day", day);
        l.addProperty("start", "08:00");
        l.addProperty("end", "17:30");
        TestServer.store().table("sign_logs").add(l);
    }
}
