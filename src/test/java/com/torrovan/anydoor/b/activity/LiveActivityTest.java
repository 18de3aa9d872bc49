/*
 * Tests the host side of a live for the enterprise account 13900000001. Before each test the
 * fixture grants camera and microphone, logs in, waits for the lives list, and opens the second
 * row's live. It then waits until the server has given live 501 a push address and the live screen
 * has joined the chat room. The host test starts the live through its countdown, chats, reads
 * sign-ups per position, ends it, and passes the result back to the main list. The other tests
 * hand out a red packet and check the one-unclaimed-packet rule, and share to WeChat while the
 * live stays open.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.fragment.RecrListDialogFragment;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Hosting a live (push, chat, sign-ups by position, end), a red packet during it, sharing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveActivityTest {
    /**
     * Main screen kept so the live's result can be handed back to it at the end of the host test.
     */
    private MainActivity main;
    /**
     * The intent that started the live screen; receiveResult needs it again to match the result to
     * the request.
     */
    private Intent opened;
    private LiveActivity live;

    @Before
    public void openLive() throws Exception {
        TestServer.reset();
        // Camera and microphone are granted before the live screen opens, so it can get ready to
        // push without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Screens.login("13900000001", "123456");
        main = (MainActivity) Screens.open(Screens.started());
        RecyclerView lives = main.findViewById(R.id.recyclerView);
        // Each poll idles the main looper so the list can bind the server's lives; three rows must
        // show before the second one is tapped.
        Screens.until("the lives", () -> {
            frames();
            return lives.getChildCount() >= 3;
        });
        // Counts the room's sockets before the live opens, so the wait below can tell when the
        // live screen has joined.
        int sockets = TestServer.get().room.getConnections().size();
        lives.getChildAt(1).findViewById(R.id.btn_live_status).performClick();
        live = (LiveActivity) Screens.open(opened = Screens.started());
        // Both must hold: the server has stored a push_url for live 501, and a new socket is in
        // the room; the tests afterwards read live 501 from the store.
        Screens.until("the push address", () -> TestServer.store().find("lives", "id", "501").has("push_url")
                && TestServer.get().room.getConnections().size() > sockets);
        frames();
    }

    /**
     * Runs the main looper's queued work for 100 ms of simulated time, letting posted UI updates
     * happen without a real wait.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Reads live 501's status straight from the store; the host test expects 1 once the live
     * starts and 2 once it ends.
     */
    private static int status() {
        return TestServer.store().find("lives", "id", "501").get("status").getAsInt();
    }

    /**
     * True when any view under root shows the text; findViewsWithText matches a case-insensitive
     * substring, so "已报名 1 人" also matches longer labels.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void hostPushesChatsSeesSignupsAndEnds() throws Exception {
        // The app has the push address once live_push's answer reaches it; until then it refuses to start.
        Screens.until("the countdown", () -> {
            // The start tap is repeated on each poll because taps before the push address arrives
            // are refused; switcher child 1 is the countdown.
            live.findViewById(R.id.btn_start_live).performClick();
            frames();
            return ((ViewSwitcher) live.findViewById(R.id.switcherView)).getDisplayedChild() == 1;
        });
        // Five simulated seconds let the countdown run out before the server is polled for the
        // started status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.until("the live to start", () -> status() == 1);

        frames();
        live.findViewById(R.id.ib_to_comment).performClick();
        ((EditText) live.findViewById(R.id.et_input)).setText("欢迎大家");
        frames();
        live.findViewById(R.id.btn_send).performClick();
        View chat = live.findViewById(R.id.recycler_chat);
        Screens.until("the message in the room", () -> {
            frames();
            return shows(chat, "欢迎大家");
        });

        // Two sign-ups in all are shown on the button before the sheet opens; the sheet then lists
        // the positions 普工 and 质检员, and one of them shows a single sign-up.
        assertEquals("报名 2 人", ((TextView) live.findViewById(R.id.btn_quarters)).getText().toString());
        live.findViewById(R.id.btn_quarters).performClick();
        Screens.until("the positions", () -> {
            frames();
            RecrListDialogFragment sheet = (RecrListDialogFragment) live.getSupportFragmentManager().findFragmentByTag("RecrListDialogFragment");
            return sheet != null && sheet.getView() != null && shows(sheet.getView(), "普工") && shows(sheet.getView(), "质检员")
                    && shows(sheet.getView(), "已报名 1 人");
        });

        // Back asks for confirmation; confirming finishes the screen, and the server must then
        // hold status 2.
        live.findViewById(R.id.iv_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.until("the live to end", live::isFinishing);
        assertEquals(2, status());
        // Robolectric does not pass activity results between screens by itself, so the live's
        // result code and data are handed to main by hand; main then relabels row 1 as 已结束.
        shadowOf(main).receiveResult(opened, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        frames();
        assertEquals("已结束", ((TextView) ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.btn_live_status)).getText().toString());
    }

    @Test
    public void redPacketIsHandedOutOnceUntilClaimed() throws Exception {
        live.findViewById(R.id.redpocket).performClick();
        // The confirmation title carries the amount, 100, and the count, 10, before anything is
        // sent.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次发放红包金额为100元，红包个数10个，确定发放吗", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The packet goes out as exactly one room message, which is URL-encoded Base64 of a JSON
        // array of the red packet's id and the live's id.
        Screens.until("the packet", () -> TestServer.get().room.messages.size() == 1);
        String red = TestServer.store().find("red_papers", "live_id", "501").get("id").getAsString();
        JsonArray token = new JsonParser().parse(new String(Base64.decode(URLDecoder.decode(TestServer.get().room.messages.get(0), "UTF-8"), Base64.DEFAULT))).getAsJsonArray();
        assertEquals(red, token.get(0).getAsString());
        assertEquals("501", token.get(1).getAsString());
        // The 100 comes out of the host's balance: 4900.00, the balance EnterpriseWalletTest waits
        // for, minus 100 gives 4800.00. The bill left at that balance records -100.00.
        assertEquals("4800.00", TestServer.store().userByMobile("13900000001").get("money").getAsString());
        assertEquals("-100.00", TestServer.store().find("bills", "current_balance", "4800.00").get("trans_amount").getAsString());

        frames();
        // A second tap, with the packet still unclaimed, shows the detail popup instead of a new
        // confirmation; the popup is polled because it may appear only after a server answer.
        live.findViewById(R.id.redpocket).performClick();
        PopupWindow[] popup = new PopupWindow[1];
        Screens.until("the packet's detail", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertEquals("10个红包，共100元，已领取0个", ((TextView) popup[0].getContentView().findViewById(R.id.text_red)).getText().toString());
        // Handing out another packet from the popup is refused by toast, and the store still holds
        // one packet for live 501.
        popup[0].getContentView().findViewById(R.id.red).performClick();
        assertEquals("尚有红包未领完，无法发放红包", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestServer.store().where("red_papers", "live_id", "501").size());
    }

    @Test
    public void shareReachesThePlatform() throws Exception {
        // The share popup must be showing; tapping its WeChat entry closes it once the share gets
        // its answer, and the live screen must stay open.
        live.findViewById(R.id.ib_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.ll_my_invite_wx).performClick();
        Screens.until("the share's answer", () -> !share.isShowing());
        frames();
        assertFalse(live.isFinishing());
    }
}
