/*
 * Checks phone-and-password login from a reset TestServer. A good login opens the main screen with
 * four pager pages and signs the chat client in as user 10001. A wrong password shows the server's
 * message and starts nothing. An empty phone is refused on the device.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone and password log in (and in to chat) and reach the main tabs; refusals show the reason. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @Test
    public void supplierLogsInToTheMainTabs() throws Exception {
        Screens.login("13800000001", "123456");
        MainActivity main = (MainActivity) Screens.open(Screens.started());
        // The main pager holds four pages for the seeded supplier.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter().getCount());
        // Login also signs in to the chat client, whose current user is the account's id 10001.
        assertEquals("10001", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Screens.login("13800000001", "654321");
        // The refusal text comes from the server's answer, so it is polled for rather than read at
        // once.
        Screens.until("the server's refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started after the refusal, so the user stays on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneIsCaught() {
        Screens.login("", "123456");
        // Read without waiting: the empty phone is caught before any request is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
