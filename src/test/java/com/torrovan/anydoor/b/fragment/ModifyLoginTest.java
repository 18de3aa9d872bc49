/*
 * Tests for changing the login password on a screen that Screens.mine opens from the "me" tab with
 * item_mine_invite. submit() fills the old, new and repeated fields and taps shenqing. The tests
 * then check the toast, try logging in, or compare the stored login_pwd with its value from
 * before.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the login password from "me"; the new one logs in, the old one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLoginTest {

    @Before
    public void seed() throws Exception {
        // Resets the store so the seeded password 123456 is in place at the start of every test.
        TestServer.reset();
    }

    private static void submit(Activity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.old_login)).setText(old);
        ((EditText) screen.findViewById(R.id.new_login)).setText(pwd);
        ((EditText) screen.findViewById(R.id.again_login)).setText(again);
        Screens.tap(screen.findViewById(R.id.shenqing));
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        // The new value is entered twice, so it passes the check for a match.
        submit(Screens.mine("13800000001", R.id.item_mine_invite), "123456", "654321", "654321");
        Screens.until("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        Screens.login("13800000001", "123456");
        // Once the change is made, the old password is refused by the server.
        Screens.until("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screens.login("13800000001", "654321");
        // With the new password, login starts MainActivity.
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void refusals() throws Exception {
        Activity screen = Screens.mine("13800000001", R.id.item_mine_invite);
        // Stores the hash before any attempt, so the last assert can show that neither refusal
        // changed it.
        String hash = TestServer.store().userByMobile("13800000001").get("login_pwd").getAsString();
        submit(screen, "123456", "654321", "654320");
        // A mismatch is refused on the device: the toast is there at once, with no wait.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        submit(screen, "111111", "654321", "654321");
        // A wrong old password gets as far as the server and is refused there, so the test waits
        // for the toast.
        Screens.until("the server's refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(hash, TestServer.store().userByMobile("13800000001").get("login_pwd").getAsString());
    }
}
