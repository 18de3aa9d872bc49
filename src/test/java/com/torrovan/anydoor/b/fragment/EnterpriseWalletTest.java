/*
 * Tests the wallet of the enterprise account 13900000001 against a reset TestServer: its balance
 * and bills, top-ups, and red packet settings and history. wallet() waits for the seeded 4900.00.
 * topUp builds on it and waits until the recharge table holds the given count. wallets counts the
 * WalletFragment pages, one meaning no payment opened a new wallet page. Helpers shared with
 * SupplierWalletTest find rows, texts and toasts. The payment answer is reset to cancelled after
 * every test.
 */
package com.torrovan.anydoor.b.fragment;

import static com.torrovan.anydoor.b.fragment.SupplierWalletTest.byText;
import static com.torrovan.anydoor.b.fragment.SupplierWalletTest.open;
import static com.torrovan.anydoor.b.fragment.SupplierWalletTest.row;
import static com.torrovan.anydoor.b.fragment.SupplierWalletTest.rows;
import static com.torrovan.anydoor.b.fragment.SupplierWalletTest.text;
import static com.torrovan.anydoor.b.fragment.SupplierWalletTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayAnswer;
import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.util.Demo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enterprise account 13900000001 (balance 4900.00, one red packet handed out in a live). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseWalletTest {
    /**
     * The enterprise account; its seeded user id in the store is 20001.
     */
    static final String MOBILE = "13900000001";

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @After
    public void unpaid() {
        // Resets the payment answer to cancelled after each test; aPaidTopUpOpensTheWallet
        // switches it to paid for its own run.
        PayAnswer.cancelled();
    }

    static FragmentActivity wallet() throws Exception {
        FragmentActivity wallet = (FragmentActivity) open(MOBILE, Demo.Wallet);
        // Waiting for the seeded 4900.00 makes sure the wallet's data has loaded before anything
        // is tapped.
        Screens.until("the balance", () -> "4900.00".equals(text(wallet, R.id.balance)));
        return wallet;
    }

    /** Opens the top-up page and asks for an amount by one of the two ways; returns once the order is made. */
    static FragmentActivity topUp(String amount, int way, int orders) throws Exception {
        FragmentActivity wallet = wallet();
        wallet.findViewById(R.id.item_recharge).performClick();
        Screens.until("the top-up page", () -> wallet.findViewById(R.id.et_charge) != null);
        ((TextView) wallet.findViewById(R.id.et_charge)).setText(amount);
        wallet.findViewById(way).performClick();
        // orders is the recharge count expected after this request, 1 on a fresh store; reaching
        // it means the server has made the order.
        Screens.until("the order", () -> TestServer.store().table("recharges").size() == orders);
        return wallet;
    }

    /** The wallet pages the screen holds, once the payment's answer has had its time. */
    static int wallets(FragmentActivity a) throws InterruptedException {
        // A cancelled or missing payment gives nothing to poll for, so 300 ms of real time pass
        // first and until then runs once to settle the looper.
        Thread.sleep(300);
        Screens.until("the payment's answer", () -> true);
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        return (int) all.stream().filter(f -> f instanceof WalletFragment).count();
    }

    @Test
    public void walletShowsBalanceAndBills() throws Exception {
        FragmentActivity wallet = wallet();
        ViewGroup title = wallet.findViewById(R.id.titleBar);
        // Taps each shown image in the title bar from the right, skipping child 0, before list 2
        // is read.
        for (int i = title.getChildCount() - 1; i > 0; i--) {
            if (title.getChildAt(i) instanceof ImageView && title.getChildAt(i).isShown()) title.getChildAt(i).performClick();
        }
        // The newest bill is the red packet handed out in a live, -100.00, and the list holds two
        // bills in all.
        assertEquals("发红包", ((TextView) row(wallet, 2, 0).findViewById(R.id.tv_gold_detail_type)).getText().toString());
        assertEquals("-100.00", ((TextView) row(wallet, 2, 0).findViewById(R.id.tv_gold_money)).getText().toString());
        assertEquals(2, rows(wallet));
    }

    @Test
    public void topUpByAlipayIsCancelled() throws Exception {
        FragmentActivity wallet = topUp("200", R.id.ll_charge_ali, 1);
        JsonObject order = TestServer.store().table("recharges").get(0).getAsJsonObject();
        assertEquals("alipay", order.get("pay_method").getAsString());
        // The amount is stored as typed, "200", without decimals.
        assertEquals("200", order.get("total_amount").getAsString());
        assertEquals(1, wallets(wallet));
        // A cancelled Alipay payment leaves the balance at 4900.00 and no second wallet page.
        assertEquals("4900.00", TestServer.store().userByMobile(MOBILE).get("money").getAsString());
    }

    @Test
    public void aPaidTopUpOpensTheWallet() throws Exception {
        PayAnswer.paid();
        FragmentActivity wallet = topUp("200", R.id.ll_charge_ali, 1);
        // A paid answer adds a second WalletFragment over the first.
        Screens.until("the wallet", () -> wallet.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WalletFragment).count() == 2);
    }

    @Test
    public void topUpByWeChatCannotPayHere() throws Exception {
        FragmentActivity wallet = topUp("50", R.id.ll_charge_wx, 1);
        // A WeChat order is made too, but the toast says WeChat is opening and no new wallet page
        // follows.
        assertEquals("wxpay", TestServer.store().table("recharges").get(0).getAsJsonObject().get("pay_method").getAsString());
        toast("正在打开微信...");
        assertEquals(1, wallets(wallet));
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        FragmentActivity wallet = wallet();
        wallet.findViewById(R.id.item_recharge).performClick();
        Screens.until("the top-up page", () -> wallet.findViewById(R.id.ll_charge_ali) != null);
        wallet.findViewById(R.id.ll_charge_ali).performClick();
        // With no amount typed, tapping Alipay must make no order; a short real sleep gives any
        // request the chance to land before the count is read.
        Thread.sleep(300);
        Screens.until("no order", () -> true);
        assertEquals(0, TestServer.store().table("recharges").size());
    }

    @Test
    public void setTheRedPacket() throws Exception {
        wallet().findViewById(R.id.item_red_pocket).performClick();
        FragmentActivity set = (FragmentActivity) Screens.open(Screens.started());
        ((TextView) set.findViewById(R.id.limit)).setText("2");
        ((TextView) set.findViewById(R.id.money)).setText("50");
        ((TextView) set.findViewById(R.id.count)).setText("5");
        set.findViewById(R.id.resume_unfinish).performClick();
        toast("设置成功");
        JsonObject stored = TestServer.store().find("red_settings", "user_id", "20001");
        // The three fields are joined as limit/money/count, 2/50/5, stored under the enterprise's
        // user id 20001.
        assertEquals("2/50/5", stored.get("limit").getAsString() + "/" + stored.get("money").getAsString() + "/" + stored.get("count").getAsString());
    }

    @Test
    public void anEmptyRedPacketSettingIsRefused() throws Exception {
        // The red packet settings page is opened directly, with the limit left empty.
        FragmentActivity set = (FragmentActivity) open(MOBILE, Demo.Redpocket);
        ((TextView) set.findViewById(R.id.money)).setText("50");
        ((TextView) set.findViewById(R.id.count)).setText("5");
        set.findViewById(R.id.resume_unfinish).performClick();
        toast("红包设置不能为空");
        // No setting with money 50 exists in the store, so nothing was saved.
        assertNull(TestServer.store().find("red_settings", "money", "50"));
    }

    @Test
    public void redPacketHistoryAndDetail() throws Exception {
        FragmentActivity set = (FragmentActivity) open(MOBILE, Demo.Redpocket);
        byText(set, "红包记录").performClick();
        // The summary counts the one packet handed out; its row shows 2 of 10 claimed.
        Screens.until("the summary", () -> "共发出红包：1个".equals(text(set, R.id.num)));
        View packet = row(set, 1, 0);
        assertEquals("已领取2/10个", ((TextView) packet.findViewById(R.id.tv_gold_money)).getText().toString());
        packet.performClick();
        FragmentActivity detail = (FragmentActivity) Screens.open(Screens.started());
        // The detail adds the total, 100, and its claim list shows 晨晨 with 12.50元 in its first
        // row.
        Screens.until("the packet", () -> "10个红包，共100元，已领取2个".equals(text(detail, R.id.text_red)));
        assertEquals("晨晨", ((TextView) row(detail, 2, 0).findViewById(R.id.tv_gold_detail_type)).getText().toString());
        assertEquals("12.50元", ((TextView) row(detail, 2, 0).findViewById(R.id.fan)).getText().toString());
    }
}
