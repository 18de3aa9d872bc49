/*
 * Logs in as the seeded supplier, opens the settings page through DetailActivity, and confirms its
 * logout. The local user key must then be null and LoginActivity started, and the server later
 * drops the session key "ak". A later splash start must open login again.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.app.util.Demo;
import com.torrovan.anydoor.b.frame.common.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logging out from the settings ends the session and returns to login; the next start opens login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @Test
    public void logoutReturnsToLoginAndStaysThere() throws Exception {
        // Marks the app as opened before, so the final splash start skips the guide.
        SharedPreUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirstOpen", false);
        // The main tabs stay unopened: their user-info answers would store the user again after the logout.
        LoginActivity login = Screens.login("13800000001", "123456");
        // Consumes the main screen's intent without opening that screen.
        Screens.started();
        // Settings are opened from the login activity itself, skipping the main tabs.
        DetailActivity.start(login, Demo.Setting, "");
        Screens.open(Screens.started()).findViewById(R.id.tv_setting_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());
        // The app's user key is cleared at once, while the server's "ak" goes only when the logout
        // request lands, hence the wait below.
        assertNull(MyApplication.getInstance().getUserKey());
        Screens.until("the server to end the session", () -> !TestServer.store().userByMobile("13800000001").has("ak"));

        // After logout a new splash start must go to login, not to the main tabs.
        Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());
    }
}
