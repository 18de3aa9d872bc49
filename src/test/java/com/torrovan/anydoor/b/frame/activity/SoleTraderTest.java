/*
 * Robolectric tests for sole traders: applying with a company and two ID photos and then paying;
 * refusing an application with no company or with one picture used twice; the list, detail,
 * licence, quota and cancel path; and the retry shown when the server is unreachable. Each test
 * resets TestServer, calls Steps.grant and logs in. chooseCompany keeps tapping the company
 * selector until its dialog lists both companies, then picks one by position and checks that the
 * selector shows it.
 */
package com.torrovan.anydoor.b.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.meltefen.widget.ItemTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sole traders, from the "me" tab's labour information. */
@RunWith(RobolectricTestRunner.class)
public class SoleTraderTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
        Steps.grant();
        Screens.login("13800000001", "123456");
        Screens.started();
    }

    @Test
    public void applyThenPayByAlipayWhichAnswersCancelled() throws Exception {
        Steps.mine().findViewById(R.id.item_mine_resume).performClick();
        Screens.open(Screens.started()).findViewById(R.id.open_account).performClick();
        Activity apply = Screens.open(Screens.started());
        // Position 0 is the company stored with ente_id "1" in the assertion below.
        chooseCompany(apply, 0);
        Steps.camera(apply, R.id.id_card_positive_iv);
        Steps.camera(apply, R.id.id_card_back_iv);
        apply.findViewById(R.id.next_bt).performClick();
        Activity pay = Screens.open(Screens.started());
        JsonArray traders = TestServer.store().table("sole_traders");
        JsonObject mine = traders.get(traders.size() - 1).getAsJsonObject();
        assertEquals("1", mine.get("ente_id").getAsString());
        // Each photo is stored on its own, so the two sides hold different values.
        assertNotEquals(mine.get("front").getAsString(), mine.get("back").getAsString());

        // Payment buttons are used only after the fee panel has loaded.
        Screens.until("the fees", () -> pay.findViewById(R.id.body_rl).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.zhifubao_cb).performClick();
        pay.findViewById(R.id.payment_bt).performClick();
        // The Alipay payment answers as cancelled, and the app reports it as a failure toast.
        Screens.until("the payment's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // One order is still recorded for this trader, while its status stays "0" and the user is
        // not marked as an individual.
        assertEquals(1, TestServer.store().where("individual_orders", "sole_id", mine.get("id").getAsString()).size());
        assertEquals("0", mine.get("status").getAsString());
        assertNotEquals("1", MyApplication.getInstance().getUserInfo().is_individual);

        // Marks the trader as active directly on the server, ahead of the second payment attempt.
        mine.addProperty("status", "1");
        // The previous toast has the same text, so it is cleared to make the wait below see only
        // the new refusal.
        ShadowToast.reset();
        pay.findViewById(R.id.payment_bt).performClick();
        Screens.until("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no progress dialog may be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noCompanyOrOnePictureTwiceIsRefused() throws Exception {
        OpenAccountActivity apply = Robolectric.setupActivity(OpenAccountActivity.class);
        Steps.camera(apply, R.id.id_card_positive_iv);
        Steps.camera(apply, R.id.id_card_back_iv);
        apply.findViewById(R.id.next_bt).performClick();
        // Both photos are present, so the company check is the one refusing.
        assertEquals("请选择劳务公司", ShadowToast.getTextOfLatestToast());

        File picture = new File(apply.getCacheDir(), "id.jpg");
        // An empty file is enough, since both sides are given the same picture.
        new FileOutputStream(picture).close();
        chooseCompany(apply, 1);
        Steps.album(apply, R.id.id_card_positive_iv, picture);
        Steps.album(apply, R.id.id_card_back_iv, picture);
        apply.findViewById(R.id.next_bt).performClick();
        // The same file chosen for both sides is refused as if the sides were missing.
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestServer.store().table("sole_traders").size());
    }

    @Test
    public void listDetailLicenceQuotaAndCancel() throws Exception {
        Robolectric.setupActivity(LabourInformationActivity.class).findViewById(R.id.sole_trader).performClick();
        Activity list = Screens.open(Screens.started());
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // Waits for both rows and for the first to be bound before reading its views.
        Screens.until("the list", () -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("注册已完成", ((TextView) first.findViewById(R.id.state_tv)).getText().toString());
        first.findViewById(R.id.item_rl).performClick();

        Activity detail = Screens.open(Screens.started());
        Screens.until("the detail", () -> detail.findViewById(R.id.body_ll).getVisibility() == View.VISIBLE);
        assertEquals("浦东新区张伟电子加工部", ((TextView) detail.findViewById(R.id.shop_name_tv)).getText().toString());
        detail.findViewById(R.id.image_iv).performClick();
        Intent licence = Screens.started();
        // The licence path belongs to trader 502, the same trader whose status is checked at the
        // end.
        assertTrue(licence.getStringExtra(BigImageActivity.IMAGE_PATH).endsWith("/licence/502.png"));
        Screens.open(licence);

        detail.findViewById(R.id.quota_rl).performClick();
        RecyclerView quota = Screens.open(Screens.started()).findViewById(R.id.swipe_target);
        // Three quota rows are loaded; only the first is checked.
        Screens.until("the quota rows", () -> quota.getAdapter().getItemCount() == 3 && quota.findViewHolderForAdapterPosition(0) != null);
        View month = quota.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2019-03", ((TextView) month.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("100000", ((TextView) month.findViewById(R.id.state_tv)).getText().toString());
        assertEquals("12000", ((TextView) month.findViewById(R.id.time_tv)).getText().toString());

        detail.findViewById(R.id.unregister_tv).performClick();
        // In this confirmation dialog the cancel_bt button is the one that submits the
        // cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();
        Screens.until("the cancellation", () -> "注销申请中".equals(((TextView) detail.findViewById(R.id.status_tv)).getText().toString()));
        // On the server the cancellation request is status "3".
        assertEquals("3", TestServer.store().find("sole_traders", "id", "502").get("status").getAsString());
    }

    @Test
    public void listWithoutTheServerOffersARetry() throws Exception {
        Steps.mine().findViewById(R.id.item_mine_resume).performClick();
        Activity labour = Screens.open(Screens.started());
        // Everything inside runs while TestServer is unreachable.
        TestServer.offline(() -> {
            labour.findViewById(R.id.sole_trader).performClick();
            // The list activity is built from the intent the tap started, so it loads while the
            // server is still offline.
            View list = Robolectric.buildActivity(SoleTraderListActivity.class, Screens.started()).setup().get().getWindow().getDecorView();
            ArrayList<View> retry = new ArrayList<>();
            Screens.until("the retry", () -> {
                // Each check appends any views carrying the retry text to the list, so it stops
                // being empty once the retry appears.
                list.findViewsWithText(retry, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
                return !retry.isEmpty();
            });
        });
    }

    /** Taps 选择企业 (again while the companies are still loading) and picks one. */
    private static void chooseCompany(Activity apply, int position) {
        // A one-element array lets the lambda hand back the list view it found, since a lambda can
        // capture only effectively final locals.
        ListView[] companies = new ListView[1];
        Screens.until("the companies", () -> {
            // The tap is repeated on every check, because a dialog opened while the companies are
            // still loading shows fewer than two.
            apply.findViewById(R.id.select_company).performClick();
            companies[0] = ShadowDialog.getLatestDialog().findViewById(R.id.listView_fun);
            return companies[0].getAdapter().getCount() == 2;
        });
        // The item is clicked with no view, and its position also serves as the id.
        companies[0].performItemClick(null, position, position);
        // The chosen company's adapter item must appear as the selector's right-hand text.
        assertEquals(companies[0].getAdapter().getItem(position), ((ItemTextView) apply.findViewById(R.id.select_company)).getRightStr());
    }
}
