/*
 * Walks the forgot-password flow from the login screen: it asks for an SMS code for 13800000002,
 * reads that code back from TestServer, sets the new password twice and submits. It then expects
 * LoginActivity again, and a login with the new password must reach MainActivity.
 */
package com.torrovan.anydoor.b.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's link resets a forgotten password with an SMS code; the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Before
    public void seed() throws Exception {
        TestServer.reset();
    }

    @Test
    public void resetPasswordLogsIn() throws Exception {
        // Empty credentials only give a login screen to start from; the test uses just its
        // forgot-password link.
        LoginActivity login = Screens.login("", "");
        login.findViewById(R.id.tv_login_forget).performClick();
        Activity forget = Screens.open(Screens.started());
        ((EditText) forget.findViewById(R.id.new_phone)).setText("13800000002");
        forget.findViewById(R.id.btn_getVerify).performClick();
        // Polls until the server has recorded a code for the phone under the "4" key used by this
        // form; the same lookup then fills the code field.
        Screens.until("the SMS code", () -> TestServer.code("13800000002", "4") != null);
        ((EditText) forget.findViewById(R.id.numb)).setText(TestServer.code("13800000002", "4"));
        ((EditText) forget.findViewById(R.id.pay)).setText("abc789");
        ((EditText) forget.findViewById(R.id.pay2)).setText("abc789");
        // Submitting with matching new passwords is expected to return to LoginActivity rather
        // than log the user in directly.
        forget.findViewById(R.id.shenqing).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());

        // The new password abc789 reaching the main tabs shows that the server stored it.
        Screens.login("13800000002", "abc789");
        assertEquals(MainActivity.class.getName(), Screens.started().getComponent().getClassName());
    }
}
