/*
 * Drives two ways the app is forced back to login, each starting from a TestServer reset. The
 * first logs in, opens the started screen, and makes the chat client report a login on another
 * device. It then checks that DialogActivity opens, waits for the main tabs' answers, and expects
 * the dialog's positive button to start LoginActivity; a later splash start must also land on
 * login. The second removes the user's stored session key "ak" on the server after login but
 * before the main screen opens, and expects that screen to send the user to login.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account used on another device, or an expired session (10014), sends the user back to login. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @Test
    public void loginElsewhereLeadsToLogin() throws Exception {
        // The app is marked as already opened, so the splash start at the end goes to login and
        // not to the guide that StartTest expects on a first open.
        SharedPreUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirstOpen", false);
        Screens.login("13800000001", "123456");
        Screens.open(Screens.started());
        // The chat client reports a login on another device; the very next started intent is
        // expected to be DialogActivity.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        Intent dialog = Screens.started();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        Screens.open(dialog);
        // The main tabs' user-info answers store the user: they come before the user taps 确定.
        Screens.until("the main tabs' answers", TestServer::answered);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());

        // A fresh splash start after the forced logout must not reuse the old login: it again
        // opens LoginActivity.
        Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        Screens.login("13800000001", "123456");
        Intent main = Screens.started();
        // Deleting "ak" from the server's user after the login answer, but before the main screen
        // is created, makes the session look expired to that screen's first requests.
        TestServer.store().userByMobile("13800000001").remove("ak");
        Screens.open(main);
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());
    }
}
