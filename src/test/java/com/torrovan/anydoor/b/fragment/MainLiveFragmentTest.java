/*
 * Tests for the live tab that the enterprise account 13900000001 lands on after logging in. A
 * RecyclerView row is read only after the main looper has run in 50 ms steps; child 1 is the first
 * live row and child 2 the second. Changes made in TestServer's store show only after the list
 * loads again, either by pulling it down or by leaving the tab and coming back. Other tests check
 * the heights of the tab titles and the tip shown to an account whose role may not stream.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The enterprise's live tab lists its lives; an account that may not stream gets the tip instead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainLiveFragmentTest {

    @Before
    public void seed() throws Exception {
        // A fresh store, so the lives added and the statuses changed below do not carry over.
        TestServer.reset();
    }

    private static MainActivity liveTab() throws Exception {
        Screens.login("13900000001", "123456");
        // The login starts MainActivity, which opens on the live tab.
        return (MainActivity) Screens.open(Screens.started());
    }

    @Test
    public void livesAreListedNewestFirst() throws Exception {
        RecyclerView list = liveTab().findViewById(R.id.recyclerView);
        Screens.until("the lives", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // At least three children means child 1 and child 2, the two lives read below, are
            // bound.
            return list.getChildCount() >= 3;
        });
        TextView first = list.getChildAt(1).findViewById(R.id.tv_live_name), second = list.getChildAt(2).findViewById(R.id.tv_live_name);
        assertEquals("远航电子春季招聘会", first.getText().toString());
        assertEquals("直播中", ((TextView) list.getChildAt(1).findViewById(R.id.btn_live_status)).getText().toString());
        assertEquals("远航电子冬季专场", second.getText().toString());
        assertEquals("已结束", ((TextView) list.getChildAt(2).findViewById(R.id.btn_live_status)).getText().toString());
    }

    /** The enterprise set's own titles, each label the full height of its text under the tab's icon (1080x1920). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void enterpriseTabsHaveTheirOwnTitles() throws Exception {
        ViewGroup tabs = liveTab().findViewById(R.id.main_tabs);
        String[] titles = {"直播", "简历", "消息", "我的"};
        for (int i = 0; i < titles.length; i++) {
            ArrayList<View> found = new ArrayList<>();
            // Searches only within tab i, so a title can't match a view in another tab.
            tabs.getChildAt(i).findViewsWithText(found, titles[i], View.FIND_VIEWS_WITH_TEXT);
            View title = found.get(0);
            int shown = title.getHeight();
            // Measures the title with no limits, which gives its full natural height; a clipped
            // label would be shorter than this.
            title.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertEquals(titles[i] + " whole under its icon", title.getMeasuredHeight(), shown);
        }
    }

    /** Waits until the first live row shows a title and a status. */
    private static void firstRow(RecyclerView list, String title, String status) {
        Screens.until(title + " " + status, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Polls child 1, the first live row, until its title and status match, idling the
            // looper on each poll so the list can rebind.
            View row = list.getChildAt(1);
            return row != null && title.equals(((TextView) row.findViewById(R.id.tv_live_name)).getText().toString())
                    && status.equals(((TextView) row.findViewById(R.id.btn_live_status)).getText().toString());
        });
    }

    @Test
    public void pullReloadsTheList() throws Exception {
        RecyclerView list = liveTab().findViewById(R.id.recyclerView);
        firstRow(list, "远航电子春季招聘会", "直播中");
        // Copies live 501 so that the seeded row itself stays unchanged, then gives the copy a new
        // title and a later start; the list is expected to put it first.
        JsonObject added = TestServer.store().find("lives", "id", "501").deepCopy();
        added.addProperty("title", "远航电子夏季招聘会");
        added.addProperty("start", 1800000000L);
        TestServer.store().insert("lives", added);
        // The touches go to the list's parent, the view that handles the pull.
        View frame = (View) list.getParent();
        long t = SystemClock.uptimeMillis(); // a finger pulls the list down from its top
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            // Each event uses the same down and event time at x=200, and the finger moves from
            // y=100 to y=900, an 800 px pull.
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
        }
        firstRow(list, "远航电子夏季招聘会", "直播中");
    }

    @Test
    public void returningToTheTabShowsAChange() throws Exception {
        MainActivity main = liveTab();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        firstRow(list, "远航电子春季招聘会", "直播中");
        // Changes the stored status of live 501 to 2, which the list is expected to show as 已结束.
        TestServer.store().find("lives", "id", "501").addProperty("status", 2);
        ViewPager pager = main.findViewById(R.id.main_pager);
        pager.setCurrentItem(1);
        // Paging away and back makes the tab load its list again; the status appears without a
        // pull.
        pager.setCurrentItem(0);
        firstRow(list, "远航电子春季招聘会", "已结束");
    }

    @Test
    public void accountThatMayNotStreamGetsTheTip() throws Exception {
        // With role_id "1" the account is not allowed to stream.
        TestServer.store().userByMobile("13900000001").addProperty("role_id", "1");
        MainActivity main = liveTab();
        ArrayList<View> publish = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(publish, "发预告", View.FIND_VIEWS_WITH_TEXT);
        publish.get(0).performClick();
        assertEquals("您还没有直播权限，请联系客服开通", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The tip is the only result: no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
