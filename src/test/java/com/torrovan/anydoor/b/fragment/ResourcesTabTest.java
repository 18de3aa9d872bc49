/*
 * Drives the resources tab of a seeded supplier account under Robolectric and the screens it
 * opens: the job-seeker, customer and supplier lists, their search, call, chat and detail actions,
 * and the add-supplier and bind-by-phone flows. Each test logs in through resourcesTab, waits for
 * the tab's total, taps into a screen with open, and then polls with Screens.until for the
 * expected texts rather than asserting once. The static helpers find a list row by the text it
 * shows and gather every shown text from the view tree. search and next hand results and started
 * intents across screens themselves, so a test can check a dialer or chat launch without opening
 * it.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.hxim.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.widget.ItemTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The resources tab of the seeded supplier 13800000001 and the screens it opens (a tall screen, so every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ResourcesTabTest {

    @Before
    public void seed() throws Exception {
        // Runs before every test, so each test starts from the reset server state that the seeded
        // counts and records asserted below depend on.
        TestServer.reset();
    }

    @Test
    public void dashboardShowsFiguresAndPendingFees() throws Exception {
        MainActivity main = resourcesTab();
        // The three right-hand figures are the seeded counts for this supplier; they can be
        // asserted at once because resourcesTab has already waited for the total on the same
        // screen.
        assertEquals("2人", ((ItemTextView) main.findViewById(R.id.item_my)).getRightStr());
        assertEquals("3人", ((ItemTextView) main.findViewById(R.id.item_qiu)).getRightStr());
        assertEquals("3人", ((ItemTextView) main.findViewById(R.id.item_ke)).getRightStr());
        // The pending-fee row sits elsewhere in the same window, so the texts are gathered from
        // the root view of a known row, which covers the whole window.
        View list = main.findViewById(R.id.item_all).getRootView();
        Screens.until("the pending fee row", () -> texts(list).contains("待核算") && texts(list).contains("300.00"));
    }

    @Test
    public void jobSeekersSearchDetailCallAndChat() throws Exception {
        Activity list = open(resourcesTab(), R.id.item_qiu);
        Screens.until("my three job seekers", () -> texts(list).containsAll(names("刘洋", "陈晨", "阿杰")));

        // Tapping the search bar starts the search screen, which search opens, fills in and
        // answers back to this list.
        list.findViewById(R.id.search_ll).performClick();
        search(list, "刘");
        Screens.until("the match", () -> texts(list).contains("刘洋") && !texts(list).contains("陈晨"));

        // The permission is granted before the call button is tapped, so the dial path can go on
        // to its confirmation dialog; its ok button then starts the ACTION_CALL intent that next
        // picks up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, "刘洋").findViewById(R.id.call_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600000001", call.getDataString());

        // The chat button starts ChatActivity and passes the job seeker's account id as the userId
        // extra.
        row(list, "刘洋").findViewById(R.id.chat_bt).performClick();
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("30001", chat.getStringExtra("userId"));

        row(list, "刘洋").findViewById(R.id.item_layout).performClick();
        Activity detail = Screens.open(Screens.started());
        // The detail screen shows the phone number with its middle four digits starred, not in
        // full.
        Screens.until("the detail", () -> texts(detail).containsAll(names("刘洋", "136****0001", "在职", "2025-02-12")));
    }

    @Test
    public void customersCallAndChat() throws Exception {
        Activity list = open(resourcesTab(), R.id.item_ke);
        // One customer is listed as a company name and the third as an agency name joined to a
        // person's name by a hyphen; all three are matched exactly as shown.
        Screens.until("three customers", () -> texts(list).containsAll(names("上海远航电子制造有限公司", "北京恒通物流有限公司", "钱进人力-钱进")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, "北京恒通物流有限公司").findViewById(R.id.call_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt).performClick();
        // The dial intent carries the phone number of the tapped customer's row, not that of the
        // first row.
        assertEquals("tel:13900000002", next().getDataString());

        row(list, "上海远航电子制造有限公司").findViewById(R.id.chat_bt).performClick();
        assertEquals("20001", next().getStringExtra("userId"));
    }

    @Test
    public void suppliersAndTheirJobSeekers() throws Exception {
        Activity list = open(resourcesTab(), R.id.item_my);
        // The ID number is expected masked, with only its first six and last two digits shown.
        Screens.until("two suppliers, ID numbers masked", () -> texts(list).containsAll(names("王强", "赵敏", "310101**********34")));

        // Tapping a supplier's row opens the list of that supplier's own job seekers, headed by
        // their count.
        row(list, "王强").findViewById(R.id.item_ll).performClick();
        Activity next = Screens.open(Screens.started());
        Screens.until("王强's two job seekers", () -> texts(next).containsAll(names("下属求职者：2人", "吴磊", "郑爽")));
        // The screen loads the list twice at start; a late answer would replace the search's.
        Screens.until("the first loads answered", TestServer::answered);
        next.findViewById(R.id.search_ll).performClick();
        search(next, "吴");
        Screens.until("the match", () -> texts(next).contains("吴磊") && !texts(next).contains("郑爽"));
    }

    @Test
    public void addSupplierByPhone() throws Exception {
        Activity list = open(resourcesTab(), R.id.item_my);
        // The add button is found by its label anywhere in the window, since it is not reached
        // through an id here.
        byText(list.getWindow().getDecorView(), "添加").performClick();
        Activity phone = Screens.open(Screens.started());
        phone.findViewById(R.id.submit).performClick();
        // Submitting an empty phone is refused with a toast, before any screen is started.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) phone.findViewById(R.id.et_phone)).setText("13811112222");
        Screens.tap(phone.findViewById(R.id.submit));
        Activity form = Screens.open(Screens.started());
        // The typed phone is carried over into the form screen's phone field.
        assertEquals("13811112222", ((TextView) form.findViewById(R.id.et_phone)).getText().toString());
        Screens.tap(form.findViewById(R.id.submit));
        assertEquals("请完善供应商信息", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_name)).setText("周涛");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("110101199001015678");
        ((EditText) form.findViewById(R.id.et_place)).setText("建国路1号");
        // Taps the address row on every poll until a showing dialog appears, so a tap made before
        // the picker can open is simply repeated.
        Screens.until("the city picker", () -> {
            Screens.tap(form.findViewById(R.id.item_address));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Accepts whatever city the picker offers first; the stored record is only checked for a
        // non-empty city.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Screens.tap(form.findViewById(R.id.submit));
        Activity again = Screens.open(Screens.started());
        JsonObject added = TestServer.store().find("suppliers", "mobile", "13811112222");
        // The new supplier is stored with the logged-in account as its parent, which is why
        // parent_id must be 10001.
        assertEquals("10001", added.get("parent_id").getAsString());
        assertFalse(added.get("city").getAsString().isEmpty());
        Screens.until("the new supplier listed", () -> texts(again).contains("周涛"));
    }

    @Test
    public void bindingAKnownPhoneAsksFirst() throws Exception {
        Activity list = open(resourcesTab(), R.id.item_my);
        byText(list.getWindow().getDecorView(), "添加").performClick();
        Activity phone = Screens.open(Screens.started());
        // First another known phone, not bound; the next question is about the phone typed then.
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000002");
        Screens.tap(phone.findViewById(R.id.submit));
        Screens.until("the bind question", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button turns down binding the first phone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000005");
        Screens.tap(phone.findViewById(R.id.submit));
        Screens.until("the bind question", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Before the bind is confirmed, the second phone's supplier record exists with an empty
        // parent_id, so the change after confirming can only come from the bind.
        assertEquals("", TestServer.store().find("suppliers", "mobile", "13800000005").get("parent_id").getAsString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity again = Screens.open(Screens.started());
        assertEquals("10001", TestServer.store().find("suppliers", "mobile", "13800000005").get("parent_id").getAsString());
        // The declined phone has no supplier record afterwards, so declining created none.
        assertNull(TestServer.store().find("suppliers", "mobile", "13800000002"));
        Screens.until("the bound supplier listed", () -> texts(again).contains("孙丽"));
    }

    static MainActivity resourcesTab() throws Exception {
        // The default account and the total its seeded data gives on the tab.
        return resourcesTab("13800000001", "800.00元");
    }

    /** Logs in with a seeded phone; MainActivity's resources tab once its total has arrived. */
    static MainActivity resourcesTab(String phone, String total) throws Exception {
        Screens.login(phone, "123456");
        MainActivity main = (MainActivity) Screens.open(Screens.started());
        // Compares with the exact expected string, so polling goes on past a blank or placeholder
        // right-hand text.
        Screens.until("the resources figures", () -> total.equals(((ItemTextView) main.findViewById(R.id.item_all)).getRightStr()));
        return main;
    }

    /** Taps a view of the tab and opens the screen it starts. */
    static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return Screens.open(Screens.started());
    }

    /** Types a keyword on the search screen that the caller just started and hands its answer back. */
    static void search(Activity caller, String keyword) throws Exception {
        // The started intent is read before the search screen is opened, because receiveResult has
        // to be given that same request to match the result to its launch.
        Intent request = Screens.started();
        Activity search = Screens.open(request);
        EditText field = search.findViewById(R.id.edittext);
        field.setText(keyword);
        // The search IME action submits the keyword; the screen is expected to finish at once with
        // its result set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        // The finished search screen's result code and intent are passed to the caller by hand, as
        // Robolectric does not route a result from one activity to another on its own.
        shadowOf(caller).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** The next activity started by anyone, system ones too (the dialer). */
    static Intent next() {
        // A one-slot array lets the polling lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to next yields the
        // following launch, whether of an app screen or a system one such as the dialer.
        Screens.until("an activity to start", () -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The list row (the RecyclerView's child) that shows a text. */
    static View row(Activity a, String text) {
        // A text that is shown nowhere makes byText return null, and the walk up then throws,
        // which fails the test at this point.
        View v = byText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * one; hidden views are searched too, and null means no match.
     */
    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts that a view shows (hidden views left out). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree, so texts on a screen's inactive parts never
        // satisfy a wait.
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // An ItemTextView also contributes its right-hand string, which is where figures such as
        // counts and totals are read.
        if (v instanceof ItemTextView) out.add(((ItemTextView) v).getRightStr());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static List<String> names(String... s) {
        // Builds a plain list to pass to containsAll.
        List<String> l = new ArrayList<>();
        for (String x : s) l.add(x);
        return l;
    }
}
