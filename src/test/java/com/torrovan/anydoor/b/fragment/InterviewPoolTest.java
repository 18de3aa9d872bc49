/*
 * Robolectric tests that drive the supplier's resources tab into the interviews screen and the
 * shared user pool, using ResourcesTabTest's helpers to open screens and read the texts on show.
 * Each test checks the toast and the screen, then checks the matching rows in TestServer's store,
 * which is reset before every test. pickCustomer needs a screen that shows a "选择企业" view.
 * sharedPool leaves the seeded supplier 13800000001 sharing, with the pool screen open.
 */
package com.torrovan.anydoor.b.fragment;

import static com.torrovan.anydoor.b.fragment.ResourcesTabTest.byText;
import static com.torrovan.anydoor.b.fragment.ResourcesTabTest.names;
import static com.torrovan.anydoor.b.fragment.ResourcesTabTest.open;
import static com.torrovan.anydoor.b.fragment.ResourcesTabTest.resourcesTab;
import static com.torrovan.anydoor.b.fragment.ResourcesTabTest.row;
import static com.torrovan.anydoor.b.fragment.ResourcesTabTest.search;
import static com.torrovan.anydoor.b.fragment.ResourcesTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;

import java.time.LocalDate;

import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.b.frame.entity.ShareResStatusData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Interviews sent to enterprise customers, their results, and the shared user pool. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InterviewPoolTest {

    @Before
    public void seed() throws Exception {
        // Resets the store, so send dates and share flags written by one test never reach the
        // next.
        TestServer.reset();
    }

    @Test
    public void sendInterviewConfirmations() throws Exception {
        Activity interviews = open(resourcesTab(), R.id.interview_tv);
        // Position 0 picks the first customer in the sheet; the people checked below belong to
        // that customer.
        pickCustomer(interviews, 0);
        Screens.until("the customer's people", () -> texts(interviews).containsAll(names("刘洋", "陈晨", "吴磊", "136****0004")));
        // Tapping confirm with no row checked only raises a toast, and the test reads it at once
        // without waiting.
        Screens.tap(interviews.findViewById(R.id.ok_bt));
        assertEquals("请勾选面试人员", ShadowToast.getTextOfLatestToast());

        ((CheckBox) row(interviews, "刘洋").findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) row(interviews, "吴磊").findViewById(R.id.checkbox)).setChecked(true);
        // Confirms the two checked rows, 刘洋 and 吴磊; 陈晨 stays unchecked.
        Screens.tap(interviews.findViewById(R.id.ok_bt));
        Screens.until("the confirmation", () -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // The interview rows are read straight from the store: 60003 gets today's date and the
        // address, and 60002 keeps an empty send_date.
        JsonObject sent = TestServer.store().find("interviews", "id", "60003");
        assertEquals(LocalDate.now().toString(), sent.get("send_date").getAsString());
        assertEquals("北京市", sent.get("address").getAsString());
        assertEquals("", TestServer.store().find("interviews", "id", "60002").get("send_date").getAsString());
        // After confirming, the list reloads with only the unsent person, so 刘洋 leaves and 陈晨
        // stays.
        Screens.until("only the unsent one left", () -> texts(interviews).contains("陈晨") && !texts(interviews).contains("刘洋"));
    }

    @Test
    public void resultsByCustomerAndDate() throws Exception {
        Activity interviews = open(resourcesTab(), R.id.interview_tv);
        // What a tap on the 面试结果 indicator does (Robolectric's tab host does not place indicators in its TabWidget).
        ((TabHost) interviews.findViewById(R.id.index_host)).setCurrentTab(1);
        Screens.until("the results tab", () -> interviews.findViewById(R.id.select_time_tv) != null);
        // On the results tab, the date picker is refused until a customer has been chosen.
        Screens.tap(interviews.findViewById(R.id.select_time_tv));
        assertEquals("请选择企业客户", ShadowToast.getTextOfLatestToast());

        pickCustomer(interviews, 0);
        Screens.tap(interviews.findViewById(R.id.select_time_tv));
        // Waits for a dialog that lists the customer's dates; the dialog is looked up again on
        // each poll because it opens later.
        Screens.until("the dates", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("2024-11-20"));
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2024-11-20").performClick();
        // 刘洋 is missing because the results are filtered by the chosen date as well as by the
        // customer.
        Screens.until("that day's results", () -> texts(interviews).containsAll(names("周杰", "郑爽")) && !texts(interviews).contains("刘洋"));
        assertTrue(((CheckBox) row(interviews, "周杰").findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void shareThenBrowseThePoolByCityAndKeyword() throws Exception {
        Activity pool = sharedPool();
        assertEquals("1", TestServer.store().userByMobile("13800000001").get("share").getAsString());
        // Until a city is chosen, the pool shows only users located in Beijing.
        Screens.until("others' users located in Beijing", () -> texts(pool).containsAll(names("黄磊", "林峰")) && !texts(pool).contains("何静"));

        Screens.tap(pool.findViewById(R.id.intention_city_rl));
        // The started intent is kept so the city screen's result can be sent back to the pool
        // under the same request.
        Intent request = Screens.started();
        Activity cities = Screens.open(request);
        Screens.until("the lettered city list", () -> byText(cities.getWindow().getDecorView(), "上海") != null);
        byText(cities.getWindow().getDecorView(), "上海").performClick();
        // Robolectric does not pass a result from one activity to another by itself, so the city
        // screen's result code and intent are handed to the pool by hand.
        shadowOf(pool).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        Screens.until("those who want Shanghai", () -> texts(pool).contains("林峰") && !texts(pool).contains("黄磊"));

        Screens.tap(pool.findViewById(R.id.search_ll));
        search(pool, "黄");
        // The keyword search keeps the Shanghai filter, so 黄 together with Shanghai matches no one
        // and the empty text shows.
        Screens.until("no 黄 wanting Shanghai", () -> texts(pool).contains("暂无数据") && !texts(pool).contains("林峰"));
    }

    @Test
    public void cancellingWithinThirtyDaysShowsTheWait() throws Exception {
        Activity pool = sharedPool();
        Screens.tap(pool.findViewById(R.id.cancel_share_tv));
        // Cancelling too soon only shows the wait in a dialog, and the share flag stays "1".
        Screens.until("the wait", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("还需要等待29天才能取消分享。"));
        assertEquals("1", TestServer.store().userByMobile("13800000001").get("share").getAsString());
    }

    @Test
    public void cancellingAfterThirtyDaysStopsSharing() throws Exception {
        MainActivity tab = resourcesTab("13800000002", "750.00元");
        // The pool is opened only after the share-status response has been stored by SharedPreUtil
        // under its URL key.
        Screens.until("the share status", () -> SharedPreUtil.getInstance(tab).getJSON("http://api.example/Supplier/share_status", ShareResStatusData.class) != null);
        Activity pool = open(tab, R.id.get_res_tv);
        Screens.tap(pool.findViewById(R.id.cancel_share_tv));
        // Once the cancel succeeds the pool closes, and the store's share flag for this account
        // drops to "0".
        Screens.until("the pool to close", pool::isFinishing);
        assertEquals("0", TestServer.store().userByMobile("13800000002").get("share").getAsString());
    }

    /** The seeded supplier taps 共享资源, agrees to share, and gets the pool. */
    private static Activity sharedPool() throws Exception {
        MainActivity tab = resourcesTab();
        // Taps 共享资源, which opens an agreement dialog; its ok button is taken from the newest
        // dialog.
        Screens.tap(tab.findViewById(R.id.get_res_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt).performClick();
        // Opens the activity that the agreement started, which is the pool.
        return Screens.open(Screens.started());
    }

    /** Taps 选择企业 and picks the customer at a position in the sheet that opens. */
    private static void pickCustomer(Activity screen, int position) {
        // Remembers the newest dialog first, so the wait below ends only when a new sheet appears
        // and not on an older dialog such as the date picker.
        Dialog before = ShadowDialog.getLatestDialog();
        TextView company = (TextView) byText(screen.getWindow().getDecorView(), "选择企业");
        Screens.tap(company);
        Screens.until("the customer sheet", () -> ShadowDialog.getLatestDialog() != before);
        ListView names = ShadowDialog.getLatestDialog().findViewById(R.id.listView_fun);
        // Clicks the row through the list's shadow, so the click reaches the sheet's item
        // listener.
        shadowOf(names).performItemClick(position);
    }
}
