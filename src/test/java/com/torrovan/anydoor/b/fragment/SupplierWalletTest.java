/*
 * Robolectric tests that drive the agent's wallet screens end to end against TestServer, reset
 * before each test: the balance and bill detail, adding and deleting a withdrawal account,
 * withdrawing a return fee, and setting, changing and resetting the payment password. The static
 * helpers log in through Screens, open whichever activity was started next, and find views by
 * walking the view tree depth first for shown text or for the first shown RecyclerView. Every wait
 * goes through Screens.until with a condition, so asynchronous loads and debounced clicks finish
 * before the next tap or assertion. Seeding writes straight into the server's store tables, and
 * the assertions read those tables back to check what the app sent.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.util.Demo;
import com.torrovan.anydoor.b.activity.CashFinishActivity;
import com.torrovan.anydoor.b.activity.CashWithdrawalActivity;
import com.torrovan.anydoor.b.activity.DetailActivity;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;

import net.meltefen.util.HashUtil;
import net.meltefen.widget.ItemTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The verified agent 13800000002 (balance 750.00, two settled return fees) and its wallet. */
@RunWith(RobolectricTestRunner.class)
public class SupplierWalletTest {
    /**
     * Helpers look the user up by this mobile, while storedPayPassword and several assertions use
     * user id "10002" directly, so both must point at the same seeded user.
     */
    static final String MOBILE = "13800000002";

    @Before
    public void seed() throws Exception {
        // Every test inserts rows (passwords, accounts, withdrawals), and
        // withdrawAReturnFeeToAlipay reads withdrawals at index 0, so the store must start from
        // the seed each time.
        TestServer.reset();
    }

    /** Logs in and opens a screen of the detail hub as the app's own screens do (the main tabs left unopened); returns it. */
    static Activity open(String mobile, Demo demo) throws Exception {
        Activity login = Screens.login(mobile, "123456");
        // Takes the intent the login started without opening it, so that the next started()
        // returns the screen DetailActivity.start asked for.
        Screens.started();
        DetailActivity.start(login, demo, "");
        return Screens.open(Screens.started());
    }

    /** The payment password as set_pay_password stores what SetWalletPassWordFragment sends. */
    static void payPassword(String pw) {
        // Builds the row directly instead of going through the app's screens, so a test can begin
        // with a known payment password.
        JsonObject u = TestServer.store().userByMobile(MOBILE), p = new JsonObject();
        p.addProperty("user_id", u.get("user_id").getAsString());
        // The hash is lowercased, and each assertion on storedPayPassword builds the same
        // lowercased hash of the password plus the same suffix.
        p.addProperty("pay_pwd", HashUtil.hash(pw + "YOUR_PASSWORD_SALT").toLowerCase());
        TestServer.store().table("pay_passwords").add(p);
        // Without this flag the wallet treats the password as unset, which
        // setPaymentPasswordWithACode relies on when it answers the "set it now" dialog.
        u.addProperty("pay_password", "1");
    }

    static String storedPayPassword() {
        // Reads the stored hash by user id, not through MOBILE; the tests compare it with the
        // expression payPassword uses.
        return TestServer.store().find("pay_passwords", "user_id", "10002").get("pay_pwd").getAsString();
    }

    /** Taps the digits on the shown payment keyboard, letting the debounced clicks settle in between. */
    static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            // The key is found by its shown digit inside the keyboard view, so hidden keys
            // carrying the same text are skipped.
            byText(a.findViewById(R.id.KeyboardView_pay), String.valueOf(c)).performClick();
            // The condition is already true, so the call serves only to let the tap settle;
            // without it a repeated digit, such as the three 1s in "111222", could be lost to the
            // click debounce.
            Screens.until("the key", () -> true);
        }
    }

    /** The shown view whose text is text. */
    static View byText(View v, String text) {
        // A pre-order walk in child order that returns the first match; isShown also requires
        // every ancestor to be visible, so text on an unshown tab does not count.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Callers click the result directly, so text that is not shown fails the test with a
        // NullPointerException.
        return null;
    }

    static View byText(Activity a, String text) {
        return byText(a.getWindow().getDecorView(), text);
    }

    /** The shown list of a screen. */
    static RecyclerView list(View v) {
        // Same walk as byText, so only the first shown list is used when a screen holds several.
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView f = list(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Rows of the shown list, without its load footer (an empty list has none). */
    static int rows(Activity a) {
        RecyclerView l = list(a.getWindow().getDecorView());
        // One item is the load footer, except in an empty list; for example 3 adapter items give 2
        // rows, and 0 items give 0 instead of -1; no list or no adapter also gives 0.
        return l == null || l.getAdapter() == null ? 0 : Math.max(0, l.getAdapter().getItemCount() - 1);
    }

    /** The n-th row once the list shows at least rows rows. */
    static View row(Activity a, int rows, int n) {
        // Also waits for position rows - 1 to have a view holder, since an unbound position
        // returns null; n must be below rows, or the next line can dereference null.
        Screens.until(rows + " rows", () -> rows(a) >= rows && list(a.getWindow().getDecorView()).findViewHolderForAdapterPosition(rows - 1) != null);
        return list(a.getWindow().getDecorView()).findViewHolderForAdapterPosition(n).itemView;
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // ItemTextView keeps its value in its right-hand string; any other id must be a TextView,
        // or the cast throws.
        return v instanceof ItemTextView ? ((ItemTextView) v).getRightStr() : ((TextView) v).getText().toString();
    }

    static void answer(String title, int button) {
        // Checks only the latest dialog's title; String.valueOf makes a missing title compare as
        // "null" instead of throwing.
        Screens.until("the dialog " + title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
    }

    /** Waits for the app to show this toast (the tabs behind may have shown others). */
    static void toast(String text) {
        // Only the latest toast is compared, so the wanted text must be the last one shown when
        // the condition is checked.
        Screens.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The return fees to withdraw, once the screen has the user's verification status (it caches the user then). */
    static Activity feeCash() throws Exception {
        Activity login = Screens.login(MOBILE, "123456");
        Screens.started();
        SharedPreUtil prefs = SharedPreUtil.getInstance(login);
        // Clears the cached user first; otherwise the user cached at login would pass the wait
        // below at once, before the fee screen loads the verification status.
        prefs.putJSON("userInfo", null);
        DetailActivity.start(login, Demo.FeeCash, "");
        Activity fee = Screens.open(Screens.started());
        Screens.until("the verification status", () -> prefs.getJSON("userInfo", User.class) != null);
        return fee;
    }

    static Activity wallet() throws Exception {
        Screens.login(MOBILE, "123456");
        Activity main = Screens.open(Screens.started());
        ViewPager tabs = main.findViewById(R.id.main_pager);
        // Selects the last page of the pager, which is the one holding the wallet item.
        tabs.setCurrentItem(tabs.getAdapter().getCount() - 1);
        // The item exists and is shown only once the pager has built and displayed that page, so
        // the click waits for both.
        Screens.until("the me tab", () -> main.findViewById(R.id.item_mine_walle) != null && main.findViewById(R.id.item_mine_walle).isShown());
        main.findViewById(R.id.item_mine_walle).performClick();
        Activity money = Screens.open(Screens.started());
        // The balance loads asynchronously; 750.00 is the seeded balance.
        Screens.until("the balance", () -> "750.00".equals(text(money, R.id.money)));
        return money;
    }

    @Test
    public void walletShowsBalanceAndBills() throws Exception {
        Activity money = wallet();
        money.findViewById(R.id.item_gold_zhangdan).performClick();
        // Waits for both seeded fees, then opens the first bill; its 450.00 plus the 300.00 fee
        // seen in the withdrawal test make up the 750.00 balance.
        row(money, 2, 0).performClick();
        Activity detail = Screens.open(Screens.started());
        assertEquals("返费入账", text(detail, R.id.item_type));
        assertEquals("+450.00", text(detail, R.id.item_amount));
        assertEquals("750.00", text(detail, R.id.item_balance));
    }

    @Test
    public void addAndDeleteAnAlipayAccount() throws Exception {
        // Set up front so the account screens are not interrupted by the prompt for a payment
        // password.
        payPassword("246810");
        wallet().findViewById(R.id.item_gold_vb).performClick();
        // Two activities are started in turn here; only the second is searched for the add-account
        // button.
        Screens.open(Screens.started());
        byText(Screens.open(Screens.started()), "添加账号").performClick();
        Activity add = Screens.open(Screens.started());
        ((TextView) add.findViewById(R.id.name)).setText("李娜");
        ((TextView) add.findViewById(R.id.zhifub)).setText("lina@example.com");
        add.findViewById(R.id.queding).performClick();
        Screens.open(Screens.started());
        // After saving, two screens open again, and the second is the account list that now shows
        // the new account.
        Activity accounts = Screens.open(Screens.started());
        View row = row(accounts, 1, 0);
        assertEquals("lina@example.com", ((TextView) row.findViewById(R.id.count)).getText().toString());
        // Checks the server row too, not only the list, so the saved name is what the app actually
        // sent.
        assertEquals("李娜", TestServer.store().find("alipay_accounts", "user_id", "10002").get("realname").getAsString());

        row.findViewById(R.id.delete_text).performClick();
        // In this dialog the negative button is the one that deletes, as the wait below confirms.
        answer("确认删除该账户？", AlertDialog.BUTTON_NEGATIVE);
        // Waits for both sides: the server table empty and the list with no rows, since an empty
        // list has no footer.
        Screens.until("the account to go", () -> TestServer.store().table("alipay_accounts").size() == 0 && rows(accounts) == 0);
    }

    @Test
    public void withdrawAReturnFeeToAlipay() throws Exception {
        // The withdrawal screen checks the entered password against this stored hash.
        payPassword("246810");
        Activity fee = feeCash();
        // Waits for both fee rows, then withdraws the second one: the 300.00 fee, whose income id
        // is 50101.
        row(fee, 2, 1).findViewById(R.id.btn_getVerify).performClick();
        Activity cash = Screens.open(Screens.started());
        assertEquals("300.00", text(cash, R.id.money));
        cash.findViewById(R.id.namecount).performClick();
        Screens.open(Screens.started());
        byText(Screens.open(Screens.started()), "添加账号").performClick();
        Activity add = Screens.open(Screens.started());
        ((TextView) add.findViewById(R.id.name)).setText("李娜");
        ((TextView) add.findViewById(R.id.zhifub)).setText("lina@example.com");
        add.findViewById(R.id.queding).performClick();
        Screens.open(Screens.started());
        // Picking an account returns to the withdrawal screen with the account filled in.
        row(Screens.open(Screens.started()), 1, 0).findViewById(R.id.xuan).performClick();
        Activity picked = Screens.open(Screens.started());
        // The picked account is shown as the name, two spaces, and the account in parentheses.
        assertEquals("李娜  (lina@example.com)", text(picked, R.id.namec));
        ((TextView) picked.findViewById(R.id.count)).setText("246810");
        picked.findViewById(R.id.tixian).performClick();
        // Confirming the success dialog leads on to the finish screen.
        answer("申请提交成功，我们会尽快处理您的提现申请，请注意账户金额变化", AlertDialog.BUTTON_POSITIVE);
        Activity done = Screens.open(Screens.started());
        assertEquals(CashFinishActivity.class, done.getClass());
        assertEquals("lina@example.com", text(done, R.id.account));

        JsonObject w = TestServer.store().table("withdrawals").get(0).getAsJsonObject();
        assertEquals("50101", w.get("income_id").getAsString());
        assertEquals(TestServer.store().find("alipay_accounts", "user_id", "10002").get("id"), w.get("account_id"));
        // The balance falls by the withdrawn fee: 750.00 - 300.00 = 450.00.
        assertEquals("450.00", TestServer.store().userByMobile(MOBILE).get("money").getAsString());
        done.findViewById(R.id.finish).performClick();
        Activity after = Screens.open(Screens.started());
        // After finishing, the fee list shows only the remaining 450.00 fee.
        assertEquals("450.00", ((TextView) row(after, 1, 0).findViewById(R.id.money)).getText().toString());
        assertEquals(1, rows(after));
    }

    @Test
    public void wrongPaymentPasswordIsRefused() throws Exception {
        payPassword("246810");
        JsonObject account = new JsonObject();
        account.addProperty("user_id", "10002");
        account.addProperty("account", "lina@example.com");
        account.addProperty("realname", "李娜");
        // insert returns the stored row with its generated id, which the withdrawal screen needs
        // as the account id.
        String id = TestServer.store().insert("alipay_accounts", account).get("id").getAsString();
        Screens.login(MOBILE, "123456");
        Activity main = Screens.open(Screens.started());
        // Opens the withdrawal screen directly with the same amount and income id as the full
        // flow, skipping the fee list.
        CashWithdrawalActivity.start(main, "李娜", "lina@example.com", "300.00", id, "50101");
        Activity cash = Screens.open(Screens.started());
        // The password field must be masked and labelled before the wrong password is typed.
        assertTrue(byText(cash, "支付密码") != null && ((TextView) cash.findViewById(R.id.count)).getTransformationMethod() instanceof PasswordTransformationMethod);
        ((TextView) cash.findViewById(R.id.count)).setText("135790");
        cash.findViewById(R.id.tixian).performClick();
        toast("支付密码错误");
        // The refusal must leave no withdrawal row and the balance unchanged at 750.00.
        assertEquals(0, TestServer.store().table("withdrawals").size());
        assertEquals("750.00", TestServer.store().userByMobile(MOBILE).get("money").getAsString());
    }

    @Test
    public void pendingVerificationCannotWithdraw() throws Exception {
        // A status of "1" marks the verification as pending, which the fee screen must refuse.
        TestServer.store().userByMobile(MOBILE).addProperty("is_auth", "1");
        Activity fee = feeCash();
        row(fee, 2, 0).findViewById(R.id.btn_getVerify).performClick();
        // Read straight after the click, with no wait, so the refusal must be shown at once.
        assertEquals("实名验证中，通过才能提现！", ShadowToast.getTextOfLatestToast());
        // No activity may have been started by the refused tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withdrawalHistoryAndDetail() throws Exception {
        JsonObject w = new JsonObject();
        w.addProperty("user_id", "10002");
        w.addProperty("user_name", "李娜");
        w.addProperty("account", "lina@example.com");
        w.addProperty("money", "300.00");
        w.addProperty("income_id", "50101");
        // A status of "0" appears on the detail screen as the pending text asserted below.
        w.addProperty("status", "0");
        w.addProperty("create_time", "2025-03-20 09:00:00");
        w.addProperty("check_time", "");
        TestServer.store().insert("withdrawals", w);
        Activity fee = feeCash();
        byText(fee, "提现记录").performClick();
        Activity history = Screens.open(Screens.started());
        row(history, 1, 0).performClick();
        Activity detail = Screens.open(Screens.started());
        // On this detail screen these ids hold, in order, the account, the amount and the status.
        assertEquals("lina@example.com", text(detail, R.id.item_type));
        assertEquals("300.00", text(detail, R.id.item_method));
        assertEquals("待处理", text(detail, R.id.item_time));
        // Tapping the amount opens the return fee the withdrawal came from (income 50101), which
        // loads asynchronously.
        detail.findViewById(R.id.item_method).performClick();
        Activity income = Screens.open(Screens.started());
        Screens.until("the return fee", () -> "陈晨".equals(text(income, R.id.item_id)));
        assertEquals("已核算", text(income, R.id.status));
        assertEquals("30天", text(income, R.id.on));
    }

    @Test
    public void setPaymentPasswordWithACode() throws Exception {
        Activity money = wallet();
        money.findViewById(R.id.item_gold_ti).performClick();
        // No payment password is seeded, so the withdraw item asks to set one first.
        answer("尚未设置支付密码，现在去设置？", AlertDialog.BUTTON_POSITIVE);
        Screens.open(Screens.started()).findViewById(R.id.item_password_manager_change).performClick();
        Activity set = Screens.open(Screens.started());
        // The mobile is filled in from the user asynchronously; the code request waits for it.
        Screens.until("the mobile", () -> MOBILE.equals(text(set, R.id.new_phone)));
        set.findViewById(R.id.btn_getVerify).performClick();
        // TestServer records the code it sends for this mobile and type, so the test can type the
        // real one.
        Screens.until("the code", () -> TestServer.code(MOBILE, "4") != null);
        ((TextView) set.findViewById(R.id.numb)).setText(TestServer.code(MOBILE, "4"));
        set.findViewById(R.id.shenqing).performClick();
        Screens.until("the keyboard", () -> set.findViewById(R.id.KeyboardView_pay) != null);
        // The new password is typed twice, first as the password and then as the repeat.
        type(set, "246810");
        type(set, "246810");
        toast("新密码已生成！");
        // On success the app starts the detail hub on its Money screen.
        assertEquals("Money", Screens.started().getStringExtra("demo_name"));
        assertEquals(HashUtil.hash("246810YOUR_PASSWORD_SALT").toLowerCase(), storedPayPassword());
        assertEquals("1", TestServer.store().userByMobile(MOBILE).get("pay_password").getAsString());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity set = open(MOBILE, Demo.Settingpassword);
        Screens.until("the mobile", () -> MOBILE.equals(text(set, R.id.new_phone)));
        set.findViewById(R.id.btn_getVerify).performClick();
        Screens.until("the code", () -> TestServer.code(MOBILE, "4") != null);
        ((TextView) set.findViewById(R.id.numb)).setText("000000".equals(TestServer.code(MOBILE, "4")) ? "111111" : "000000");
        set.findViewById(R.id.shenqing).performClick();
        toast("验证码错误");
        // A refused code must never bring up the password keyboard.
        assertNull(set.findViewById(R.id.KeyboardView_pay));
    }

    @Test
    public void changePaymentPassword() throws Exception {
        payPassword("246810");
        wallet().findViewById(R.id.item_gold_password).performClick();
        Screens.open(Screens.started()).findViewById(R.id.item_password_manager_change).performClick();
        Activity change = Screens.open(Screens.started());
        // Typed in order: the current password, the new one, then the new one repeated.
        type(change, "246810");
        type(change, "135790");
        type(change, "135790");
        toast("新密码已生成！");
        assertEquals(HashUtil.hash("135790YOUR_PASSWORD_SALT").toLowerCase(), storedPayPassword());
        assertEquals("Money", Screens.started().getStringExtra("demo_name"));
    }

    @Test
    public void oldPasswordFailsAndARepeatThatDiffersIsRefused() throws Exception {
        payPassword("135790");
        Screens.login(MOBILE, "123456");
        Activity main = Screens.open(Screens.started());
        // Opens the change screen directly, without passing through the wallet.
        com.torrovan.anydoor.b.activity.WalletPasswordActivity.start(main, 1, 0);
        Activity change = Screens.open(Screens.started());
        // 246810 is not the stored 135790, but the wrong current password is found only when the
        // server is asked, after the repeat.
        type(change, "246810");
        type(change, "111222");
        type(change, "111333");
        // A repeat that differs is refused on the device straight away, without a wait.
        assertEquals("两次输入不一样", ShadowToast.getTextOfLatestToast());
        // The current password is not typed again, so after the mismatch the screen asks only for
        // the new password and its repeat.
        type(change, "111222");
        type(change, "111222");
        toast("原支付密码错误");
        // The refused change leaves the stored hash untouched, and the screen stays open.
        assertEquals(HashUtil.hash("135790YOUR_PASSWORD_SALT").toLowerCase(), storedPayPassword());
        assertFalse(change.isFinishing());
    }

    @Test
    public void resetPaymentPasswordWithACode() throws Exception {
        payPassword("246810");
        wallet().findViewById(R.id.item_gold_password).performClick();
        Screens.open(Screens.started()).findViewById(R.id.item_password_manager_reset).performClick();
        Activity reset = Screens.open(Screens.started());
        // The reset screen fills in the logged-in mobile by itself.
        assertEquals(MOBILE, text(reset, R.id.et_forget_pass_phone));
        reset.findViewById(R.id.btn_forget_pass_vertify).performClick();
        Screens.until("the code", () -> TestServer.code(MOBILE, "4") != null);
        ((TextView) reset.findViewById(R.id.et_forget_pass_vertify)).setText(TestServer.code(MOBILE, "4"));
        reset.findViewById(R.id.btn_forget_pass).performClick();
        Screens.until("the keyboard", () -> reset.findViewById(R.id.KeyboardView_pay) != null);
        type(reset, "111222");
        type(reset, "111222");
        toast("新密码已生成！");
        assertEquals(HashUtil.hash("111222YOUR_PASSWORD_SALT").toLowerCase(), storedPayPassword());
        assertEquals("Money", Screens.started().getStringExtra("demo_name"));
    }
}
