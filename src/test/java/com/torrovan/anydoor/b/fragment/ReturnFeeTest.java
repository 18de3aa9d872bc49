/*
 * Tests the fee tab's return-fee policy by date and enterprise, adding entries as a supplier and
 * as an agent, deleting one's own entry, and the refusals when adding. feeTab logs in, stores the
 * fee fragment in the fee field and waits until both the day's policy and the account's type have
 * loaded. Only then does the add screen see the right account kind. The list helpers read the
 * entry ListView through its adapter, and prices filters the server store's return_prices table.
 * The tests check both the screen and the stored rows. confirm taps the newest showing
 * AlertDialog, and toasted waits for a toast text.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.ListSupplierBean;

import net.meltefen.widget.ItemTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The fee tab's daily policy, adding a return fee, deleting one's entry; the add refusals. */
@RunWith(RobolectricTestRunner.class)
public class ReturnFeeTest {
    /**
     * Filled in by feeTab and read through reflection while waiting for the account's type.
     */
    private ReturnfeeFragment fee;

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    /** Logs in and waits on the fee tab until today's policy (管理费, 500元) is shown. */
    private View feeTab(String phone) throws Exception {
        Screens.login(phone, "123456");
        FragmentActivity main = (FragmentActivity) Screens.open(Screens.started());
        // Picks the ReturnfeeFragment among MainActivity's fragments; if several matched, the last
        // one would be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ReturnfeeFragment) fee = (ReturnfeeFragment) f;
        View v = fee.getView();
        shows(v, R.id.item_money, "500元");
        // The add screen reads the account's type, which the fragment learns from SLogin/info after the first load.
        java.lang.reflect.Field bean = ReturnfeeFragment.class.getDeclaredField("supplierBean");
        bean.setAccessible(true);
        Screens.until("the account's type", () -> {
            try {
                return ((ListSupplierBean) bean.get(fee)).type != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the access failure is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        return v;
    }

    static void shows(View v, int id, String text) {
        ItemTextView item = v.findViewById(id);
        // Passes only once the row is shown and its right-hand string matches exactly.
        Screens.until(text, () -> item.isShown() && text.equals(item.getRightStr()));
    }

    @After
    public void settle() {
        // Runs whatever is still posted to the main looper after each test, so late callbacks
        // settle before teardown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView recycler(View v) {
        // Depth-first search for the first RecyclerView in the tree; null when there is none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the shown view whose text is text. */
    static void tapText(View v, String text) {
        // Hidden views are skipped, unlike byText in the resources test, so only a visible label
        // gets the tap.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            Screens.tap(v);
            return;
        }
        // Sibling search goes on after a match, so every shown view with the text is tapped, not
        // just the first.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapText(((ViewGroup) v).getChildAt(i), text);
    }

    /** Taps the right button of the confirmation shown last. */
    static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from the newest back, so the latest AlertDialog still open wins
        // and date pickers or list dialogs shown later are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    static void toasted(String text) {
        // showedToast checks every toast shown so far, so a later toast does not hide the expected
        // one.
        Screens.until(text, () -> ShadowToast.showedToast(text));
    }

    private int rows(View v) {
        ListView list = v.findViewById(R.id.listview);
        // Zero until the fragment has set an adapter, so polling on a count never throws before
        // the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A row of the entry list as the list builds it. */
    private View row(View v, int i) {
        ListView list = v.findViewById(R.id.listview);
        // Builds a fresh row view from the adapter with no view to reuse, so a row can be read
        // whether or not the list has laid it out.
        return list.getAdapter().getView(i, null, list);
    }

    private List<JsonObject> prices(String user, String side) {
        List<JsonObject> l = TestServer.store().where("return_prices", "user_id", user);
        // Keeps only the entries whose side matches, e.g. supplier or agent entries of one user.
        l.removeIf(p -> !side.equals(p.get("side").getAsString()));
        return l;
    }

    @Test
    public void policyByDateEnterpriseAndView() throws Exception {
        View v = feeTab("13800000001");
        shows(v, R.id.item_method, "管理费");
        assertEquals("上海远航电子制造有限公司", ((TextView) v.findViewById(R.id.renli)).getText().toString());
        // The seeded supplier has one supplier-side price for today.
        Screens.until("my supplier price", () -> rows(v) == 1);

        // The history button switches the list to the job-seeker price, whose row is labelled for
        // the male job seeker's amount.
        Screens.tap(v.findViewById(R.id.look_histroy));
        Screens.until("the job-seeker price", () -> rows(v) == 1
                && "(男)求职者返费金额".equals(((TextView) row(v, 0).findViewById(R.id.man)).getText()));

        Screens.tap(v.findViewById(R.id.date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2025, 5, 1 is 1 June and the day label reads 06月01日.
        picker.updateDate(2025, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(v, R.id.item_method, "在职天数");
        shows(v, R.id.item_money, "300元");
        assertEquals("06月01日", ((TextView) v.findViewById(R.id.day_new)).getText().toString());

        Screens.tap(v.findViewById(R.id.ente_choose));
        ListView entes = ShadowDialog.getLatestDialog().findViewById(R.id.listView_fun);
        // Clicks the second enterprise in the dialog's list, position 1.
        entes.performItemClick(null, 1, 1);
        shows(v, R.id.item_method, "打卡天数");
        assertEquals("北京恒通物流有限公司", ((TextView) v.findViewById(R.id.renli)).getText().toString());

        // A day change keeps the chosen enterprise (the first one's policy that day is 在职天数).
        Screens.tap(v.findViewById(R.id.yesterday));
        // Waits for every outstanding answer so the assertions see the final day's policy, not one
        // that arrives after them.
        Screens.until("the day's policy", TestServer::answered);
        assertEquals("05月31日", ((TextView) v.findViewById(R.id.day_new)).getText().toString());
        assertEquals("打卡天数", ((ItemTextView) v.findViewById(R.id.item_method)).getRightStr());
    }

    @Test
    public void supplierAddsFeeForTwoSuppliers() throws Exception {
        View v = feeTab("13800000001");
        tapText(v.findViewById(R.id.titleBar), "添加返费");
        // The supplier row on the add form opens the supplier picker.
        Screens.tap(Screens.open(Screens.started()).findViewById(R.id.item_gong));
        Activity pick = Screens.open(Screens.started());
        RecyclerView suppliers = recycler(pick.getWindow().getDecorView());
        // A holder at position 1 means the two seeded suppliers are both bound.
        Screens.until("my suppliers", () -> suppliers.findViewHolderForAdapterPosition(1) != null);
        Screens.tap(suppliers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_swim));
        Screens.tap(suppliers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_swim));
        tapText(pick.findViewById(R.id.titleBar), "确定");

        Activity add = Screens.open(Screens.started());
        // The chosen suppliers' names are shown joined by a comma, in the order they are listed.
        assertEquals("王强,赵敏", ((ItemTextView) add.findViewById(R.id.item_gong)).getRightStr());
        Screens.tap(add.findViewById(R.id.item_month));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_fun)).performItemClick(null, 3, 3);
        ((EditText) add.findViewById(R.id.et_m)).setText("450");
        ((EditText) add.findViewById(R.id.et_d)).setText("500");
        Screens.tap(add.findViewById(R.id.submit));
        confirm();
        toasted("添加成功");
        // Index 1 is the new entry, after the one seeded supplier price at index 0.
        JsonObject p = prices("10001", "supplier").get(1);
        assertEquals("4", p.get("month").getAsString());
        assertEquals(2, p.getAsJsonArray("supplier").size());

        // The current-price button reloads the list, which now holds the seeded entry and the new
        // one.
        Screens.tap(v.findViewById(R.id.look_now));
        Screens.until("both entries listed", () -> rows(v) == 2);
    }

    @Test
    public void agentAddsOneEntry() throws Exception {
        View v = feeTab("13800000002");
        tapText(v.findViewById(R.id.titleBar), "添加返费");
        Activity add = Screens.open(Screens.started());
        ItemTextView gong = add.findViewById(R.id.item_gong);
        // An agent's form hides the supplier row, which marks the agent version of the form.
        Screens.until("the agent view of the form", () -> !gong.isShown());
        Screens.tap(add.findViewById(R.id.item_month));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_fun)).performItemClick(null, 1, 1);
        ((EditText) add.findViewById(R.id.et_m)).setText("100");
        ((EditText) add.findViewById(R.id.et_d)).setText("120");
        Screens.tap(add.findViewById(R.id.submit));
        confirm();
        Screens.until("the entry to be stored", () -> prices("10002", "agent").size() == 1);
        JsonObject p = prices("10002", "agent").get(0);
        // man_price is stored from the first amount field as typed.
        assertEquals("100", p.get("man_price").getAsString());
        assertEquals("2", p.get("month").getAsString());

        // Stepping forward a day and back again returns to today and reloads its entry list.
        Screens.tap(v.findViewById(R.id.afterday));
        Screens.tap(v.findViewById(R.id.yesterday));
        Screens.until("the entry listed", () -> rows(v) == 1);
        tapText(v.findViewById(R.id.titleBar), "添加返费");
        // A second agent entry for the same day is refused with a toast, and no add screen is
        // started.
        toasted("中介返费已添加，不可重复添加");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deletesMyEntry() throws Exception {
        View v = feeTab("13800000001");
        Screens.until("my supplier price", () -> rows(v) == 1);
        // Deleting removes the row from both the list and the stored supplier prices.
        Screens.tap(row(v, 0).findViewById(R.id.del));
        Screens.until("the list to empty", () -> rows(v) == 0);
        assertEquals(0, prices("10001", "supplier").size());
    }

    @Test
    public void noAddingForPastDays() throws Exception {
        View v = feeTab("13800000001");
        // Stepping back a day makes the add button refuse before it opens any screen.
        Screens.tap(v.findViewById(R.id.yesterday));
        tapText(v.findViewById(R.id.titleBar), "添加返费");
        toasted("对不起，今日之前返费不能添加");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void amountAboveTheEnterprisePriceIsRefused() throws Exception {
        View v = feeTab("13800000001");
        tapText(v.findViewById(R.id.titleBar), "添加返费");
        Activity add = Screens.open(Screens.started());
        ((EditText) add.findViewById(R.id.et_m)).setText("600");
        ((EditText) add.findViewById(R.id.et_d)).setText("100");
        Screens.tap(add.findViewById(R.id.submit));
        confirm();
        toasted("不能大于企业返费金额(男)");
        // Only the seeded price remains stored, so the refused entry was never written.
        assertEquals(1, prices("10001", "supplier").size());
    }
}
